/*
 * Builds a Google Pay payment data request from an Adyen Google Pay component and launches it
 * through the Wallet payments client once the availability check succeeds. The component comes
 * from a view model provider scoped to the activity and is stored on it. The request JSON is
 * assembled from GooglePayParams: merchant info, transaction info, one allowed payment method, and
 * the email and shipping settings. The resulting task is registered with a resolver under a new
 * call id. A headless ResolverFragment carrying that id and request code 101 is then added to the
 * activity.
 */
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
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.base.GenericPaymentMethodDelegate
import com.adyen.checkout.components.base.lifecycle.PaymentComponentViewModelFactory
import com.adyen.checkout.components.util.CheckoutCurrency
import com.adyen.checkout.components.util.CurrencyUtils
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.model.GooglePayParams
import com.adyen.checkout.googlepay.util.GooglePayUtils
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.tasks.Task
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentsClient

/**
 * Starts the Google Pay screen once Google Pay is reported as available;
 * otherwise closes the activity with result code 103.
 */
class GooglePayStarter(private val activity: GooglePayActivity) : ComponentAvailableCallback<GooglePayConfiguration> {

	override fun onAvailabilityResult(success: Boolean, paymentMethod: PaymentMethod, details: GooglePayConfiguration?) {
		if (success) {
			// On success the configuration must be non-null, since the !! throws a
			// NullPointerException otherwise.
			val factory = PaymentComponentViewModelFactory(paymentMethod, details!!)
			// Scoped to the activity, so repeated lookups while the activity lives return the same
			// component instance.
			val component =
				ViewModelProvider(
					activity, factory
				)[GooglePayComponent::class.java]
			activity.paymentController = component
			startGooglePayScreen(component)
		} else {
			activity.setResult(103)
			activity.finish()
		}
	}

