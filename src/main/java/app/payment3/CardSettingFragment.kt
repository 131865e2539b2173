package app.payment3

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
import f7.ObservableUtils
import app.dialog.BiometricCallbackAdapter
import app.dialog.HostActivity
import app.dialog.TermsFragment
import java.util.concurrent.Executors

/**
 * Screen for card settings; Rx subscriptions made in onCreate are collected in disposables and
 * cleared in D2.
 */
class CardSettingFragment : Fragment(), PayCardContract, FeatureToggle {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CardDetailsViewModel

    private lateinit var binding: CardListBinding

    private val disposables = no.a_2()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Subscriptions start here rather than in onCreateView, so they outlive view recreation;
     * viewModel must already be set by onAttach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.submitSubject
            .j(lo.a_2.a())
            .m({
                Toast.makeText(k2(), R.string.text_uqpay_device_authentication_available, Toast.LENGTH_SHORT)
                    .show()
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        viewModel.cancelSubject
            .j(lo.a_2.a())
            .m({
                // A new single-thread executor is made on every cancel signal and only receives
                // the prompt callbacks.
                val executor = Executors.newSingleThreadExecutor()
                val biometricPrompt =
                    BiometricPrompt(
                        this@CardSettingFragment,
                        executor,
                        BiometricCallbackAdapter(CardBiometricCallback(this@CardSettingFragment))
                    )
                // Device credentials are allowed as a fallback, so a device with only a screen
                // lock can still pass the prompt.
                biometricPrompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.lib_payment_text_uqpay_biometricauthentication_title))
                        .setDescription(getString(R.string.lib_payment_text_uqpay_biometricauthentication_description))
                        .setDeviceCredentialAllowed(true)
                        .setConfirmationRequired(true)
                        .build()
                )
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        ObservableUtils.withResources(viewModel.closeSubject, resources)
            .m({
                val helpUrl = getString(R.string.lib_payment_setting_contact_us_web_url)
                val title = getString(R.string.text_uqpay_inquiry)
                openWebPage(this@CardSettingFragment, helpUrl, title)
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        ObservableUtils.withResources(viewModel.retrySubject, resources)
            .m({
                val policyUrl = getString(R.string.lib_payment_setting_how_to_use_web_url)
                val title = getString(R.string.text_uqpay_how_to_uqpay)
                openWebPage(this@CardSettingFragment, policyUrl, title)
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        // The deactivate screen is added over this one, not in place of it; the back stack entry
        // makes back return here.
        ObservableUtils.withResources(viewModel.dismissSubject, resources)
            .m({
                (V2() as? HostActivity)?.let { activity ->
                    activity.getFragmentContainerId().let {
                        V2().supportFragmentManager.beginTransaction().run {
                            addToBackStack("")
                            add(it, CardDeactivateFragment(), null)
                            commit()
                        }
                    }
                }
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }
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
                // The listener is attached after binding so toggling the switch can reach this
                // fragment.
                it.setViewModel(viewModel)
                it.biometricLayout.toggleSwitch.setOnCheckedChangeListener(
                    CardSettingCheckedListener(0, this)
                )
            }
        return binding.root
    }

    override fun D2() {
        super.D2()
        disposables.d()
    }

    /**
     * Account fetch is added to the view model's disposables, not the fragment's, so D2 does not
     * cancel it.
     */
    override fun L2() {
        super.L2()
        to.i_2(viewModel.manager.fetchPaymentAccounts())
            .l(ip.a_2.c)
            .j()
            .let { ep.a_2.b(it, viewModel.disposables) }

        val context = requireContext()
        // Biometrics stay enabled if the device has a secure lock screen or weak biometrics can
        // authenticate; otherwise the setting is forced off.
        val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
        // 255: weak biometric authenticators, 0: authentication available
        val isSupported = keyguardManager?.isDeviceSecure == true ||
            BiometricManager.from(context).canAuthenticate(255) == 0
        if (!isSupported) {
            viewModel.setBiometricEnabled(false)
        }
    }

    override fun isEnabled(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is fetched here, before onCreate reads it; viewModelFactory must be
        // injected first.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CardDetailsViewModel::class.java)

        // Account counts drive the button state, start with 0 so the button begins disabled until
        // a count arrives.
        val accountCounts = xo.c0(viewModel.manager.accountSubject, AccountCountMapper)
        xo.k_2(accountCounts, ButtonEnabledSetter(viewModel), qo.a_2.d, qo.a_2.c)
            .k(0)
            .m(CardCountConsumer(viewModel), qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, viewModel.disposables) }
    }

    private fun openWebPage(fragment: CardSettingFragment, helpUrl: String, title: String) {
        // Nothing opens if the host is not a HostActivity.
        val activity = (fragment.V2() as? HostActivity) ?: return
        val fragmentContainerId = activity.getFragmentContainerId()
        fragment.V2().supportFragmentManager.beginTransaction().run {
            replace(
                fragmentContainerId,
                TermsFragment().apply {
                    // The page is shown with onboarding start button hidden; back returns to
                    // settings.
                    c3(Bundle(3).apply {
                        putString("url", helpUrl)
                        putString("title", title)
                        putBoolean("show_onboarding_start_button", false)
                    })
                },
                null
            )
            addToBackStack(null)
            commit()
        }
    }

}
