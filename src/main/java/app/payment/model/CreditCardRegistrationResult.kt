/*
 * Holds the outcome of a card registration as three non-null strings.
 */
package app.payment.model

data class CreditCardRegistrationResult (
    val maskedNumber: String,
    val limitType: String,
    val paymentMethodId: String
)
