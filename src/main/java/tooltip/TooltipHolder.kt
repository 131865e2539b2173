package tooltip

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/**
 * A built balloon with the lifecycle it is bound to and the side its arrow points from. The arrow
 * side decides where the balloon goes: an END arrow puts it before the anchor, a BOTTOM arrow
 * above it; other sides show nothing.
 */
class TooltipHolder(
    val lifecycleOwner: LifecycleOwner,
    val balloon: Balloon,
    val placement: ArrowOrientation,
) {

    /**
     * Sets the text, then shows the balloon at the anchor after the delay (ms). The close button
     * dismisses it and runs onClose; a tap on the balloon runs onClick (the balloon dismisses
     * itself when clicked).
     */
    fun show(
        anchor: View,
        text: String,
        onClose: () -> Unit,
        onClick: () -> Unit,
        delay: Long,
        defaults: TooltipDefaults,
    ) {
        val content = balloon.getContentView()
        content.findViewById<TextView>(defaults.textViewId)?.text = text
        content.findViewById<View>(defaults.closeButtonId)?.setOnClickListener {
            balloon.dismiss()
            onClose()
        }
        balloon.setOnBalloonClickListener { onClick() }
        anchor.postDelayed({
            when (placement) {
                ArrowOrientation.END -> balloon.showAlignStart(anchor, 0, 0)
                ArrowOrientation.BOTTOM -> balloon.showAlignTop(anchor, 0, defaults.yOffset)
                else -> {}
            }
        }, delay)
    }
}
