/*
 * Shows an error dialog with a single OK button and reports the confirmation to the parent
 * fragment's CardRegisterViewModel through cvvErrorDismissedEvents.
 */
package app.cardpayment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dormetor.DefaultHolder
import app.dialog.BaseConfirmDialog
import app.di.provider.PayCardContract
import com.norvovel.R

class CvvErrorDialogFragment : BaseConfirmDialog(), PayCardContract {
    /**
     * Must be assigned before onAttach. ViewModelProvider uses it to get the same
     * CardRegisterViewModel instance the parent fragment holds.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CardRegisterViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createYesDialog(R.string.text_uqpay_error_title, R.string.text_uqpay_error_cvv_input_5_times_description, R.string.text_ok) {
            viewModel.cvvErrorDismissedEvents.onNext(DefaultHolder.instance)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(CardRegisterViewModel::class.java)
    }
}
