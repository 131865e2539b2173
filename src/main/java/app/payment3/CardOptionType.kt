package app.payment3

import androidx.annotation.DrawableRes
import app.payment2.BasePaymentMethod
import app.payment2.PaymentMethodType
import com.norvovel.R

/**
 * The option rows of the payment sheets: [titles] and [images] go by row. NORMAL and DEFAULT act on
 * one account (row 0 sets it as default, or edits the default one; row 1 removes it); ADD lists
 * bank, d払い and credit card, ADD_EXCEPT_DPAY the same without d払い.
 */
enum class CardOptionType(val titles: List<Int>, var images: List<Int>) {
    NORMAL(
        listOf(R.string.text_uqpay_set_default_payment, R.string.text_uqpay_remove),
        listOf(R.drawable.lib_payment_ic_creditcard_account_payment, R.drawable.lib_payment_ic_common_add)
    ),
    DEFAULT(
        listOf(R.string.text_uqpay_change_default_payment, R.string.text_uqpay_remove),
        listOf(R.drawable.lib_payment_ic_common_check_teal, R.drawable.lib_payment_ic_common_add)
    ),
    ADD(
        listOf(R.string.text_uqpay_payment_bank, R.string.text_d_pay, R.string.text_uqpay_payment_creditcard),
        listOf(
            R.drawable.lib_payment_ic_banc_account_payment,
            R.drawable.lib_payment_ic_dpay_account_payment,
            R.drawable.lib_payment_ic_creditcard_account_payment
        )
    ),
    ADD_EXCEPT_DPAY(
        listOf(R.string.text_uqpay_payment_bank, R.string.text_uqpay_payment_creditcard),
        listOf(R.drawable.lib_payment_ic_banc_account_payment, R.drawable.lib_payment_ic_creditcard_account_payment)
    )
}

/**
 * The icon of the account's own kind, shown on its "set as default" row.
 */
@DrawableRes
fun getNormalImageRes(account: BasePaymentMethod): Int = when (account.type) {
    PaymentMethodType.BANK_ACCOUNT -> R.drawable.lib_payment_ic_banc_account_payment
    PaymentMethodType.D_PAY -> R.drawable.lib_payment_ic_dpay_account_payment
    else -> R.drawable.lib_payment_ic_creditcard_account_payment
}
