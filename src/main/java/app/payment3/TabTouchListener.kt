/*
 * Moves the pager to a fixed tab when that tab is touched, unless markLoadingStarted returns true.
 */
package app.payment3

import android.view.MotionEvent
import android.view.View
import app.dialog.markLoadingStarted

class TabTouchListener(
        private val fragment: PaymentCardTabFragment,
        private val tabIndex: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (!markLoadingStarted()) {
            fragment.binding.viewPager.currentItem = tabIndex
        }
        // Returns true for every touch, so the event counts as handled even when the page does not
        // change.
        return true
    }
}
