package app.payment3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseConfirmDialog
import app.di.provider.PayCardContract
import app.rxandroid.SchedulersProvider
import app.rxkotlin.registerTo
import app.rxkotlin.subscribeWithDefaults
import app.rxschedulers.BackgroundSchedulers
import com.norvovel.R

/**
 * Asks the user to confirm withdrawal; confirming logs out of payment and reloads the account.
 */
class WithdrawConfirmDialogFragment : BaseConfirmDialog(), PayCardContract {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Read by DialogShowListener kind 0; the value is not used there.
         */
        const val requestCode = 0
    }

    lateinit var viewModel: PaymentViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Logout must complete before the forced account reload starts, since andThen subscribes
        // to the reload only after logout succeeds. Work runs on IO and results arrive on the main
        // thread.
        return createDialogWithDefaults(
            title = R.string.text_uqpay_withdrawal_confirmation_title,
            description = R.string.text_uqpay_withdrawal_confirmation_description,
            positiveLabel = R.string.text_uqpay_withdrawal,
            onPositiveClick = {
                viewModel.paymentDataManager.logout()
                    .andThen(
                        viewModel.accountDataManager.loadAccount(true)
                    )
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(SchedulersProvider.mainThread())
                    .subscribeWithDefaults(
                        errorHandler = DismissErrorHandler(viewModel),
                        onSuccess = ClosePaymentAction(viewModel)
                    ).registerTo(viewModel.disposables)
            }
        ).apply {
            // Kind 0 casts the owner to this class, so this pairing must stay matched.
            setOnShowListener(DialogShowListener(this@WithdrawConfirmDialogFragment, 0))
        }
    }

    /**
     * The view model is scoped to the parent fragment, so this dialog shares state with the screen
     * that opened it; requireParentFragment throws if shown without a parent fragment.
     * viewModelFactory must be injected before this runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentViewModel::class.java]
    }
}
