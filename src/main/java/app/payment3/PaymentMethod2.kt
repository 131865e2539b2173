/*
 * Describes each payment-method button: its index, icon, title and description resources.
 */
package app.payment3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norvovel.R

enum class PaymentMethod2(

    val index: Int,

    @DrawableRes
    val image: Int,

    @StringRes
    val title: Int,

    @StringRes
    val description: Int,

    ) {

    BANK(
        0, R.drawable.lib_payment_ic_banc_account_payment, R.string.text_uqpay_payment_bank,
        R.string.text_uqpay_payment_bank_description
    ),
    CREDITCARD(
        1, R.drawable.lib_payment_ic_creditcard_account_payment,
        R.string.text_uqpay_payment_creditcard,

        R.string.text_uqpay_payment_creditcard_description
    ),
    /**
     * Has the same index, icon and title as CREDITCARD and differs only in description, so index
     * does not identify an entry uniquely. PaymentMethodController picks this entry when credit
     * cards are unavailable in the session.
     */
    UNREGISTER_CREDITCARD(
        1,
        R.drawable.lib_payment_ic_creditcard_account_payment,
        R.string.text_uqpay_payment_creditcard,
        R.string.text_uqpay_error_credit_card_description
    ),
    DPAY(
        2, R.drawable.lib_payment_ic_dpay_account_payment,
        R.string.text_d_pay,

        R.string.text_uqpay_payment_d_pay_description
    )
}
