package app.payment2

import app.cardpayment.CardBrand

/**
 * 銀行口座
 */
class BankAccount(
    val accountNumber: String?,
    val bankCode: String?,
    cardId: String?,
    registrationDateTime: String,
    paymentMethodId: String,
    cardBrand: CardBrand
) : BasePaymentMethod(PaymentMethodType.BANK_ACCOUNT, registrationDateTime, false, paymentMethodId, cardId, cardBrand, accountNumber, true) {

    /**
     * 表示用番号
     */
    val maskedNumber: String = "${bankCode.orEmpty()}${accountNumber.orEmpty()}"
}
