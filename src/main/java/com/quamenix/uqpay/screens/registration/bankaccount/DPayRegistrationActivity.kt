/*
 * Hosts the DPay registration screen under a Japanese locale. On a first launch it builds an
 * OpenID Connect authorization request URL and hands it, with a localized title, to the
 * registration fragment as arguments. A recreated instance logs and finishes instead of restoring
 * the fragment.
 */
package com.quamenix.uqpay.screens.registration.bankaccount

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import dormetor.replaceFragment
import com.norvovel.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.payment.databinding.ContentFrameBinding
import app.dialog.HostActivity
import app.payment.dpay.DpayRegistrationFragment
import host.FragNavHost
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import app.log.Logger

class DPayRegistrationActivity : AppCompatActivity(), FragNavHost, HostActivity {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun getContainerId(): Int {
        return R.id.bank_registration_container
    }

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
        DataBindingUtil.setContentView<ContentFrameBinding>(
            this,
            R.layout.lib_payment_activity_dpay_registration
        )

        // Only a first launch creates the request; a recreated activity finishes, so it never
        // reuses an earlier state and nonce.
        if (savedInstanceState == null) {
            // Set the first fragment to display.
            val title = resources.getString(R.string.text_uqpay_register_d_pay)
            val fragment = DpayRegistrationFragment()
            // The url value is an authorization request with response_type=code and scope=openid.
            // Its state and nonce come from two separate randomUUID calls, so they differ from
            // each other. UUID text is only hex digits and hyphens, so it goes into the query
            // without encoding, and 2 is just the bundle's initial capacity.
            fragment.arguments = Bundle(2).apply {
                // A fresh state and nonce for each sign-in; the fragment takes only the callback
                // that brings this state back.
                putString(
                    "url",
                    "https://id.smt.docomo.ne.jp/cgi8/oidc/authorize?authif=1&response_type=code&scope=openid&client_id=YOUR_CLIENT_ID&state=${UUID.randomUUID()}&redirect_uri=https://www.shop.example/jp/ja/pay/dpay/interface/authentication_result_acquisition&nonce=${UUID.randomUUID()}"
                )
                // The title is read from resources in onCreate, after attachBaseContext has
                // applied the Japan locale, so it comes from Japanese strings.
                putString("title", title)
            }
            replaceFragment(R.id.bank_registration_container, fragment)
        } else {
            Logger.logVerbose("Activity has been recreated")
            finish()
        }
    }
}
