/*
 * Each case passes one throwable to `toPaymentErrorCode` and checks the failure type it maps to.
 * The cases cover API errors, SPA errors, the no-network exception and anything else.
 */
package app.dormetor

import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that turn a failed pay call into what the pay screens tell the user. */
class PaymentFailureMapperTest {

    private fun map(t: Throwable) = PaymentFailureMapper.toPaymentErrorCode(t)

    @Test
    fun apiErrorsAreMatchedOnStatusAndErrorId() {
        // Both the status and the error id must match a rule, e.g. 422 with "#C-0002-0422".
        assertEquals(PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED, map(ApiException(422, "#C-0002-0422", null, null)))
        assertEquals(PaymentFailureType.PAYMENT_UNLINKED, map(ApiException(404, "#C-0000-0404", null, null)))
        // a known status with another id, and an unknown status, are other API errors
        assertEquals(PaymentFailureType.OTHER_API_ERROR, map(ApiException(404, "#C-0001-0404", null, null)))
        assertEquals(PaymentFailureType.OTHER_API_ERROR, map(ApiException(500, null, null, null)))
    }

    @Test
    fun spaUnprocessableIsCouponLimitOnlyForItsCodes() {
        // With status 422, code 17057 and code 0 both mean the coupon limit.
        assertEquals(PaymentFailureType.COUPON_DISTRIBUTION_MAX_PER_CUSTOMER, map(SpaException(422, 17057, null as String?)))
        assertEquals(PaymentFailureType.COUPON_DISTRIBUTION_MAX_PER_CUSTOMER, map(SpaException(422, 0, null as String?)))
        // A different code, or none at all, under 422 means registration is blocked.
        assertEquals(PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED, map(SpaException(422, 5, null as String?)))
        assertEquals(PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED, map(SpaException(422, null, null as String?)))
        // Status 500 gives DEFAULT even with code 17057, so the status is decided first.
        assertEquals(PaymentFailureType.DEFAULT, map(SpaException(500, 17057, null as String?)))
    }

    @Test
    fun noNetworkIsToldApartFromOtherFailures() {
        assertEquals(PaymentFailureType.PAYMENT_NETWORK_NOT_AVAILABLE, map(NetworkNotAvailableException()))
        // Any throwable that no rule knows maps to DEFAULT.
        assertEquals(PaymentFailureType.DEFAULT, map(IllegalStateException()))
    }
}
