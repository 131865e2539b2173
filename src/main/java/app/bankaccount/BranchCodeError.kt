/*
 * Branch code validation states, each with the string resource shown for it.
 */
package app.bankaccount

import com.norvovel.R

enum class BranchCodeError(val resId: Int) {

    NONE(R.string.lib_payment_bank_input_form_branch_code_error_none),
    MISSING_DIGITS(R.string.text_uqpay_error_branch_code),
    NO_CONFIRMATION(R.string.lib_payment_bank_input_form_branch_code_error_no_confirmation)
}