	private fun startGooglePayScreen(component: GooglePayComponent) {
		Logger.d(GooglePayComponent.TAG, "startGooglePayScreen")
		// The cast throws a ClassCastException if the component's delegate is of another type.
		val delegate = component.paymentMethodDelegate as GenericPaymentMethodDelegate
		val configuration: Configuration? = delegate.paymentMethod.getConfiguration()
		// A payment method without a configuration gives a null gateway merchant id, which is
		// passed on as is.
		val gatewayMerchantId = configuration?.getGatewayMerchantId()
		val params = GooglePayParams(component.configuration, gatewayMerchantId, delegate.paymentMethod.getBrands())
		val walletOptions = GooglePayUtils.createWalletOptions(params)
		val paymentsClient = Wallet.getPaymentsClient(activity, walletOptions)
		val paymentDataRequestModel = PaymentDataRequestModel()
		paymentDataRequestModel.setApiVersion(2)
		paymentDataRequestModel.setApiVersionMinor(0)
		paymentDataRequestModel.setMerchantInfo(params.merchantInfo)
		val amount: Amount = params.amount
		val value = amount.getValue()
		// Keeps only the characters A to Z, so a currency given as "USD " becomes "USD".
		val currencyCode =
			amount.getCurrency()
				.replace("[^A-Z]".toRegex(), "")
				.uppercase(Locale.ROOT)
		// Tries CheckoutCurrency first, then java.util.Currency, then 0. Negative defaults, such
		// as those of pseudo-currencies, are raised to 0 by maxOf.
		val fractionDigits =
			try {
				CheckoutCurrency.find(currencyCode).getFractionDigits()
			} catch (exc: CheckoutException) {
				val raw = "$currencyCode is an unsupported currency. Falling back to information from java.util.Currency."
				Logger.e(
					CurrencyUtils.TAG,
					raw,
					exc
				)
				try {
					maxOf(Currency.getInstance(currencyCode).getDefaultFractionDigits(), 0)
				} catch (e: IllegalArgumentException) {
					val anotherStr = "Could not determine fraction digits for $currencyCode"
					Logger.e(
						CurrencyUtils.TAG,
						anotherStr,
						e
					)
					0
				}
			}
		// Treats the amount as minor units and rounds to two decimals. For example, 1234 with 2
		// fraction digits gives 12.34, with 0 digits gives 1234.00, and 1235 with 3 digits gives
		// 1.235, rounded HALF_UP to 1.24.
		val decimal = BigDecimal.valueOf(
			value,
			fractionDigits
		).setScale(
			2, RoundingMode.HALF_UP
		)
		val totalPrice = GooglePayUtils.PAY_PRICE_FORMAT.format(
			decimal
		)
		val transactionInfo = TransactionInfoModel()
		val totalPriceStatus = params.totalPriceStatus
		// The price is left out of the transaction info when the status is NOT_CURRENTLY_KNOWN,
		// while the status itself is always set.
		if (totalPriceStatus != "NOT_CURRENTLY_KNOWN") {
			transactionInfo.setTotalPrice(
				totalPrice
			)
		}
		transactionInfo.setCountryCode(params.countryCode)
		transactionInfo.setTotalPriceStatus(totalPriceStatus)
		// Uses the amount's currency string as given, not the filtered currencyCode used for the
		// fraction digits.
		transactionInfo.setCurrencyCode(amount.getCurrency())
		paymentDataRequestModel.setTransactionInfo(transactionInfo)

		val allowedPaymentMethods = arrayListOf<GooglePayPaymentMethodModel>(
			GooglePayUtils.createGooglePayPaymentMethodModel(
				params
			)
		)
		paymentDataRequestModel.setAllowedPaymentMethods(allowedPaymentMethods)
		paymentDataRequestModel.setEmailRequired(params.isEmailRequired)
		paymentDataRequestModel.setShippingAddressRequired(params.isShippingAddressRequired)
		paymentDataRequestModel.setShippingAddressParameters(params.shippingAddressParameters)
		val serializer = PaymentDataRequestModel.SERIALIZER
		val json = serializer.serialize(paymentDataRequestModel)
			.toString()
		val paymentDataRequest = PaymentDataRequest()
		// Throws a NullPointerException with this message if the serialized JSON is null.
		Preconditions.checkNotNull(json, "paymentDataRequestJson cannot be null!")
		paymentDataRequest.json = json
		// Wraps the load-payment-data call in a task API call that asks for the load-payment-data
		// feature and for missing features to be resolved automatically.
		val builder = TaskApiCall.builder<Nothing, Nothing>()
		builder.run(PaymentsClient.loadPaymentDataCall(paymentDataRequest))
		builder.setFeatures(PaymentsClient.LOAD_PAYMENT_DATA_FEATURE)
		builder.setAutoResolveMissingFeatures(true)
		builder.setMethodKey(23707)
		// Submits the call through the payments client; the returned task completes with the
		// payment result.
		val task: Task<Nothing> = paymentsClient.doWrite(builder.build())

		// Hand the task over to a headless fragment that delivers the result to the activity
		val resolver = AutoResolveHelper.TaskResolver<Nothing>()
		// Each call gets a fresh id from an atomic counter. The resolver is stored under it so it
		// can be looked up later by that id.
		val callId = AutoResolveHelper.TaskResolver.NEXT_CALL_ID.incrementAndGet()
		resolver.callId = callId
		AutoResolveHelper.TaskResolver.RESOLVERS.put(callId, resolver)
		// Schedules the resolver with a delay of RESOLVER_TIMEOUT_MS, independent of task completion.
		AutoResolveHelper.TaskResolver.HANDLER.postDelayed(resolver, AutoResolveHelper.RESOLVER_TIMEOUT_MS)
		// The resolver receives the task's completion as well as the delayed post above.
		task.addOnCompleteListener(resolver)
		val transaction: FragmentTransaction = activity.getFragmentManager().beginTransaction()
		val bundle = Bundle()
		// The arguments link the fragment to the resolver registered above and carry request code
		// 101.
		bundle.putInt("resolveCallId", resolver.callId)
		bundle.putInt("requestCode", 101)
		bundle.putLong("initializationElapsedRealtime", AutoResolveHelper.INITIALIZATION_ELAPSED_REALTIME)
		val fragment: Fragment = AutoResolveHelper.ResolverFragment()
		fragment.setArguments(bundle)
		// The tag includes the call id, so each launch adds a fragment under a distinct tag. The
		// commit runs asynchronously.
		transaction.add(
			fragment,
			"com.google.android.gms.wallet.AutoResolveHelper" + resolver.callId
		)
			.commit()
	}
}
