package app.web

import android.app.Fragment
import android.app.FragmentTransaction
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.adyen.checkout.components.model.paymentmethods.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.googlepay.model.GooglePayPaymentMethodModel
import com.adyen.checkout.googlepay.model.PaymentDataRequestModel
import com.adyen.checkout.googlepay.model.TransactionInfoModel
import com.google.android.gms.tasks.Task
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kb.f0_2
import kb.g0_2
import kb.k0_2

/**
 * Starts the Google Pay screen once Google Pay is reported as available;
 * otherwise closes the activity with result code 103.
 */
class GooglePayStarter(private val activity: GooglePayActivity) : k3.a_2<u3.c_2> {

	override fun a(success: Boolean, paymentMethod: PaymentMethod, details: u3.c_2?) {
		if (success) {
			val factory = u3.g(activity, paymentMethod, details!!)
			val component =
				ViewModelProvider(
					activity, factory
				)[u3.a_2::class.java]
			activity.paymentController = component
			startGooglePayScreen(component)
		} else {
			activity.setResult(103)
			activity.finish()
		}
	}

	private fun startGooglePayScreen(component: u3.a_2) {
		// Result code 103 closes the activity when Google Pay is unavailable.
		r3.b_2.b(3, u3.a_2.p, "startGooglePayScreen", null)
		val delegate = component.d as m3.e_2
		val configuration: Configuration? = delegate.a.getConfiguration()
		val gatewayMerchantId = configuration?.getGatewayMerchantId()
		val params = v3.a_2(component.e, gatewayMerchantId, delegate.a.getBrands())
		val walletOptions = w3.b_2.b(params)
		val paymentsClient = kb.p_2(activity, walletOptions)
		val paymentDataRequestModel = PaymentDataRequestModel()
		paymentDataRequestModel.setApiVersion(2)
		paymentDataRequestModel.setApiVersionMinor(0)
		paymentDataRequestModel.setMerchantInfo(params.i)
		val amount: Amount = params.f
		val value = amount.getValue()
		val currencyCode =
			amount.getCurrency()
				.replace("[^A-Z]".toRegex(), "")
				.toUpperCase(Locale.ROOT)
		// Minor-unit digits come first from the checkout currency table, then from
		// java.util.Currency, and finally default to 0.
		val fractionDigits =
			try {
				p3.b_2.find(currencyCode).getFractionDigits()
			} catch (exc: CheckoutException) {
				val raw = "$currencyCode is an unsupported currency. Falling back to information from java.util.Currency."
				r3.b_2.b(6,
					p3.a_2.a,
					raw,
					exc
				)
				try {
					// getDefaultFractionDigits returns -1 for pseudo-currencies, so it is clamped
					// to 0.
					maxOf(Currency.getInstance(currencyCode).getDefaultFractionDigits(), 0)
				} catch (e: IllegalArgumentException) {
					val anotherStr = "Could not determine fraction digits for $currencyCode"
					r3.b_2.b(6,
						p3.a_2.a,
						anotherStr,
						e
					)
					0
				}
			}
		// Converts minor units to a price with two decimals. For example, 1234 with 2 digits gives
		// 12.34, and 1234 with 0 digits gives 1234.00.
		val decimal = BigDecimal.valueOf(
			value,
			fractionDigits
		).setScale(
			2, RoundingMode.HALF_UP
		)
		val totalPrice = w3.b_2.b.format(
			decimal
		)
		val transactionInfo = TransactionInfoModel()
		val totalPriceStatus = params.g
		// The total price is sent only when the status says it is known; otherwise the field stays
		// unset.
		if (totalPriceStatus != "NOT_CURRENTLY_KNOWN") {
			transactionInfo.setTotalPrice(
				totalPrice
			)
		}
		transactionInfo.setCountryCode(params.h)
		transactionInfo.setTotalPriceStatus(totalPriceStatus)
		// This uses the raw currency string from the amount, not the cleaned currencyCode.
		transactionInfo.setCurrencyCode(amount.getCurrency())
		paymentDataRequestModel.setTransactionInfo(transactionInfo)

		val allowedPaymentMethods = arrayListOf<GooglePayPaymentMethodModel>(
			w3.b_2.a(
				params
			)
		)
		paymentDataRequestModel.setAllowedPaymentMethods(allowedPaymentMethods)
		paymentDataRequestModel.setEmailRequired(params.m)
		paymentDataRequestModel.setShippingAddressRequired(params.o)
		paymentDataRequestModel.setShippingAddressParameters(params.p)
		val serializer = PaymentDataRequestModel.SERIALIZER
		val json = serializer.b(paymentDataRequestModel)
			.toString()
		val paymentDataRequest = kb.m_2()
		com.google.android.gms.common.internal.q_2.j(json, "paymentDataRequestJson cannot be null!")
		paymentDataRequest.o = json
		val builder = com.google.android.gms.common.api.internal.s.a_2<Nothing, Nothing>()
		builder.a = m9.e_2(paymentDataRequest as Any, 9)
		builder.c = arrayOf<pa.d_2>(k0_2.a)
		builder.b = true
		builder.d = 23707
		val task: Task<Nothing> = paymentsClient.doWrite(builder.a())

		// Hand the task over to a headless fragment that delivers the result to the activity
		val resolver = f0_2<Nothing>()
		// Each request gets a new id so concurrent requests map to separate resolvers.
		val callId = f0_2.f.incrementAndGet()
		resolver.a = callId
		f0_2.e.put(callId, resolver)
		// Schedules the resolver with a delay from kb.c_2.a, independent of task completion.
		f0_2.d.postDelayed(resolver, kb.c_2.a)
		task.addOnCompleteListener(resolver)
		val transaction: FragmentTransaction = activity.getFragmentManager().beginTransaction()
		val bundle = Bundle()
		// The headless fragment uses this id to find the resolver registered above and delivers
		// its result with request code 101.
		bundle.putInt("resolveCallId", resolver.a)
		bundle.putInt("requestCode", 101)
		bundle.putLong("initializationElapsedRealtime", kb.c_2.b)
		val fragment: Fragment = g0_2()
		fragment.setArguments(bundle)
		// The fragment tag includes the call id, so several pending requests do not share a tag.
		transaction.add(
			fragment,
			"com.google.android.gms.wallet.AutoResolveHelper" + resolver.a
		)
			.commit()
	}
}
