package app.common

import android.app.Application
import android.content.Context
import app.callback.BackgroundTask
import app.flutter.container.BankPayWebPageDelegate
import app.flutter.container.CreditWebPageDelegate
import app.payment.CyvotecRequestTask
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import io.reactivex.rxjava3.core.Single

class ContextHolder(
    context: Application
) {
    /**
     * Holds the Application as a plain Context, so callers keep no shorter-lived Activity context.
     */
    val context: Context = context

    // The CyvotecPitt SDK calls Flutter makes (UserDataRepository): each runs its SDK task when
    // subscribed and answers the task's result map.
    fun initializePayment(mode: String): Single<*> = BackgroundTask(8, mode, this).single()

    fun registerBankAccount(info: PayBankRegistrationInfo, delegate: BankPayWebPageDelegate): Single<*> =
        BackgroundTask(5, info, delegate).single()

    fun registerCreditCard(info: PayCreditCardRegistrationInfo, delegate: CreditWebPageDelegate): Single<*> =
        BackgroundTask(6, info, delegate).single()

    fun queryAccountStatus(accountType: String?, accountMethod: String): Single<*> =
        BackgroundTask(7, accountMethod, accountType).single()

    fun registerCustomer(customerAccessToken: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(customerAccessToken, CyvotecRequestTask.OP_JAID))

    fun fetchCyvotecBank(bankCode: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(bankCode, CyvotecRequestTask.OP_BANK))

    fun requestOtp(paymentMethodId: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_TOKEN))

    fun deletePaymentMethod(paymentMethodId: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_DELETE))

    // The SDK tasks answer a map, never null.
    private fun BackgroundTask.single(): Single<Any> = Single.fromCallable { call()!! }
}
