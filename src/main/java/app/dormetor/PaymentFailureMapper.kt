/*
 * Turns a thrown error into a PaymentFailureType. For ApiException it looks up errorCode in one
 * table, then matches errorMessage as an id. For SpaException it looks up the HTTP status in
 * another table, then matches the code. Missing network maps to its own type, and anything else is
 * DEFAULT.
 */
package app.dormetor

import app.log.Logger
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException

object PaymentFailureMapper {

    private val apiErrorMappers: Map<Int, (String?) -> PaymentFailureType?> = mapOf(
        422 to { id -> when (id) {
                "#C-0002-0422" -> PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED
                else -> null
            }
        },
        404 to { id -> when (id) {
                "#C-0000-0404" -> PaymentFailureType.PAYMENT_UNLINKED
                else -> null
            }
        }
    )

    private val spaErrorMappers: Map<Int, (Int?) -> PaymentFailureType?> = mapOf(
        422 to { code ->
            when (code) {
                // A code of 0 counts here too, so a 422 with no useful code maps to the coupon
                // limit.
                0, 17057 -> PaymentFailureType.COUPON_DISTRIBUTION_MAX_PER_CUSTOMER
                else -> PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED
            }
        }
    )

    fun toPaymentErrorCode(t: Throwable): PaymentFailureType {
        return when (t) {
            is ApiException -> {
                Logger.logDebug("ApiException code = ${t.errorCode}, id = ${t.errorMessage}")
                // Examples: 404 with "#C-0000-0404" gives PAYMENT_UNLINKED. 404 with any other id
                // makes the lambda return null, so the result is OTHER_API_ERROR. So does a 500,
                // which has no table entry.
                apiErrorMappers[t.errorCode]?.invoke(t.errorMessage)
                    ?: PaymentFailureType.OTHER_API_ERROR
            }
            is SpaException -> {
                Logger.logDebug("SpaException statusCode = ${t.errorHttpStatus} code = ${t.errorCode} ")
                // A 422 whose code is null or anything but 0 or 17057 gives
                // PAYMENT_REGISTRATION_BLOCKED; any other status falls to DEFAULT.
                spaErrorMappers[t.errorHttpStatus]?.invoke(t.errorCode) ?: PaymentFailureType.DEFAULT
            }
            is NetworkNotAvailableException -> {
                Logger.logDebug("NetworkNotAvailableException")
                PaymentFailureType.PAYMENT_NETWORK_NOT_AVAILABLE
            }
            else -> PaymentFailureType.DEFAULT
        }
    }
}
