/*
 * Runs the bank account input form, passing data from the fragment into BankAccountViewModel2 and
 * the view model's events back out to the screen. onAttach injects dependencies, seeds the view
 * model from the bankName and bankCode arguments and attaches field callbacks and streams whose
 * subscriptions go into the view model's own disposables. onCreateView binds the layout to that
 * view model, so onAttach must already have run. onViewCreated subscribes to the view model's
 * subjects for dialogs, progress, errors and finishing, then asks for the input information. Those
 * subscriptions live in this fragment's CompositeDisposable and are cleared in onDestroyView.
 */
package app.bankaccount

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.dormetor.displayError
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import app.errors.ErrorDialogFragment
import app.payment.ProgressFragment
import app.payment.databinding.AbstractBankCardFormBinding
import app.util.hideKeyboard
import app.util.validateToPay
import com.norvovel.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import payment.PaymentDataManager

class BankInputFormFragment : ProgressFragment(), PayCardContract, FeatureToggle {

    @Inject
    internal lateinit var paymentDataManager: PaymentDataManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, unlike dialogViewModel, which is scoped to the activity so the
     * deposit type dialog and this form share one instance.
     */
    lateinit var viewModel: BankAccountViewModel2
    private lateinit var binding: AbstractBankCardFormBinding
    private lateinit var dialogViewModel: DepositTypeViewModel

    /**
     * Holds only the subscriptions tied to the current view, made in onViewCreated.
     */
    private val disposables = CompositeDisposable()

    override fun isEnabled() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the next line, because viewModelFactory is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(BankAccountViewModel2::class.java)

        val bundle = arguments
        // A missing arguments bundle or key falls back to an empty string, so with no "bankCode"
        // the view model's bankCode becomes "".
        val selectedSearchQuery = bundle?.getString("bankName") ?: ""
        val selectedBankCode = bundle?.getString("bankCode") ?: ""
        // Web pages requested by the SDK open by starting the given intent. A null intent is
        // ignored, and dismissal does nothing.
        val delegate = object : CSPAccountBankPayDelegate() {
            override fun showWebPage(intent: Intent?) {
                intent?.let { startActivity(it) }
            }

            override fun dismissWebPage(intent: Intent?) = Unit
        }

        viewModel.run {
            displayText.set(selectedSearchQuery)
            bankCode = selectedBankCode
            cspDelegate = delegate
            // Seeds inputInformation with the selected bank code and every flag false, so the form
            // has a value before fetchInputInformation is called in onViewCreated.
            CSPAccountInstantInputInformationQueryResultDto().run {
                bankCode = selectedBankCode
                accountNameFlag = false
                depositTypeFlag = false
                branchCodeFlag = false
                accountNumFlag = false
                inputInformation.set(this)
            }
            // Each blocked value is written to isBankListEmpty and confirm is re-evaluated. The
            // subscription goes into the view model's disposables, so clearing the fragment's
            // disposables does not end it.
            manager.registrationBlocked
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = { blocked ->
                                viewModel.isBankListEmpty.set(blocked)
                                viewModel.updateConfirmEnabled()
                            }
                    ).addTo(this@run.disposables)

            lastNameKana.addOnPropertyChangedCallback(RefreshOnChangeCallback(lastNameKana, this@run))
            firstNameKana.addOnPropertyChangedCallback(ViewRefreshCallback(firstNameKana, this@run))
            branchCode.addOnPropertyChangedCallback(BranchCodeChangeCallback(branchCode, this@run))
            accountNumber.addOnPropertyChangedCallback(AccountNumberChangedCallback(accountNumber, this@run))
            // Only linkage emissions that arrive while isSubmitting is true reach
            // BankSelectLambda.
            accountDataManager.observeLinkageWithPayInfo()
                    .filter { isSubmitting.get() }
                    .subscribe(BankSelectLambda(this@run))
                    .addTo(this@run.disposables)

            // Computes the initial confirm state once all fields and callbacks are in place.
            updateConfirmEnabled()
        }

        dialogViewModel = ViewModelProvider(requireActivity()).get(DepositTypeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted deposit type opens the selection dialog, with that type passed under the
        // "depositType" argument.
        viewModel.navigateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { depositType ->
                            DepositTypeDialogFragment().apply {
                                arguments = bundleOf("depositType" to depositType)
                            }.show(parentFragmentManager, null)
                        }
                ).addTo(disposables)

        // The error value itself is ignored here; this stream only hides the keyboard.
        viewModel.errorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { requireActivity().hideKeyboard() }
                .addTo(disposables)

        // true shows the progress dialog and false dismisses it. runCatching keeps an exception
        // from either call from reaching onNext's caller and ending this subscription.
        viewModel.finishSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { processing ->
                            runCatching {
                                if (processing) {
                                    progressHelper.show(parentFragmentManager, null)
                                } else {
                                    dismissProgress()
                                }
                            }
                        }
                ).addTo(disposables)

        // Stream errors are only logged. Each error event is shown by displayError against the
        // bound root view.
        viewModel.getErrorTrigger()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = { errorEvent ->
                            displayError(errorEvent, binding.root)
                        }
                ).addTo(disposables)

        // Shows the registration-blocked message; the OK button only closes the dialog.
        viewModel.clearSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    AlertDialog.Builder(requireContext())
                            .setMessage(R.string.lib_payment_bank_input_form_register_blocked)
                            .setPositiveButton(R.string.text_ok) { _, _ -> }
                            .create()
                            .show()
                }.addTo(disposables)

        // A refresh ends the host activity with RESULT_OK.
        viewModel.refreshSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    activity?.setResult(RESULT_OK)
                    activity?.finish()
                }.addTo(disposables)

        viewModel.bankSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    // The designated card is cleared first. The activity finishes only when
                    // validateToPay invokes the callback passed to it.
                    paymentDataManager.clearDesignatedCard()
                    validateToPay(it) {
                        activity?.setResult(RESULT_OK)
                        activity?.finish()
                    }
                }.addTo(disposables)

        viewModel.registerErrorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            val message = if (it.errorCode.code == "E500001") {
                                resources.getString(R.string.text_uqpay_error_duplicate_registration_description)
                            } else {
                                it.message.orEmpty()
                            }
                            ErrorDialogFragment.Factory.newInstance(message).show(childFragmentManager, "")
                        }
                ).addTo(disposables)

        // There is no observeOn here, so this runs on whatever thread depositTypeSelected emits
        // on.
        dialogViewModel.depositTypeSelected
                .subscribeBy(
                        onNext = {
                            viewModel.depositType.set(it)
                            viewModel.updateConfirmEnabled()
                        }
                ).addTo(disposables)

        // Called last so every subscription above is ready before any result arrives.
        viewModel.fetchInputInformation()
    }

    override fun onResume() {
        super.onResume()
        // Moves focus to the root layout on each resume rather than leaving it on an input field.
        binding.rootLayout.requestFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractBankCardFormBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With no key listener, the deposit type field cannot be typed into;
        // BranchCodeFocusListener reacts to its focus changes instead.
        binding.formDepositType.keyListener = null
        binding.formDepositType.onFocusChangeListener = BranchCodeFocusListener(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the current subscriptions but keeps this CompositeDisposable usable
        // for a recreated view.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation pops the activity's fragment back stack and reports the item as
                // handled; other items return false.
                activity?.supportFragmentManager?.popBackStack()
                true
            }
            else -> false
        }
    }

    companion object {
        private const val NO_REQUEST_CODE = 0
    }
}
