/*
 * Shows a bank's terms screen and routes its two actions onward. onAttach injects dependencies and
 * fills the view model from the bankName and termsUrl arguments, which must happen before
 * onCreateView binds that model. onViewCreated subscribes to the model's throttled click streams:
 * one opens a TermsFragment titled with the bank name, the other opens BankInputFormFragment with
 * the bank code and name. Both replace the host container on the back stack, and onDestroyView
 * clears the subscriptions.
 */
package app.bankaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.payment.databinding.ToolbarBinding
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import app.dialog.HostActivity
import app.dialog.TermsFragment
import com.dorritor.ja.catalogue.ext.throttleClick
import app.payment.ProgressFragment
import com.norvovel.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 *銀行利用規約Fragment
 */

class BankAgreementFragment : ProgressFragment(), PayCardContract, FeatureToggle {
    /**
     * Set in onAttach; reading it earlier throws, since it is lateinit.
     */
    private lateinit var viewModel: BankAccountViewModel
    /**
     * Cleared, not disposed, in onDestroyView, so a recreated view can add new subscriptions.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: ToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarBinding.inflate(inflater, container, false).apply {
            setModel(viewModel)
        }
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The up arrow pops the most recent back-stack entry; returning false leaves other items to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            activity?.supportFragmentManager?.popBackStack()
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taps pass through throttleClick; the title formats the bank name into the terms string,
        // and a missing termsUrl becomes an empty URL.
        viewModel.openTermsBank.throttleClick(resources).subscribeBy(onNext = {
            val title = resources.getString(
                R.string.text_uqpay_bankpay_bank_terms_of_use,
                bankName
            )
            val url = arguments?.getString("termsUrl")
                ?: ""
            (requireActivity() as? HostActivity)?.apply {
                // With an activity that is not a HostActivity, the safe cast yields null and the
                // tap does nothing.
                getContainerId().let { containerId ->
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .replace(
                            containerId,
                            TermsFragment().apply {
                                arguments = bundleOf(
                                    "url" to url,
                                    "title" to title,
                                    "show_onboarding_start_button" to false
                                )
                            },
                            null
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }).addTo(disposables)
        // Opens the form tagged "BankInputForm", passing this fragment's bankCode argument, empty
        // when missing, and bankName.
        viewModel.openBankInputForm.throttleClick(resources).subscribeBy(onNext = {
            val bankCode = arguments?.getString("bankCode")
                ?: ""
            val bankName = this@BankAgreementFragment.bankName
            (requireActivity() as? HostActivity)?.apply {
                getContainerId().let { containerId ->
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .replace(
                            containerId,
                            BankInputFormFragment().apply {
                                arguments = bundleOf(
                                    "bankCode" to bankCode,
                                    "bankName" to bankName
                                )
                            },
                            "BankInputForm"
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }).addTo(disposables)
    }

    override fun isEnabled(): Boolean = true

    /**
     * Read from the arguments on each access; a missing value reads as an empty string.
     */
    val bankName: String
        get() = arguments?.getString("bankName")
            ?: ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the model survives configuration changes but is not shared
        // with the screens opened from here.
        viewModel = ViewModelProvider(this).get(BankAccountViewModel::class.java)
        viewModel.apply {
            bankName.set(this@BankAgreementFragment.bankName)
            // The link counts as present only for a non-empty termsUrl; a missing argument counts
            // as absent.
            hasTermsUrl.set(
                (arguments?.getString("termsUrl") ?: "").isNotEmpty()
            )
        }
    }
}
