/*
 * Lists the account-number input error states, each tied to the string resource that shows its
 * message.
 */
package app.bankaccount

import androidx.annotation.StringRes
import com.norvovel.R

/**
 * 口座番号の入力エラー
 */
enum class AccountNumberError(@StringRes val resId: Int) {

    NONE(R.string.lib_payment_bank_input_form_account_number_error_none),
    MISSING_DIGITS(R.string.text_uqpay_error_bank_account_number_01),
    NO_CONFIRMATION(R.string.text_uqpay_error_bank_account_number_02)
}
