package app.payment.model

/**
 * The pay settings published through remote config: the registration promotion code, whether
 * payment is suspended for maintenance, and whether d-pay and credit card registration are open.
 */
data class SessionState(
    val promotionCode: String?,
    val isPaymentSuspended: Boolean,
    val isDPayAvailable: Boolean,
    val isCreditCardAvailable: Boolean
) {
    /** A session whose payments are not suspended. */
    val isValid: Boolean get() = !isPaymentSuspended
}
