/*
 * Wraps a credit-card registration in a deferred Single, ignoring the invoke argument. Invoke
 * normalises the inputs and builds a CardRegistrationTask with the manager's CSP helper. The task
 * runs on subscription.
 */
package payment

import app.payment.CardRegistrationTask
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import app.payment.model.CreditCardRegistrationResult
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Lambda

class CreditCardRegistration(
        val manager: PaymentDataManager,
        val cardNumber: String,
        val expirationDate: String,
        val cvv: String,
        val cardholderName: String,
        val delegate: CSPAccountCreditDelegate) : Lambda<Single<CreditCardRegistrationResult>>(1), (Any) -> Single<CreditCardRegistrationResult> {

    /**
     * Every whitespace character is stripped from the card number ("1234 5678" becomes
     * "12345678"), and every slash is stripped from the expiry (MM/YY becomes MMYY).
     */
    override fun invoke(ignored: Any): Single<CreditCardRegistrationResult> = Single.fromCallable(CardRegistrationTask(manager.cspHelper,
            cardNumber.replace("\\s".toRegex(), ""), expirationDate.replace("/".toRegex(), ""),
            cvv, cardholderName, delegate)).map { it as CreditCardRegistrationResult }
}
