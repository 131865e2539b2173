/*
 * Asks the user to confirm withdrawal. On yes, it deletes the payment account and then refreshes
 * linkage, reporting the outcome through the PaymentViewModel shared with the parent fragment.
 */
package app.payment3

import dagger.android.support.AndroidSupportInjection
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseConfirmDialog
import app.di.provider.PayCardContract
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class WithdrawConfirmDialogFragment : BaseConfirmDialog(), PayCardContract {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val requestCode = 0
    }

    lateinit var viewModel: PaymentViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fetchLinkage(true) starts only after deleteAccount completes, and an error from either
        // step goes to DismissErrorHandler. The work runs on the io scheduler, results arrive on
        // the main thread, and the subscription is held by the view model's disposables, not by
        // this dialog.
        return createYesNoDialog(
            title = R.string.text_uqpay_withdrawal_confirmation_title,
            message = R.string.text_uqpay_withdrawal_confirmation_description,
            textOK = R.string.text_uqpay_withdrawal,
            onClickYesAction = {
                viewModel.paymentDataManager.deleteAccount()
                    .andThen(
                        viewModel.accountDataManager.fetchLinkage(true)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = DismissErrorHandler(viewModel),
                        onComplete = ClosePaymentAction(viewModel)
                    ).addTo(viewModel.disposables)
            }
        ).apply {
            // Kind 0 makes DialogShowListener restyle this dialog's buttons once it is shown.
            setOnShowListener(DialogShowListener(this@WithdrawConfirmDialogFragment, 0))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // shown over the deactivate screen (a child fragment), which the activity's callbacks do not inject
        AndroidSupportInjection.inject(this)

        // Injection must come first so that viewModelFactory is set. The view model is scoped to
        // the parent fragment, so both share one instance, and requireParentFragment throws if
        // this dialog has no parent.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentViewModel::class.java]
    }
}
