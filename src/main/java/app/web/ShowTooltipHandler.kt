/*
 * Replaces the chat tooltip with a new balloon built from the given config and anchors it to the
 * chat button. Any previous balloon is dismissed and destroyed first, so the fragment holds at
 * most one. The new balloon is wrapped in a TooltipHolder with the view lifecycle owner. It is
 * shown with the text, the show delay, the network-error and reset-chat actions and the default
 * settings, after which the toolbar work is started.
 */
package app.web

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.bridge.IqToolTipConfig
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import kotlin.math.roundToInt
import tooltip.TooltipDefaults
import tooltip.TooltipHolder

class ShowTooltipHandler(
    private val fragment: WebFragment2,
) : (IqToolTipConfig) -> Unit {
    override fun invoke(iqToolTipConfig: IqToolTipConfig) {
        // While tooltips are disabled nothing changes, not even the old tooltip.
        if (fragment.tooltipDisabled) return
        fragment.tooltip?.apply {
            balloon.dismiss()
            balloon.onDestroy(lifecycleOwner)
        }
        fragment.tooltip = null
        fragment.tooltip =
            fragment.context?.run {
                val lifecycleOwner = fragment.viewLifecycleOwner
                val tooltipDisplayDuration = iqToolTipConfig.tooltipDisplayDuration
                val balloon = Balloon.Builder(this)
                    .apply {
                        setWidth(BalloonSizeSpec.WRAP)
                        setHeight(BalloonSizeSpec.WRAP)
                        setBackgroundColor(ContextCompat.getColor(this@run, android.R.color.white))
                        setBalloonAnimation(BalloonAnimation.FADE)
                        setCornerRadius(15f)
                        setDismissWhenClicked(true)
                        // Elevation is 8 dp turned into pixels with the system display metrics and
                        // rounded to an int.
                        setElevation(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt())
                        // The balloon closes when it is clicked or after tooltipDisplayDuration,
                        // but not on touches outside it.
                        setDismissWhenTouchOutside(false)
                        setDismissWhenShowAgain(false)
                        setLifecycleOwner(lifecycleOwner)
                        setLayout(com.norvovel.R.layout.view_iq_description_tooltip_floating)
                        setArrowOrientation(ArrowOrientation.END)
                        setIsVisibleArrow(true)
                        setMaxWidth(240)
                        setArrowPosition(0.5f)
                        setArrowSize(16)
                        setArrowColorMatchBalloon(true)
                        setAutoDismissDuration(tooltipDisplayDuration)
                    }.build()
                TooltipHolder(lifecycleOwner, balloon, ArrowOrientation.END)
            }
        fragment.tooltip?.show(
            fragment.binding.iqChatLayout.iqChatButton,
            iqToolTipConfig.toolTipText,
            NetworkErrorAction(fragment),
            ResetIqChatAction(fragment),
            iqToolTipConfig.tooltipShowDelay,
            TooltipDefaults
        )
        fragment.toolbarWork.start()
    }
}
