/*
 * Shows an error dialog with a single retry button whose press emits on the retrySubject of the
 * PaymentViewModel shared with the parent fragment.
 */
package app.payment3

import dagger.android.support.AndroidSupportInjection
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dormetor.DefaultHolder
import app.dialog.BaseConfirmDialog
import app.dialog.markLoadingStarted
import app.di.provider.PayCardContract
import com.norvovel.R

class WithdrawErrorDialogFragment : BaseConfirmDialog(), PayCardContract {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createYesDialog(
            title = R.string.text_app_error_occuerred,
            message = R.string.text_withdraw_from_app_membership_error02,
            textOK = R.string.text_try_again,
            onClickYesAction = {
                if (!markLoadingStarted()) {
                    // The retry is emitted only when markLoadingStarted() returns false.
                    viewModel.retrySubject.onNext(DefaultHolder.instance)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // shown over the deactivate screen (a child fragment), which the activity's callbacks do not inject
        AndroidSupportInjection.inject(this)

        // As in the confirm dialog, injection fills viewModelFactory before the parent-scoped
        // PaymentViewModel is fetched, so this dialog and its parent fragment share one instance.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentViewModel::class.java]
    }
}
