package payment

import app.log.Logger
import app.payment.model.AccountResult2
import app.payment2.PaymentMethods
import app.util.AppUtils
import kotlin.jvm.internal.Lambda
import po.a_2
import so.h_2

internal class DefaultCardSelector(val manager: PaymentDataManager, private val setDefault: Boolean) :
    Lambda<Pair<PaymentMethods, String?>>(1), Function1<Pair<AccountResult2, String?>, Pair<PaymentMethods, String?>> {
    override fun invoke(dPair: Pair<AccountResult2, String?>): Pair<PaymentMethods, String?> {
        val accounts = dPair.first
        val t = dPair.second

        Logger.logVerbose("getDefaultCard accounts = $accounts")

        Logger.logVerbose("getDefaultCard  = $t")

        val paymentCards = PaymentMethods(accounts, t ?: "")

        val cards = paymentCards.items
        if (cards.isEmpty()) {
            return Pair(paymentCards, t)
        } else if (!t.isNullOrEmpty() && cards.any { it.cardId == t }) {
            // Already default card is selected
            return Pair(paymentCards, t)
        }

        Logger.logVerbose(
            AppUtils.newBuilderStrings(
                "getPaymentCards t: ",
                t,
                " , "
            ).append(cards.map { it.cardId }).toString()
        )

        return if (setDefault) {
            val card = cards.firstOrNull { it.isDefault }

            val cardId = card?.cardId ?: ""

            a_2.dispose(manager.setDefaultCard(cardId, true).j() as h_2)

            if (card != null) {
                manager.defaultCardSubject.c(card)
            }

            Pair(paymentCards, card?.cardId ?: "")
        } else {
            a_2.dispose(manager.setDefaultCard("", true).j() as h_2)

            Pair(paymentCards, "")
        }
    }
}
