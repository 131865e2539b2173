/*
 * Maps the fetched payment methods and a requested default card ID to the method the card screen
 * should show. It merges the fetched IDs into viewModel.selectedIds, resolves the requested ID
 * against the fetched items, and saves the result through setDefaultCard on the main thread. It
 * returns the matching method, a blank CreditCard() when the default is cleared, or
 * CreditCard(paymentMethodId = "") when the ID is not known.
 */
package app.paycard

import app.log.Logger
import app.payment2.BasePaymentMethod
import app.payment2.CreditCard
import app.payment2.PaymentMethods
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.Pair

internal class SelectDefaultCardHandler(private val viewModel: PaymentCardViewModel) :
        (Pair<PaymentMethods, String>) -> BasePaymentMethod {
    override fun invoke(param: Pair<PaymentMethods, String>): BasePaymentMethod = with(param) {
        val paymentCardId = second
        // Set first, so every path below counts the default-card step as done.
        viewModel.isDefaultCardSet = true
        with(viewModel.selectedIds) {

            // Drop the cached IDs when the fetched cards outnumber them
            if (isNotEmpty() && (first.creditCards.isNotEmpty() || first.bankAccounts.isNotEmpty())) {
                // For example, two cached IDs against three credit cards and one bank account
                // clear the cache before the refill.
                if (size < (first.creditCards.size + first.bankAccounts.size)) {
                    clear()
                }
            }

            // A method with a null cardId adds "" to the cache.
            val paymentCardIdList = first.items.map { it.cardId ?: "" }
            Logger.logVerbose("getDefaultCard BFF code list : $paymentCardIdList")
            addAll(paymentCardIdList)
            Logger.logVerbose("getDefaultCard $paymentCardId cardIdList= $this")

            // The cache may hold IDs from earlier calls, so an ID that passes contains here can
            // still have no match in this fetch and land in the clearing branch.
            return@with if (paymentCardId.isEmpty() || contains(paymentCardId)) {
                val defaultCardId = paymentCardId
                val paymentMethod = first.items.find {
                    defaultCardId == it.cardId
                }

                val paymentDataManager = viewModel.paymentDataManager

                // No matching card, or no ID requested while a card is already selected: clear the default
                if (paymentMethod == null ||
                        defaultCardId.isEmpty() && viewModel.selectedCard.get()?.cardId != null) {
                    // Both writes run on AndroidSchedulers.mainThread() and are tied to the view
                    // model's disposables, so they stop when it clears them.
                    paymentDataManager.setDefaultCard("", false)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                            .addTo(viewModel.disposables)
                    // A blank CreditCard stands for "no default" to the caller.
                    CreditCard()
                } else {
                    paymentDataManager.setDefaultCard(
                            paymentMethod.cardId ?: "", paymentMethod.cardId != defaultCardId)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                            .addTo(viewModel.disposables)
                    // Returns the fetched item itself, not a copy.
                    paymentMethod
                }
            } else {
                // An ID that is not in the cache changes nothing stored and returns a card with an
                // empty paymentMethodId.
                CreditCard(paymentMethodId = "")
            }
        }
    }
}
