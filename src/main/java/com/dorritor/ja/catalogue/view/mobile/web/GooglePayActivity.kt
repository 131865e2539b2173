/*
 * Runs a Google Pay payment through the Adyen checkout components and reports the outcome to the
 * caller as a result code: 101 for a produced payment state, 103 for a setup failure, a cancel or
 * an error. onCreate builds a GooglePayConfiguration from the JSON "amount" extra and the injected
 * region and locale settings. It then asks the Google Pay provider whether the method is
 * available, passing a GooglePayStarter built on this activity. The sheet's answer comes back in
 * onActivityResult under request code 101. There it is fed into paymentController, and the
 * controller's observers set the result and finish.
 */
package com.dorritor.ja.catalogue.view.mobile.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account4.RegionPreferences
import app.api.RegionConfig
import app.common.Country
import host.FragNavHost
import app.json.JsonParser
import app.web.GooglePayStarter
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ComponentException
import com.google.android.gms.common.api.Status
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import javax.inject.Inject
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.util.CheckoutCurrency
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.api.ThreadManager
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.GooglePayInputData
import org.json.JSONObject
import java.util.Locale

class GooglePayActivity : BaseActivity(), FragNavHost {

    companion object {
        /**
         * Lowest accepted amount value: 0 passes the check below, -1 fails it.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Read only in onActivityResult; while it is null, a request-101 result neither sets a result
     * nor finishes.
     */
    var paymentController: GooglePayComponent? = null

    override fun androidInjector(): AndroidInjector<Any> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    @Inject lateinit var regionPreferences: RegionPreferences
    @Inject lateinit var apiParameter: RegionConfig
    @Inject @JvmField var jsonParser: JsonParser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_google_pay)

        val amountIntent = intent.getStringExtra("amount")
        // Without an amount extra nothing below runs, so the activity stays on its layout with no
        // result set.
        if (amountIntent != null) {
            try {
                // Expects an object such as {"value":1000,"currency":"EUR"}. A missing key or a
                // non-JSON string throws JSONException, which the catch turns into result 103.
                val value = JSONObject(amountIntent).getInt("value")
                val currency = JSONObject(amountIntent).getString("currency")

                val amount = Amount()
                amount.setCurrency(currency)
                amount.setValue(value)

                // A missing region preference falls back to an empty code before the country
                // lookup.
                val countryCode: String = Country.findByCode(regionPreferences.get() ?: "").key

                val shopperEnvironment: Environment = Environment.EUROPE

                val adyenConfig = GooglePayConfiguration.Builder(this)
                adyenConfig.setCountryCode(countryCode)
                // This field is 3 only for Environment.TEST; EUROPE is chosen above, so it is 1 here.
                adyenConfig.setGooglePayEnvironment(if (shopperEnvironment == Environment.TEST) 3 else 1)
                adyenConfig.setEnvironment(shopperEnvironment)
                // Language comes from the API config and country from the stored region; for
                // example "en" with region "GB" gives en_GB.
                val shopperLocale = Locale(apiParameter.getLocale(), regionPreferences.get() ?: "")
                adyenConfig.setShopperLocale(shopperLocale)

                // Rejects unsupported currencies and negative values. A currency of "XYZ" or a
                // value of -5 throws here and ends in result 103 before the provider is reached.
                if (
                    !CheckoutCurrency.isSupported(amount.currency) ||
                    amount.value < DEFAULT_VALUE
                ) {
                    throw CheckoutException("Currency is not valid.")
                }
                adyenConfig.setAmount(amount)

                val config = adyenConfig.build()

                val paymentMethod = PaymentMethod().apply {
                    name = "Google Pay"
                    type = "paywithgoogle"
                }

                // Launching the sheet is left to the GooglePayStarter callback; onCreate returns
                // without setting a result.
                GooglePayComponent.PROVIDER.isAvailable(application, paymentMethod, config, GooglePayStarter(this))
            } catch (e: Exception) {
                setResult(103)
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request other than 101 just finishes with no result set.
        if (requestCode == 101) {
            // The observers are attached before the result is fed in below, so the state or error
            // it produces has a listener. They are attached again on every request-101 result.
            paymentController?.let { controller ->
                controller.observe(this) {
                    setResult(101)
                    finish()
                }
                // Cancel and error results are reported like a failed setup, with 103.
                controller.observeErrors(this) {
                    setResult(103)
                    finish()
                }
            }

            paymentController?.let { it ->

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A success without data becomes a component error, which the error
                        // observer above reports as 103.
                        if (data == null) {
                            it.notifyException(ComponentException("Result data is null"))
                            return@let
                        }

                        // The payment data arrives as a safe-parcelable byte array. If the extra
                        // is missing, paymentData stays null and is still passed on.
                        val paymentData: PaymentData? = data.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")?.let { b ->
                            SafeParcelableSerializer.deserializeFromBytes(
                                b,
                                PaymentData.CREATOR
                            )
                        }
                        val inputData = GooglePayInputData().apply { this.paymentData = paymentData }
                        val tag = BasePaymentComponent.TAG
                        Logger.v(tag, "inputDataChanged")
                        val outputData = it.onInputDataChanged(inputData)
                        Logger.d(tag, "notifyStateChanged with OutputData")
                        it.outputData = outputData
                        // Posting to the main handler makes the state observer run on the main
                        // thread after this method has returned.
                        ThreadManager.MAIN_HANDLER.post { it.notifyStateChanged() }
                    }

                    Activity.RESULT_CANCELED -> {
                        it.notifyException(ComponentException("Payment canceled."))
                    }

                    // Error result from the Google Pay sheet
                    1 -> {
                        val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                        // The status message is appended when a status is present, as in
                        // "GooglePay returned an error: <message>"; otherwise the bare text is
                        // used.
                        it.notifyException(ComponentException("GooglePay returned an error${status?.let { ": " + it.statusMessage }
                            ?: ""}"))
                    }
                }
            }
        } else {
            finish()
        }
    }
}
