package app.bankaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import com.norvovel.R
import javax.inject.Inject

/**
 * The bank list of BankRegistrationActivity, the first step of registering a bank account
 * (then BankAgreementFragment and BankInputFormFragment).
 */
class UqpaySelectBankFragment : Fragment(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_payment_fragment_bank_selection, container, false)
}
