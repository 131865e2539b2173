/*
 * Runs the card settings page for a CardDetailsViewModel. In onAttach it injects itself, obtains
 * the view model and feeds account values into ButtonEnabledSetter. onCreate maps the view model's
 * subjects to a toast, a biometric or device-credential prompt, two web pages and the deactivation
 * screen. onResume refreshes accounts and switches biometrics off when the device has neither a
 * secure lock nor weak biometrics. Subscriptions made in onCreate are disposed with the fragment
 * in onDestroy. Account work is added to the view model's own disposables instead.
 */
package app.payment3

import dagger.android.support.AndroidSupportInjection
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import payment.AccountCountMapper
import app.payment.databinding.CardListBinding
import com.norvovel.R
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import app.paymentui.withResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxjava3.kotlin.addTo as addTo3
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dialog.BiometricCallbackAdapter
import app.dialog.HostActivity
import app.dialog.TermsFragment
import java.util.concurrent.Executors

class CardSettingFragment : Fragment(), PayCardContract, FeatureToggle {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CardDetailsViewModel

    private lateinit var binding: CardListBinding

    private val disposables = CompositeDisposable()

    private val biometricExecutor = Executors.newSingleThreadExecutor()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.submitSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Toast.makeText(requireContext(), R.string.text_uqpay_device_authentication_available, Toast.LENGTH_SHORT)
                    .show()
            }
            .addTo(disposables)

        viewModel.cancelSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // One single-thread executor is shared by every cancel signal and only receives
                // the prompt callbacks.
                val executor = biometricExecutor
                // A new prompt is built for every cancel signal. Its results go to
                // CardBiometricCallback through BiometricCallbackAdapter.
                val biometricPrompt =
                    BiometricPrompt(
                        this@CardSettingFragment,
                        executor,
                        BiometricCallbackAdapter(CardBiometricCallback(this@CardSettingFragment))
                    )
                // Allowing device credentials lets PIN, pattern or password stand in for
                // biometrics, and it removes the need for a negative button. Confirmation required
                // asks for an explicit confirm after a passive biometric match.
                biometricPrompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.lib_payment_text_uqpay_biometricauthentication_title))
                        .setDescription(getString(R.string.lib_payment_text_uqpay_biometricauthentication_description))
                        .setDeviceCredentialAllowed(true)
                        .setConfirmationRequired(true)
                        .build()
                )
            }
            .addTo(disposables)

        // A close opens the contact web page.
        viewModel.closeSubject.withResources(resources)
            .subscribe {
                val helpUrl = getString(R.string.lib_payment_setting_contact_us_web_url)
                val title = getString(R.string.text_uqpay_inquiry)
                openWebPage(this@CardSettingFragment, helpUrl, title)
            }
            .addTo(disposables)

        // A retry opens the how-to web page.
        viewModel.retrySubject.withResources(resources)
            .subscribe {
                val policyUrl = getString(R.string.lib_payment_setting_how_to_use_web_url)
                val title = getString(R.string.text_uqpay_how_to_uqpay)
                openWebPage(this@CardSettingFragment, policyUrl, title)
            }
            .addTo(disposables)

        // A dismiss stacks CardDeactivateFragment on top of the current page. This happens only
        // when the host is a HostActivity; otherwise nothing occurs.
        viewModel.dismissSubject.withResources(resources)
            .subscribe {
                (requireActivity() as? HostActivity)?.let { activity ->
                    activity.getContainerId().let {
                        requireActivity().supportFragmentManager.beginTransaction().run {
                            // Because of the back stack entry, pressing back removes the
                            // deactivation screen and shows settings again.
                            addToBackStack("")
                            add(it, CardDeactivateFragment(), null)
                            commit()
                        }
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            CardListBinding.inflate(
                inflater, container,
                false
            ).also {
                it.setViewModel(viewModel)
                // Changes to the biometric switch go to CheckedChangeListener, given 0 and this
                // fragment.
                it.biometricLayout.toggleSwitch.setOnCheckedChangeListener(
                    CheckedChangeListener(0, this)
                )
            }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // shutdown stops the executor from accepting new prompt callbacks, while tasks already
        // queued still run.
        biometricExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts another account fetch on the io scheduler. Errors are swallowed, and
        // the subscription belongs to the view model's disposables rather than the fragment's.
        viewModel.manager.fetchPaymentAccounts()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo3(viewModel.disposables)

        val context = requireContext()
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // With no secure lock screen and no weak biometric available, both checks fail and
        // biometrics are turned off. This check only ever disables; it never enables.
        val isSupported = keyguardManager?.isDeviceSecure == true ||
            BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        if (!isSupported) {
            viewModel.setBiometricEnabled(false)
        }
    }

    override fun isEnabled(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // a page of the tab fragment's pager: injected here, as the card list page injects itself
        AndroidSupportInjection.inject(this)

        // Scoped to this fragment, like the deactivation screen's view model.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CardDetailsViewModel::class.java)

        val accountCounts = viewModel.manager.accountSubject.map { AccountCountMapper(it) }
        // Starting with 0 disables the button until the first mapped account value arrives. A
        // later value of 2 would enable it.
        accountCounts.startWithItem(0)
            .doOnNext { ButtonEnabledSetter(viewModel)(it) }
            .subscribe()
            .addTo3(viewModel.disposables)
    }

    private fun openWebPage(fragment: CardSettingFragment, helpUrl: String, title: String) {
        // Non-HostActivity hosts get no page at all.
        val activity = (fragment.requireActivity() as? HostActivity) ?: return
        val fragmentContainerId = activity.getContainerId()
        fragment.requireActivity().supportFragmentManager.beginTransaction().run {
            // replace swaps out the settings page, and the back stack entry brings it back on back
            // press.
            replace(
                fragmentContainerId,
                TermsFragment().apply {
                    // The TermsFragment receives the url and title, with its onboarding start
                    // button hidden.
                    arguments = Bundle(3).apply {
                        putString("url", helpUrl)
                        putString("title", title)
                        putBoolean("show_onboarding_start_button", false)
                    }
                },
                null
            )
            addToBackStack(null)
            commit()
        }
    }

}
