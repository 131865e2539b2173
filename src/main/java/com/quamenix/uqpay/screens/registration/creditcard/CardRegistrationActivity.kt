/*
 * Hosts credit card registration under a Japanese locale and keeps a reference to the card
 * registration fragment it creates. That reference lets the back key be ignored while the
 * fragment's view model reports loading. A recreated instance logs and finishes rather than
 * showing restored state.
 */
package com.quamenix.uqpay.screens.registration.creditcard

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import dormetor.replaceFragment
import app.cardpayment.CardRegistrationFragment
import com.norvovel.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.payment.databinding.ContainerBinding
import host.FragNavHost
import java.util.Locale
import javax.inject.Inject
import app.log.Logger

class CardRegistrationActivity : AppCompatActivity(), FragNavHost {

    /**
     * Assigned in onCreate before the saved-state check, so it is non-null by the time
     * onBackPressed can run.
     */
    var cardRegistrationFragment: CardRegistrationFragment? = null
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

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
        DataBindingUtil.setContentView<ContainerBinding>(
            this,
            R.layout.lib_payment_activity_card_registration
        )
        val fragment = CardRegistrationFragment()
        cardRegistrationFragment = fragment
        if (savedInstanceState == null) {
            replaceFragment(R.id.card_registration_container, fragment)
        } else {
            Logger.logVerbose("Activity has been recreated")
            finish()
        }
    }

    /**
     * needBack is true when no fragment is held and otherwise the negation of isLoading. A loading
     * value of true drops the press, and false lets the default back handling run.
     */
    override fun onBackPressed() {
        Logger.logVerbose("onBackPressed : ${cardRegistrationFragment != null}")
        val needBack = if (cardRegistrationFragment == null) {
            true
        } else {
            Logger.logVerbose("Back Key input : ${cardRegistrationFragment?.viewModel?.isLoading?.get()}")
            !cardRegistrationFragment!!.viewModel.isLoading.get()
        }
        if (needBack) {
            super.onBackPressed()
        }
    }
}
