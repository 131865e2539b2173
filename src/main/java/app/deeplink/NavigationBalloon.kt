/*
 * Wraps a styled Balloon tooltip. Factory builds it from a layout and binds it to a fragment's
 * lifecycle. showTip writes text into the tooltip's message view and shows it above an anchor
 * view.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.norvovel.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.dorritor.ja.catalogue.ext.dpToPx
import kotlin.math.roundToInt

class NavigationBalloon(private val lifecycleOwner: LifecycleOwner, private val balloon: Balloon) {

    fun showTip(anchor: View, balloonTipText: String) {
        // If the layout has no view with this id, the text is left unchanged and the balloon is
        // still shown.
        balloon.getContentView().findViewById<TextView>(R.id.navigation_balloon_message)
            ?.text = balloonTipText
        balloon.showAlignTop(anchor, yOff = 20.dpToPx().toInt())
    }

    object Factory {
        /**
         * The fragment is the lifecycle owner given to the builder, so the library can dismiss the
         * balloon along with that lifecycle.
         */
        fun create(context: Context, lifecycleOwner: Fragment): NavigationBalloon {
            val builder = Balloon.Builder(context)
            builder.setLayout(R.layout.view_er_navigation_balloontip)
            builder.setWidth(BalloonSizeSpec.WRAP)
            builder.setHeight(BalloonSizeSpec.WRAP)
            builder.setIsVisibleArrow(true)
            builder.setMaxWidth(200)
            // Only a tap on the balloon dismisses it: touches outside and showing it again do not.
            builder.setCornerRadius(0f)
            builder.setDismissWhenTouchOutside(false)
            builder.setDismissWhenShowAgain(false)
            // With ALIGN_BALLOON, 0.5 centres the arrow along the balloon's edge rather than
            // pointing it at the anchor.
            builder.setArrowPosition(.5f)
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
            builder.setArrowSize(16)
            builder.setArrowColorMatchBalloon(true)
            builder.setDismissWhenClicked(true)
            // Converts 8dp to pixels with the system display metrics and rounds; a density of 2.0
            // gives 16.
            builder.setElevation(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            ).roundToInt())
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            builder.setBackgroundColor(ContextCompat.getColor(
                context,
                R.color.tooltip_black_bg
            ))
            // The alpha applies on top of the black tooltip background colour.
            builder.setAlpha(.85f)
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setLifecycleOwner(lifecycleOwner)
            val balloon = builder.build()

            return NavigationBalloon(
                lifecycleOwner,
                balloon
            )
        }
    }
}
