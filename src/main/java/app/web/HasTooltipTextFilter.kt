/*
 * Passes a tooltip config only when it asks to show and has non-empty text.
 */
package app.web

import app.bridge.IqToolTipConfig

object HasTooltipTextFilter : (IqToolTipConfig) -> Boolean {
    override fun invoke(it: IqToolTipConfig) = it.showToolTip && it.toolTipText.isNotEmpty()
}
