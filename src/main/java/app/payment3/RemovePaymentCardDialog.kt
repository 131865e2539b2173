package app.payment3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.dialog.BaseConfirmDialog
import app.payment2.BasePaymentMethod
import com.norvovel.R
import app.dormetor.ErrorEvent
import app.payment.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class RemovePaymentCardDialog :
    BaseConfirmDialog(),
    PayCardContract {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentCardListViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createYesNoDialog(
        R.string.text_uqpay_remove_payment_method_title,
        R.string.text_uqpay_remove_payment_method_description,
        R.string.text_uqpay_remove,
        {
            // Throws if the "account" argument is missing, because the null result is cast to a
            // non-null type.
            val account = arguments?.getSerializable("account") as BasePaymentMethod
            // Signals the relay with true before the removal request starts.
            viewModel.disableRelay.onNext(true)
            // Fetch the access token, remove the card on the io scheduler and observe on the main thread
            val accessToken = viewModel.manager.getAccessTokenObservable()
                .doFinally { viewModel.disableRelay.onNext(false) }
            // The removal runs after the access token is emitted; results come back on the
            // main thread and work runs on the io scheduler.
            val removal = accessToken
                .flatMapCompletable {
                    viewModel.manager.deletePayment(account.type, account.cardId.orEmpty(), true)
                        .doOnComplete { viewModel.editCardRelay.onNext(account) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            val withErrorHandler = removal.doOnError { viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(it))) }
            // Registering the subscription in the view model's disposables ties the request to the
            // view model, not to this dialog.
            withErrorHandler.onErrorComplete()
                .subscribe { viewModel.hideLoading() }
                .addTo(viewModel.disposables)
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val factory = viewModelFactory
        // Uses the parent fragment as owner so the dialog shares the list screen's view model;
        // throws if there is no parent fragment.
        val parentFragment = requireParentFragment()
        viewModel = ViewModelProvider(parentFragment, factory).get(PaymentCardListViewModel::class.java)
    }


    companion object {
        const val ZERO_VALUE = 0
    }
}
