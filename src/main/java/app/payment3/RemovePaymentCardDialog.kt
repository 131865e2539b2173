package app.payment3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.dialog.BaseConfirmDialog
import app.payment2.BasePaymentMethod
import com.norvovel.R
import app.searchhistory.FlatMapFunction

class RemovePaymentCardDialog :
    BaseConfirmDialog(),
    PayCardContract {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentCardListViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialogWithDefaults(
        R.string.text_uqpay_remove_payment_method_title,
        R.string.text_uqpay_remove_payment_method_description,
        R.string.text_uqpay_remove,
        {
            // Throws if the "account" argument is missing, because the null result is cast to a
            // non-null type.
            val account = arguments?.getSerializable("account") as BasePaymentMethod
            // Signals the relay with true before the removal request starts.
            viewModel.disableRelay.c(true)
            // Fetch the access token, remove the card on the io scheduler and observe on the main thread
            val accessToken = yo.d_2(
                viewModel.paymentManager.accessTokenObservable,
                ViewModelCallback(
                    viewModel,
                    0
                )
            )
            // The removal runs after the access token is emitted; results come back on the
            // scheduler from lo.a_2 and work runs on ip.a_2.c.
            val removal = yo.j_2(accessToken, FlatMapFunction(RemovePaymentCardFunction(account, viewModel), 24))
                .i(lo.a_2.a())
                .l(ip.a_2.c)
            val withErrorHandler = removal.f(ConsumerAdapter(RemoveCardErrorHandler(viewModel), 4))
            val observer = so.e_2(
                ViewModelCallback(
                    viewModel,
                    1
                )
            )
            to.i_2(withErrorHandler).b(observer)
            // Registering the observer in the view model's disposables ties the request to the
            // view model, not to this dialog.
            ep.a_2.b(observer, viewModel.disposables)
        },
        null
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
