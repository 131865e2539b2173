/*
 * Holds whether to show a tooltip, its text, and two timing values.
 */
package app.bridge

data class IqToolTipConfig(
    val showToolTip: Boolean,
    val toolTipText: String,
    val tooltipDisplayDuration: Long,
    val tooltipShowDelay: Long,
)
