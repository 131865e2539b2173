/*
 * Account types with a label resource plus codeCSP and codeBFF values; NONE has empty codes.
 */
package app.bankaccount

import com.norvovel.R
import java.io.Serializable

enum class DepositType(val resId: Int, val codeCSP: String, val codeBFF: String) : Serializable {

    NONE(R.string.lib_payment_bank_input_form_deposit_type_none, "", ""),
    SAVINGS(R.string.text_uqpay_deposit_type_ordinary_deposit_label, "1", "SAVINGS_ACCOUNT"),
    CHECKING(R.string.text_uqpay_deposit_type_current_account, "2", "CHECKING_ACCOUNT")
}
