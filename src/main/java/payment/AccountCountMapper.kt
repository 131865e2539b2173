/*
 * Counts an account's bank accounts plus credit cards, a null list counting as zero; dPay entries
 * are not counted.
 */
package payment

import app.payment.model.AccountResult2
import kotlin.jvm.internal.Lambda

internal object AccountCountMapper : Lambda<Int>(1), Function1<AccountResult2, Int> {
    override fun invoke(account: AccountResult2): Int {
       return (account.bankAccounts?.size ?: 0) + (account.creditCards?.size ?: 0)
    }
}
