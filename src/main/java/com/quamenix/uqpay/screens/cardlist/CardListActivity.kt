/*
 * An activity that shows the card screens in one fragment container under a Japanese locale.
 * attachBaseContext sets Locale.JAPAN both as the JVM default and in the base context's
 * configuration, before the layout is inflated. onCreate chooses the card tab fragment or the
 * migration fragment. When pay_web_key is present, its value is passed on as the fragment's
 * argument.
 */
package com.quamenix.uqpay.screens.cardlist

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import dormetor.replaceFragment
import host.FragNavHost
import app.dialog.HostActivity
import app.log.Logger
import app.payment.databinding.FrameBinding
import app.payment3.PaymentCardTabFragment
import app.webview2.CreditCardMigrationFragment
import com.norvovel.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import java.util.Locale
import javax.inject.Inject

class CardListActivity : AppCompatActivity(), FragNavHost, HostActivity {
  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>
  override fun androidInjector(): AndroidInjector<Any> = androidInjector
  override fun getContainerId(): Int = R.id.card_list_container

  override fun attachBaseContext(newBase: Context) {
    val locale = Locale.JAPAN
    Locale.setDefault(locale)

    val config = newBase.resources.configuration
    config.setLocale(locale)

    val context = newBase.createConfigurationContext(config)
    super.attachBaseContext(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding: FrameBinding = DataBindingUtil.setContentView(this, R.layout.lib_payment_activity_card_list)

    // The card tab fragment (or the card migration page, when started with its form data) is added
    // only on a fresh start.
    if (savedInstanceState == null) {
      val formData = intent.getStringExtra("pay_web_key")
      replaceFragment(getContainerId(), if (formData == null) PaymentCardTabFragment()
        else CreditCardMigrationFragment().apply { arguments = Bundle().apply { putString("pay_web_key", formData) } })
    } else {
      Logger.logVerbose("Activity has been recreated")
      // Recreation from saved state, such as after a configuration change, closes the screen
      // instead of rebuilding it.
      finish()
    }
  }
}
