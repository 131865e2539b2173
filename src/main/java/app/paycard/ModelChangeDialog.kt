package app.paycard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.basket.FunctionConsumer
import app.di.provider.PayCardContract
import app.dialog.BaseConfirmDialog
import app.searchhistory.FlatMapFunction
import payment.RetryOnErrorFunction
import payment.SetLoadedFlagFunction
import app.payment2.ProvisionState
import app.searchhistory.FlatMapFunction as SearchFlatMapFunction
import com.norvovel.R
import javax.inject.Inject

/**
 * Confirmation dialog for a payment model change; the confirm action re-runs registration unless
 * the QR code is already unlocked.
 */
class ModelChangeDialog(
    private val onConfirm: (() -> Unit)? = null,
    private val isCancelable: Boolean = true,
) : BaseConfirmDialog(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentCardViewModel

    /**
     * The close button runs onConfirm through dismissAction, while the confirm action only starts
     * the registration chain.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createYesNoDialog(
        title = R.string.text_uqpay_model_change_new_title,
        message = R.string.text_uqpay_model_change_new_description,
        closeButtonLabel = R.string.text_ok,
        confirmAction = {
            val paymentDataManager1 = viewModel.paymentDataManager
            paymentDataManager1.retryPending = true

            val completable: mo.b_2 = if (paymentDataManager1.registrationPending) {
                // When the QR code is already unlocked nothing is re-registered, so this branch
                // does no work.
                to.e_2.a
            } else {
                // Re-registration first, then the pay status moves to UNREGISTERED; later steps
                // run only after both finish.
                val source = paymentDataManager1.retryPendingRegistration(true)
                    .c(paymentDataManager1.moveToPayStatus(ProvisionState.UNREGISTERED))
                    .i(lo.a_2.a())
                    .l(ip.a_2.c)
                to.i_2(to.k_2(source, SearchFlatMapFunction(RetryOnErrorFunction(paymentDataManager1), 13)))
                    .g(FunctionConsumer(FlatMapFunction(paymentDataManager1), 18), qo.a_2.d, qo.a_2.c, qo.a_2.c)
                    .e(SetLoadedFlagFunction(true, paymentDataManager1, 0))
            }

            ep.a_2.b(completable.j(), viewModel.disposables)
        },
        dismissAction = { onConfirm?.invoke() },
        isCancelable = isCancelable,
    )

    /**
     * The view model is shared with the parent fragment, so a parent fragment is required; it must
     * be set before the confirm action runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentCardViewModel::class.java]
    }
}
