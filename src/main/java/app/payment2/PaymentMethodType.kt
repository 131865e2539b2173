/*
 * Lists payment method kinds, each carrying a two-digit string code.
 */
package app.payment2

/**
 * 支払い方法種別列挙体
 */
enum class PaymentMethodType {

    /** クレジットカード */
    CREDIT_CARD("01"),

    /** 銀行振込口座 */
    BANK_ACCOUNT("02"),

    /** d払い */
    D_PAY("11"),

    /** 不明 */
    UNKNOWN("00");

    constructor(code: String) {
        this.code = code
    }

    val code: String
}
