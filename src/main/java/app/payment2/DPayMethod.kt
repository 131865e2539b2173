/*
 * Builds the d払い payment method: it has no number, brand DPAY, is enabled, and starts out
 * non-default.
 */
package app.payment2

import app.cardpayment.CardBrand

class DPayMethod(
    paymentMethodId: String? = "",
    cardId: String? = "",
    registrationDateTime: String? = ""
) : BasePaymentMethod(
    type = PaymentMethodType.D_PAY,
    registrationDateTime = registrationDateTime,
    isDefault = false,
    paymentMethodId = paymentMethodId,
    cardId = cardId,
    cardBrand = CardBrand.DPAY,
    number = null,
    enabled = true
)
