/*
 * Handles a successful accounts fetch. It copies the result into a fresh AccountResult2, looks up
 * the stored designated_id among bank accounts, credit cards and dPay entries, and derives the
 * default payment method from the match. A match is saved as JSON under default_card and published
 * on defaultPaymentMethodSubject. With no match, that preference is removed and an empty method is
 * published instead. The account list goes out on accountSubject last.
 */
package payment

import app.log.Logger
import app.payment.model.AccountResult2
import app.payment2.DefaultPaymentMethod
import app.util.AppUtils
import com.quamenix.data.common.entity.SPAResponseT
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

internal class FetchPaymentAccountsHandler(private val manager: PaymentDataManager) : Lambda<Unit>(1),
    Function1<SPAResponseT<AccountResult2>, Unit> {
    override fun invoke(t: SPAResponseT<AccountResult2>) {
        Logger.logVerbose("PaymentDataManager::SUCCESS::fetchPaymentAccounts")
        val paymentAccounts = t.result
        val pref = manager.local.sharedPreferences
        val default = pref.getString("designated_id", "")
        val list = AccountResult2(
            paymentAccounts?.bankAccounts,
            paymentAccounts?.creditCards,
            paymentAccounts?.dPay
        )

        Logger.logVerbose("PaymentDataManager::default: $default, list : $list")

        // Each lookup takes the first entry whose code equals the stored ID; a null list or null
        // result gives null.
        val selectedBankAccount =
            paymentAccounts?.bankAccounts?.firstOrNull { it.registeredBankAccountCode == default }
        val selectedCard =
            paymentAccounts?.creditCards?.firstOrNull { it.storecardDesignatedCode == default }
        val selectedDPay = paymentAccounts?.dPay?.firstOrNull { it.dPayDesignatedCode == default }

        // Later checks overwrite earlier ones, so if several lists match, dPay wins over credit
        // card, which wins over bank account.
        var defaultPayment: DefaultPaymentMethod? = null
        if (selectedBankAccount != null) {
            defaultPayment = DefaultPaymentMethod(
                selectedBankAccount.registeredBankAccountCode ?: "",
                "UQPAY_BANK",
                selectedBankAccount.paymentMethodId ?: ""
            )
        }
        if (selectedCard != null) {
            defaultPayment = DefaultPaymentMethod(
                selectedCard.storecardDesignatedCode ?: "",
                "UQPAY_CREDIT_CARD",
                selectedCard.paymentMethodId ?: ""
            )
        }
        if (selectedDPay != null) {
            defaultPayment = DefaultPaymentMethod(
                selectedDPay.dPayDesignatedCode ?: "",
                "UQPAY_D_PAY",
                selectedDPay.paymentMethodId ?: ""
            )
        }

        Logger.logVerbose("PaymentDataManager::defaultPayment : $defaultPayment")

        if (defaultPayment != null) {
            // A new Gson instance is built for each call.
            val defaultJson = Gson().toJson(defaultPayment)

            Logger.logVerbose(AppUtils.concatStrings("putDefaultCard : ", defaultJson))

            AppUtils.putStringPref(
                pref,
                "default_card",
                defaultJson
            )

            manager.defaultPaymentMethodSubject.onNext(defaultPayment)
        } else {
            Logger.logVerbose("removeDefaultCard")
            // apply() writes the removal to disk asynchronously.
            pref.edit().remove("default_card").apply()
            manager.defaultPaymentMethodSubject.onNext(DefaultPaymentMethod("", "", ""))
        }
        // Subscribers to accountSubject therefore always see the default-method update first.
        manager.accountSubject.onNext(list)
    }
}
