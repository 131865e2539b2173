/*
 * Shows a yes/no dialog that shares the parent fragment's PaymentCardViewModel and, on yes,
 * restarts a pending payment registration. The yes action sets retryPending first, then does
 * nothing more if a registration is already pending. Otherwise it retries the pending
 * registration, moves the pay status to UNREGISTERED, and subscribes into the view model's
 * disposables, so the work is tied to the view model rather than to the dialog. The no action runs
 * onConfirm when one was given.
 */
package app.paycard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.dialog.BaseConfirmDialog
import payment.RetryOnErrorFunction
import payment.SetLoadedFlagFunction
import payment.StateUpdater
import app.payment2.ProvisionState
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class ModelChangeDialog(
    private val onConfirm: (() -> Unit)? = null,
    private val isCancelable: Boolean = true,
) : BaseConfirmDialog(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentCardViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createYesNoDialog(
        title = R.string.text_uqpay_model_change_new_title,
        message = R.string.text_uqpay_model_change_new_description,
        textOK = R.string.text_ok,
        onClickYesAction = {
            val paymentDataManager1 = viewModel.paymentDataManager
            paymentDataManager1.retryPending = true

            val completable: Completable = if (paymentDataManager1.registrationPending) {
                Completable.complete()
            } else {
                val source = paymentDataManager1.retryPendingRegistration(true)
                    .andThen(paymentDataManager1.moveToPayStatus(ProvisionState.UNREGISTERED))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                // RetryOnErrorFunction supplies the fallback for a first error, and
                // onErrorComplete then swallows any error from that fallback too;
                // SetLoadedFlagFunction runs on subscribe and StateUpdater runs on completion.
                source.onErrorResumeNext(RetryOnErrorFunction(paymentDataManager1)::invoke).onErrorComplete()
                    .doOnSubscribe(SetLoadedFlagFunction(paymentDataManager1)::invoke)
                    .doOnComplete(StateUpdater(true, paymentDataManager1, 0))
            }

            completable.subscribe().addTo(viewModel.disposables)
        },
        onClickNoAction = { onConfirm?.invoke() },
        cancelable = isCancelable,
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keyed to the parent fragment, so the dialog gets the same view model instance as its
        // parent; requireParentFragment throws without a parent, and viewModelFactory must be
        // injected before this line runs.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentCardViewModel::class.java]
    }
}
