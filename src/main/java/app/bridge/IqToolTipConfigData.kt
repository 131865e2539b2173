package app.bridge

/**
 * The show delay and the display duration are separate values.
 */
data class IqToolTipConfigData(
    val showToolTip: Boolean,
    val toolTipText: String,
    val tooltipDisplayDuration: Long,
    val tooltipShowDelay: Long,
)
