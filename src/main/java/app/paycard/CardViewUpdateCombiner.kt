/*
 * Combines seven inputs into the card screen's display mode and an optional API error code: the
 * chosen payment method, a loading flag, the provision state, the SMS-auth flag, a connectivity
 * flag, a failure type and an account error. Each call first writes the card to selectedCard and
 * pushes the stored linkage flag to cardSelectedSubject. It then derives a status string, saves it
 * to shared preferences and reports it when it differs from the stored value. Last, an ordered
 * when picks the mode, which is stored in displayMode and returned.
 */
package app.paycard

import app.api.ApiErrorHandler
import app.json.JsonParser
import app.dormetor.PaymentFailureMapper
import app.dormetor.PaymentFailureType
import app.log.Logger
import app.payment2.BasePaymentMethod
import app.payment2.CreditCard
import app.payment2.ProvisionState
import app.util.AppUtils
import connectivity.isNetworkAvailable
import com.quamenix.data.common.ApiException
import kotlin.Pair

internal class CardViewUpdateCombiner(private val viewModel: PaymentCardViewModel) :
        (
                BasePaymentMethod,
                Boolean,
                ProvisionState,
                Boolean,
                Boolean,
                PaymentFailureType,
                Throwable
        ) -> Pair<PaymentMode, Int?> {
    override fun invoke(
        card: BasePaymentMethod,
        loading: Boolean,
        payStatus: ProvisionState,
        smsAuthCompleted: Boolean,
        isConnected: Boolean,
        failureType: PaymentFailureType,
        accountError: Throwable
    ): Pair<PaymentMode, Int?> = with(viewModel) {

        Logger.logVerbose("===================================================")
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream card = " + card.cardId)
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream loading = " + loading)
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream payStatus = " + payStatus)
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream smsAuthCompleted = " +
                smsAuthCompleted)
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream linkageStatus = " +
                isSecureModeEnabled?.get())
        Logger.logVerbose("PaymentCardViewModel cardViewUpdateStream isConnected = " + isConnected)
        Logger.logVerbose(
                "PaymentCardViewModel cardViewUpdateStream failureType = " + failureType)
        Logger.logVerbose(
                "PaymentCardViewModel cardViewUpdateStream accountError = " + accountError.message)

        val usersPreferences = paymentDataManager.accountPreferences
        val isPaymentLinked = usersPreferences.getHasLinkage()
        val isMaintenance = paymentDataManager.sessionState.isPaymentSuspended

        selectedCard.set(card)

        cardSelectedSubject.onNext(isPaymentLinked)

        // Any state other than UNREGISTERED and DISABLE depends on the card, so a paymentMethodId
        // of " " still gives "disabled".
        val newStatus: String = when (payStatus) {
            ProvisionState.UNREGISTERED ->
                "unregistered"
            ProvisionState.DISABLE ->
                "disabled"
            else -> {
                if (card.paymentMethodId.isNullOrBlank()) {
                    "disabled"
                } else {
                    "enabled"
                }
            }
        }

        // Store and report the payment status for analytics when it changes
        if (newStatus != paymentDataManager.getAnalyticsPaymentStatus()) {
            AppUtils.putStringPref(paymentDataManager.local.sharedPreferences,
                    "analytics_payment_stauts", newStatus)
            paymentCallback.listener?.onNotice(newStatus)
        }

        // An account error that carries a message also counts as finishing the default-card step.
        if (!accountError.message.isNullOrEmpty()) {
            isDefaultCardSet = true
        }
        // Mapped once here and reused by the three failure-type checks below.
        val mappedError = ApiErrorHandler(JsonParser()).mapHttpError(accountError)
        var errorCode: Int? = null
        // The order of the checks sets which mode wins
        val mode = when {
            // Loading wins over everything, so a blocked state that is still loading shows
            // MODE_LOADING.
            loading -> PaymentMode.MODE_LOADING
            payStatus.isBlocked ||
                    failureType == PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED -> PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED
            // Maintenance is checked before SMS auth, and that flag only chooses which of the two
            // maintenance modes is shown.
            isMaintenance -> {
                when (smsAuthCompleted) {
                    true -> PaymentMode.MODE_MAINTENANCE
                    else -> PaymentMode.MODE_PAY_UNREGISTERED_MAINTENANCE
                }
            }
            // An unlinked mapped error is shown the same way as SMS auth that has not finished.
            !smsAuthCompleted ||
                    PaymentFailureMapper.toPaymentErrorCode(mappedError) ==
                    PaymentFailureType.PAYMENT_UNLINKED -> {
                PaymentMode.MODE_PAY_UNREGISTERED
            }
            (!paymentDataManager.connectivityManager.isNetworkAvailable() ||
                    PaymentFailureMapper.toPaymentErrorCode(mappedError) ==
                    PaymentFailureType.PAYMENT_NETWORK_NOT_AVAILABLE) -> {
                // Reached when the live connectivityManager check fails or the mapped error is
                // network-not-available.
                PaymentMode.MODE_PAYMENT_NETWORK_ERROR
            }
            payStatus.isDisabled -> PaymentMode.MODE_PAYMENT_FEATURE_DISABLE
            PaymentFailureMapper.toPaymentErrorCode(mappedError) ==
                    PaymentFailureType.OTHER_API_ERROR -> {
                // This is the only branch that sets errorCode. It stays null if the mapped error
                // is not an ApiException.
                errorCode = (mappedError as? ApiException)?.errorCode
                PaymentMode.MODE_SYSTEM_ERROR
            }
            (card.paymentMethodId.isNullOrEmpty()) && payStatus.isEnabled -> {
                // An enabled state with no paymentMethodId means the user is registered but has
                // not set a payment method.
                PaymentMode.MODE_PAYMENT_NOT_SET
            }
            failureType == PaymentFailureType.PAYMENT_INFORMATION_MISSING && payStatus.isEnabled ->
                PaymentMode.MODE_PAYMENT_ERROR
            (card as? CreditCard)?.isExpired(true) == true -> {
                // Only a CreditCard is checked for expiry, so other method types go on to the
                // checks below.
                PaymentMode.MODE_PAYMENT_CARD_EXPIRED
            }
            !card.cardId.isNullOrEmpty() -> {
                // A method with a card ID that passed every earlier check shows the QR code.
                PaymentMode.MODE_QR
            }
            else -> {
                PaymentMode.MODE_PAYMENT_NOT_SET
            }
        }.also {
            // Stored before return, so observers of displayMode see the same mode the caller gets.
            displayMode.set(it)
        }
        mode to errorCode
    }
}
