/*
 * Error mapper whose behaviour depends on mode. Mode 0 logs a coupon fetch failure and, on a
 * per-customer distribution limit, records the coupon as already issued, then returns false. Every
 * other mode logs an access-token failure and maps the HTTP error to a failure type. It publishes
 * that type only after SMS auth, and returns "error" for an unavailable network or "" otherwise.
 */
package payment

import app.api.ApiErrorHandler
import app.json.JsonParser
import com.google.gson.Gson
import app.dormetor.PaymentFailureMapper
import app.dormetor.PaymentFailureType
import app.log.Logger
import io.reactivex.rxjava3.functions.Function

// mode 0: promotion coupon errors, other: customer access token errors
class PaymentErrorHandler : Function<Throwable, Any> {

    val mode: Int

    val manager: PaymentDataManager

    constructor(manager: PaymentDataManager, mode: Int) {
        this.mode = mode
        this.manager = manager
    }

    override fun apply(error: Throwable): Any {
        if (mode == 0) {
            Logger.logError("PaymentDataManager::ERROR :: fetchPromotionCoupon :" + error)
            if (PaymentFailureMapper.toPaymentErrorCode(error) == PaymentFailureType.COUPON_DISTRIBUTION_MAX_PER_CUSTOMER) {
                manager.local.setPromotionCouponIssued(true)
            }
        } else {
            Logger.logError("PaymentDataManager::ERROR :: getCustomerAccessToken :" + error)
            // The throwable is first converted by ApiErrorHandler's mapHttpError, and only then
            // classified into a PaymentFailureType.
            val failureType = PaymentFailureMapper.toPaymentErrorCode(ApiErrorHandler(JsonParser(Gson())).mapHttpError(error))
            if (manager.isSmsAuthCompleted) manager.failureSubject.onNext(failureType)
            if (failureType === PaymentFailureType.PAYMENT_NETWORK_NOT_AVAILABLE) return "error"
            return ""
        }
        // Only reached in mode 0, because the other branch always returns before this line.
        return false
    }
}
