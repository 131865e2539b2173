/*
 * Shows a full-screen modal dialog whose single button logs a click event and dismisses it, and
 * creating the dialog logs a display event.
 */
package app.preferences.ui

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker2
import app.navigation.AppNavigator
import app.injection.Marker
import app.binding.PrimaryButtonBinding
import androidx.databinding.DataBindingUtil
import com.norvovel.R
import javax.inject.Inject

class NotificationRecheckDialog : DialogFragment(), Marker {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    companion object {
        const val initialValue = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val inflater = dialog.layoutInflater
        val binding = DataBindingUtil.inflate<PrimaryButtonBinding>(inflater, R.layout.fragment_notification_setting_recheck, null, false)
        binding.button.setOnClickListener {
            firebaseAnalyticsManager.logUaEvent(category = "notification_reminder" , action = CLICK_OK)
            dismiss()
        }
        dialog.setContentView(binding.root)

        // window can be null, and then the full-screen size is skipped.
        with(dialog.window) {
            this?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        // Logged each time onCreateDialog runs, not only the first time the dialog appears.
        firebaseAnalyticsManager.logUaEvent(category = "notification_reminder" , action = "display_modal")
        // Not cancelable, so back presses and outside taps leave it open and the button is the
        // only way to close it.
        isCancelable = false

        return dialog
    }
}
