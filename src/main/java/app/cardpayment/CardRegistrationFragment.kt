package app.cardpayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.payment.databinding.CardFormBinding
import com.norvovel.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import payment.PaymentDataManager

/**
 * The credit card form of CardRegistrationActivity; the card SDK's 3-D Secure pages are opened
 * through [AccountCreditDelegate].
 */
class CardRegistrationFragment : Fragment(), PayCardContract {

    @Inject
    lateinit var paymentDataManager: PaymentDataManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CardRegisterViewModel
    lateinit var binding: CardFormBinding

    /** A submit is waiting for the linkage it asked for. */
    @Volatile
    private var awaitingLinkage = false

    /** Subscriptions that refer to this fragment; released when it detaches. */
    private val attachDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CardRegisterViewModel::class.java)
        // Each edit re-checks the form (submit stays off until every field is valid); the card number also sets
        // the brand's length and the security code its error.
        viewModel.run {
            cardNumber.addOnPropertyChangedCallback(CardNumberChangedCallback(cardNumber, this))
            cardNumber.addOnPropertyChangedCallback(CardFormChangedCallback(cardNumber, this))
            expiryDate.addOnPropertyChangedCallback(CardFormChangedCallback(expiryDate, this))
            securityCode.addOnPropertyChangedCallback(SecurityCodeChangedCallback(securityCode, this))
            cardholderName.addOnPropertyChangedCallback(CardFormChangedCallback(cardholderName, this))
        }
        // Submit reads the member's linkage with pay info; its pay device id goes on to the card registration
        // (AccountCreditAction: device check, then RegisterCardAction). Linkages read elsewhere are not a submit.
        viewModel.accountDataManager.observeLinkageWithPayInfo()
            .filter { awaitingLinkage }
            .subscribeBy(onNext = {
                awaitingLinkage = false
                AccountCreditAction(viewModel, AccountCreditDelegate())(it)
            })
            .addTo(attachDisposables)
        viewModel.formDisposables.add(viewModel.submitEvents.subscribe {
            awaitingLinkage = true
            viewModel.accountDataManager.fetchLinkage(true)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    awaitingLinkage = false
                    viewModel.isLoading.set(false)
                })
                .addTo(viewModel.disposables)
        })
        // A registered card closes the form; the card list reloads on the result.
        viewModel.formDisposables.add(viewModel.verificationCodeSubject.subscribe {
            activity?.setResult(android.app.Activity.RESULT_OK)
            activity?.finish()
        })
    }

    override fun onDetach() {
        attachDisposables.clear()
        viewModel.formDisposables.clear()
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_card_registration, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /** Shows and closes the SDK's web page (3-D Secure) over this screen. */
    inner class AccountCreditDelegate : CSPAccountCreditDelegate() {
        override fun showWebPage(intent: Intent) {
            startActivity(intent)
        }

        override fun dismissWebPage(intent: Intent) = Unit
    }
}
