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
    fun initializePayment(mode: String): Single<*> = Single.fromCallable(BackgroundTask(8, mode, this))

    fun registerBankAccount(info: PayBankRegistrationInfo, delegate: BankPayWebPageDelegate): Single<*> =
        Single.fromCallable(BackgroundTask(5, info, delegate))

    fun registerCreditCard(info: PayCreditCardRegistrationInfo, delegate: CreditWebPageDelegate): Single<*> =
        Single.fromCallable(BackgroundTask(6, info, delegate))

    fun queryAccountStatus(accountType: String?, accountMethod: String): Single<*> =
        Single.fromCallable(BackgroundTask(7, accountMethod, accountType))

    fun registerCustomer(customerAccessToken: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(customerAccessToken, CyvotecRequestTask.OP_JAID))

    fun fetchCyvotecBank(bankCode: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(bankCode, CyvotecRequestTask.OP_BANK))

    fun requestOtp(paymentMethodId: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_TOKEN))

    fun deletePaymentMethod(paymentMethodId: String): Single<*> =
        Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_DELETE))
}
