/*
 * Shows the banks the view model publishes and opens the agreement step for the one the user taps.
 * onAttach builds the view model and subscribes to the data manager's result stream for as long as
 * the fragment stays attached. onCreateView binds the layout, renders each bank list emission as
 * BankSelectionItem rows, and wires a selection to a back-stack fragment replacement. It then
 * calls fetchBanks2 to start loading. Subscriptions are split by lifetime: view subscriptions go
 * in disposables and attach subscriptions in resultDisposables.
 */
package app.bankaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.provider.PayCardContract
import app.dialog.HostActivity
import app.payment.databinding.PaymentBankListBinding
import com.norvovel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

/**
 * The bank list of BankRegistrationActivity, the first step of registering a bank account
 * (then BankAgreementFragment and BankInputFormFragment).
 */
class UqpaySelectBankFragment : Fragment(), PayCardContract {

    /**
     * Must be set before onAttach reaches the ViewModelProvider call, or the lateinit read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: BankAccountViewModel3
    lateinit var binding: PaymentBankListBinding
    private val disposables = CompositeDisposable()
    /**
     * Lives from onAttach to onDetach, so results still arrive while the view is torn down and
     * rebuilt.
     */
    private val resultDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so the same view model outlives view recreation and backs both
        // subscription groups.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BankAccountViewModel3::class.java)
        // The fetched banks come back on the payment data manager's bank stream.
        viewModel.manager.resultSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(BankResultHandler(viewModel)::invoke)
            .addTo(resultDisposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_bank_selection, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.bankListSubject.subscribe { banks -> adapter.update(banks.map { BankSelectionItem(it, viewModel, false) }) }
            .addTo(disposables)
        // A tapped bank opens its terms of use (BankAgreementFragment), which leads on to the input form.
        viewModel.selectedBankSubject.subscribe { bank ->
            parentFragmentManager.beginTransaction()
                .replace((requireActivity() as HostActivity).getContainerId(), BankAgreementFragment().apply {
                    arguments = bundleOf("bankCode" to bank.bankCode, "bankName" to bank.displayName, "termsUrl" to bank.termsUrl)
                })
                .addToBackStack(null)
                .commit()
        }.addTo(disposables)
        // Runs on each view creation, so coming back from the agreement step through the back
        // stack fetches the banks again.
        viewModel.fetchBanks2()
        return binding.root
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose, so the container still accepts new subscriptions when
        // the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        resultDisposables.clear()
        super.onDetach()
    }
}
