/*
 * Each test subscribes to depositTypeSelected on the view model stored for the activity, shows the
 * dialog with a current type in its arguments, then presses the positive button and idles the main
 * looper. Every emitted type lands in chosen, which the assertions compare. The subscription is
 * made before the dialog shows, so any value emitted from then on is recorded.
 */
package app.bankaccount

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The deposit type dialog of the bank form: a tapped row confirmed with OK reaches the form's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositTypeDialogTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, view-model
     * store and chosen list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val chosen = mutableListOf<DepositType>()

    private fun showDialog(current: DepositType): AlertDialog {
        ViewModelProvider(activity).get(DepositTypeViewModel::class.java)
            .depositTypeSelected.subscribe { chosen.add(it) }
        val fragment = DepositTypeDialogFragment().apply { arguments = bundleOf("depositType" to current) }
        fragment.show(activity.supportFragmentManager, null)
        // show() only commits a transaction; running it now creates the dialog, so fragment.dialog
        // is set for the cast.
        activity.supportFragmentManager.executePendingTransactions()
        return fragment.dialog as AlertDialog
    }

    private fun AlertDialog.pressOk() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click may post work to the main looper; idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappedRowConfirmedWithOkIsSelected() {
        val dialog = showDialog(DepositType.NONE)
        // Row position 1 with id 1 is tapped; the expected CHECKING shows which type that row
        // carries.
        dialog.listView.performItemClick(null, 1, 1L)
        dialog.pressOk()
        assertEquals(listOf(DepositType.CHECKING), chosen)
    }

    @Test
    fun okWithoutTappingARowSelectsNothingEvenWhenOneIsChecked() {
        val dialog = showDialog(DepositType.SAVINGS)
        // With SAVINGS as the current type, row 0 starts checked even though nothing was tapped.
        assertEquals(0, dialog.listView.checkedItemPosition)
        dialog.pressOk()
        assertEquals(emptyList<DepositType>(), chosen)
    }
}
