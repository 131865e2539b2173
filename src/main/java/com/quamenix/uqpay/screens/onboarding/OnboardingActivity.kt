/*
 * Hosts the onboarding flow under a Japanese locale and uses boolean intent extras to pick what
 * fills the onboarding container: the onboarding fragment, a terms page for the landing view, or
 * SMS authentication. The SMS path first marks onboarding as completed in the payment data
 * manager. It may then end the activity early when the pay status is blocked.
 */
package com.quamenix.uqpay.screens.onboarding

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dormetor.DefaultHolder
import dormetor.replaceFragment
import com.norvovel.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.payment.databinding.FrameBaseBinding
import app.dialog.HostActivity
import app.dialog.TermsFragment
import host.FragNavHost
import java.util.Locale
import app.onboarding3.SmsAuthenticationFragment
import app.onboarding3.UqpayOnboardingFragment
import payment.PaymentDataManager

class OnboardingActivity : AppCompatActivity(), FragNavHost, HostActivity {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // region Injection
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var paymentDataManager: PaymentDataManager
    // endregion

    override fun getContainerId(): Int {
        return R.id.onboarding_container
    }

    /**
     * Sets the process-wide default locale to Japan and wraps the base context in one whose
     * configuration uses it. Doing this before super.attachBaseContext makes this activity's
     * resources, such as the landing page URL and title, resolve from Japanese strings.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale.JAPAN
        Locale.setDefault(locale)
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<FrameBaseBinding>(
                this,
                R.layout.lib_payment_activity_onboarding
            )

        // Flags are tested in order and the first true one wins, so an intent carrying both
        // isOnboardingPage and isSmsAuthPage shows the onboarding fragment. A null intent, or one
        // with no flag set, falls to the else branch.
        when {
            intent?.getBooleanExtra("isOnboardingPage", false) == true -> {
                val fragment = UqpayOnboardingFragment()
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.onboarding_container, fragment)
                    .commit()
            }
            intent?.getBooleanExtra("isLandingPage", false) == true -> {
                val url = getString(R.string.lib_payment_membership_payment_tutorial_details_web_url)
                val title = getString(R.string.text_uqpay_lp_title)
                replaceFragment(R.id.onboarding_container, TermsFragment.newInstance(url, title, showOnboardingStartButton = true))
            }
            intent?.getBooleanExtra("isSmsAuthPage", false) == true -> {
                paymentDataManager.setOnboardingCompleted(true)
                // A blocked status skips SMS authentication: a DefaultHolder instance is pushed to
                // registrationSubject, and the activity finishes and returns before any fragment
                // is placed. Onboarding is already marked completed at that point.
                if (paymentDataManager.getPayStatus().isBlocked) {
                    paymentDataManager.registrationSubject.onNext(DefaultHolder.instance)
                    finish()
                    return
                }
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.onboarding_container, SmsAuthenticationFragment())
                    .commit()
            }
            else -> replaceFragment(R.id.onboarding_container, UqpayOnboardingFragment())
        }
    }
}
