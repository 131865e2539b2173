/*
 * Shows a MessageDialogFragment in a bare FragmentActivity with BACK as its action, clicks the
 * dialog's positive button and expects the activity to be finishing. The main looper is drained
 * after the click so that any work the click posts has run before the check.
 */
package app.payment3

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.norvovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pay screens' message dialog: a tap on a dialog that carries the BACK action goes back from its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDialogFragmentTest {

    @Test
    fun okOnADialogWithTheBackActionLeavesTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MessageDialogFragment().apply {
            // The test depends on these key names matching the ones the fragment reads. The
            // message is passed as a plain string, while the positive label is a string resource
            // id.
            arguments = bundleOf("action_key" to AlertAction.BACK, "message_string" to "Try again later", "positive_label" to R.string.text_ok)
        }
        fragment.show(activity.supportFragmentManager, null)
        // show() only commits a transaction. Executing it now creates the dialog, so
        // fragment.dialog is not null on the next line.
        activity.supportFragmentManager.executePendingTransactions()
        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
