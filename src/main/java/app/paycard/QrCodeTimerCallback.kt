package app.paycard

import android.widget.FrameLayout
import app.util.AppUtils

/**
 * Handles timer values: at exactly 40 it restores the screen, otherwise it moves the icon.
 */
internal class QrCodeTimerCallback(
    private val fragment: PayCardFragment,
) : (Long?) -> Unit {
    override fun invoke(timeLeft: Long?) {
        // Only exactly 40 restores brightness; other values, null included, go to the else branch.
        if (timeLeft != null && timeLeft == 40L) {
            val originalBrightness1 = fragment.originalBrightness
            val activity = fragment.requireActivity()
            activity.window.attributes = activity.window.attributes.apply { screenBrightness = originalBrightness1 }
            fragment.hideQrOverlay()
        } else {
            val layoutParams: FrameLayout.LayoutParams = fragment.binding.icon.layoutParams as FrameLayout.LayoutParams
            // Half the pixel value of timeLeft, for example 100 px gives a 50 px margin. A null
            // timeLeft throws here.
            layoutParams.topMargin = AppUtils.toPixels(timeLeft!!).toInt() / 2
            fragment.binding.icon.layoutParams = layoutParams
            fragment.binding.icon.invalidate()
        }
    }
}
