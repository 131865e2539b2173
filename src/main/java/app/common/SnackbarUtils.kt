package app.common

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.account4.RegionPreferences
import com.google.android.material.R.id as MaterialIds
import io.reactivex.rxjava3.core.Observable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.dpToPx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SnackbarUtils {
    var handler: RegionPreferences? = null

    // Build flavor the app is built for
    private const val BUILD_FLAVOR = "GU"

    fun Snackbar.setActionTextColor(): Snackbar {

        // The constant is fixed, so this branch always runs and the action text is always set to
        // primary white.
        if (BUILD_FLAVOR == "GU") {
            val primaryWhite =
                view.context.resources.getColor(R.color.primary_white, null)

            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                .actionView
                .setTextColor(primaryWhite)
        }

        return this
    }

    // Passes clicks through the preventer's filter and resets its click event after each one
    fun <T : Any> Observable<T>.debounceClicks(doubleClickPreventer: DebouncedStateHolder): Observable<T> =
        this
            .filter(
                    StateFilter(
                        FalsePredicate,
                        doubleClickPreventer
                    )
            )
            .doOnNext(SetFalseAction(doubleClickPreventer))

    // Lifts the snackbar by an extra bottom margin
    fun Snackbar.addBottomMargin() {
        // Extra lift in dp, converted to pixels below and added on top of any bottom margin
        // already set.
        val marginDp = 88.0

        // Only coordinator and frame params have their bottom margin raised; any other params are
        // reassigned unchanged.
        view.layoutParams = if (view.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(
                params.leftMargin, // Left margin
                params.topMargin,  // Top margin
                params.rightMargin, // Right margin
                params.bottomMargin + marginDp.dpToPx().toInt() // Original bottom margin plus the extra offset
            )
            params
        } else if (view.layoutParams is FrameLayout.LayoutParams) {
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                params.leftMargin, // Left margin
                params.topMargin,  // Top margin
                params.rightMargin, // Right margin
                params.bottomMargin + marginDp.dpToPx().toInt() // Original bottom margin plus the extra offset
            )
            params
        } else {
            // Other layout types keep their params unchanged
            view.layoutParams as ViewGroup.LayoutParams
        }
    }

    fun Snackbar.disableAllCaps() {
        val snackbarActionTextView = view
            .findViewById<TextView>(MaterialIds.snackbar_action)!!
        // Keeps the action label in the case it was given instead of forcing upper case.
        snackbarActionTextView.isAllCaps = false
    }

    fun showSnackbar(view: View, text: String, duration: Int) {
        // Caps, margin and colour are all applied to the snackbar before show() is called on it.
        Snackbar.make(view, text, duration).apply {
            disableAllCaps()
            addBottomMargin()
            setActionTextColor()
            show()
        }

    }

    fun formatDate(timestamp: Long): String {
            // The timestamp is taken as seconds and scaled to milliseconds, e.g. 1000 becomes
            // 1,000,000 ms.
            val date = Date(timestamp * 1000L)
            // A new formatter is made on each call; the month/day/year order is fixed while the
            // default locale still applies.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            return sdf.format(date)
        }

}
