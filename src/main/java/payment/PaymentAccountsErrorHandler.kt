/*
 * Handles a failed accounts fetch by logging it, forwarding it on errorSubject and publishing an
 * empty AccountResult2, with two status-code exceptions.
 */
package payment

import app.log.Logger
import app.payment.model.AccountResult2
import app.util.AppUtils
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import kotlin.jvm.internal.Lambda

internal class PaymentAccountsErrorHandler(private val manager: PaymentDataManager) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.logError(
            AppUtils.concatThrowable(
                "PaymentDataManager::ERROR :: fetchPaymentAccounts :",
                e
            )
        )
        // Only ApiException and SpaException carry a code; any other throwable counts as 0.
        val errorCode = when (e) {
            is ApiException -> e.errorCode
            is SpaException -> e.errorCode
            else -> 0
        }
        if (errorCode != 401) {
            manager.errorSubject.onNext(e)
        }
        // A 404 after SMS auth is complete leaves accountSubject untouched; a 401 is not forwarded
        // but still publishes empty accounts.
        if (errorCode != 404 || !manager.isSmsAuthCompleted) {
            manager.accountSubject.onNext(AccountResult2(null, null, null))
        }
    }
}
