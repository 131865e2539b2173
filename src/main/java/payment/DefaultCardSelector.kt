/*
 * Maps an account result and a stored default card ID to the payment methods plus the card ID to
 * treat as default. If the card list is empty, or already holds the stored ID, the pair passes
 * through unchanged. Otherwise the manager's saved default is reset, either to the first card
 * flagged as default, which is also pushed on basePaymentMethodSubject, or to an empty ID.
 */
package payment

import app.log.Logger
import app.payment.model.AccountResult2
import app.payment2.PaymentMethods
import app.util.AppUtils
import kotlin.jvm.internal.Lambda

internal class DefaultCardSelector(val manager: PaymentDataManager, private val setDefault: Boolean) :
    Lambda<Pair<PaymentMethods, String?>>(1), Function1<Pair<AccountResult2, String?>, Pair<PaymentMethods, String?>> {
    override fun invoke(dPair: Pair<AccountResult2, String?>): Pair<PaymentMethods, String?> {
        val accounts = dPair.first
        val defaultCardId = dPair.second

        Logger.logVerbose("getDefaultCard accounts = $accounts")

        Logger.logVerbose("getDefaultCard  = $defaultCardId")

        val paymentCards = PaymentMethods(accounts, defaultCardId ?: "")

        val cards = paymentCards.items
        if (cards.isEmpty()) {
            return Pair(paymentCards, defaultCardId)
        } else if (!defaultCardId.isNullOrEmpty() && cards.any { it.cardId == defaultCardId }) {
            // Already default card is selected
            return Pair(paymentCards, defaultCardId)
        }

        Logger.logVerbose(
            AppUtils.newBuilderStrings(
                "getPaymentCards t: ",
                defaultCardId.toString(),
                " , "
            ).append(cards.map { it.cardId }).toString()
        )

        // When setDefault is on but no card is flagged as default, an empty ID is both saved and
        // returned.
        return if (setDefault) {
            val card = cards.firstOrNull { it.isDefault }

            val cardId = card?.cardId ?: ""

            // The save is started fire-and-forget; its outcome does not affect the returned pair.
            manager.setDefaultCard(cardId, true).subscribe()

            if (card != null) {
                manager.basePaymentMethodSubject.onNext(card)
            }

            Pair(paymentCards, card?.cardId ?: "")
        } else {
            manager.setDefaultCard("", true).subscribe()

            Pair(paymentCards, "")
        }
    }
}
