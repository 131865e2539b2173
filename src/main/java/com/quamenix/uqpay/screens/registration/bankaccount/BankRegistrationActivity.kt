/*
 * Hosts bank account registration under a Japanese locale, starting with the bank selection
 * fragment in its container. A recreated instance finishes instead of restoring its fragments, and
 * the back key is held back while the bank input form reports a submission in progress.
 */
package com.quamenix.uqpay.screens.registration.bankaccount

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.bankaccount.BankInputFormFragment
import app.bankaccount.UqpaySelectBankFragment
import dormetor.replaceFragment
import com.norvovel.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.payment.databinding.FrameRootBinding
import app.dialog.HostActivity
import host.FragNavHost
import java.util.Locale
import javax.inject.Inject
import app.log.Logger

class BankRegistrationActivity : AppCompatActivity(), FragNavHost, HostActivity {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun getContainerId(): Int {
        return R.id.bank_registration_container
    }

    /**
     * Forces the Japan locale on the process default and on this activity's resources before the
     * base context is attached.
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
        DataBindingUtil.setContentView<FrameRootBinding>(
            this,
            R.layout.lib_payment_activity_bank_registration
        )
        // Only a first launch gets a fragment; with saved state the activity logs and closes
        // rather than showing restored screens.
        if (savedInstanceState == null) {
            // Set the first fragment to display.
            replaceFragment(R.id.bank_registration_container, UqpaySelectBankFragment())
        } else {
            Logger.logVerbose("Activity has been recreated")
            finish()
        }
    }

    /**
     * The lookup only finds a fragment added under the exact tag BankInputForm; when none is
     * found, back proceeds normally. When one is found, the press is dropped while its view
     * model's isSubmitting is true and allowed once it is false.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager
            .findFragmentByTag("BankInputForm") as BankInputFormFragment?
        Logger.logVerbose("onBackPressed : ${fragment != null}")
        if (fragment == null) {
            super.onBackPressed()
            return
        }
        Logger.logVerbose("Back Key input : ${fragment.viewModel.isSubmitting.get()}")
        if (!fragment.viewModel.isSubmitting.get()) {
            super.onBackPressed()
        }
    }
}
