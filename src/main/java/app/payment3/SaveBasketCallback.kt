package app.payment3

import app.payment2.CardStatus
import io.flutter.plugin.common.MethodChannel
import payment.PaymentDataManager
import reactive.Emitter
import reactive.SubscribeAction

/**
 * Subscribe action chosen by kind. Kinds 0 and 1 need a PaymentCardListViewModel as target and the
 * other kinds need a MethodChannel.Result.
 */
class SaveBasketCallback(val target: Any, val kind: Int) : SubscribeAction {
    override fun subscribe(emitter: Emitter) {
        when (kind) {
            0 -> {
                val model: PaymentCardListViewModel = target as PaymentCardListViewModel
                PaymentDataManager.fetchPaymentAccounts(model.paymentManager, 3)
            }
            1 -> {
                val model: PaymentCardListViewModel = target as PaymentCardListViewModel
                val state: CardStatus? =
                    model.paymentManager.getDeactivationState()
                // A null deactivation state emits nothing.
                if (state != null) model.cardStatusRelay.accept(
                    state
                )
            }
            else -> {
                val result: MethodChannel.Result =
                    target as MethodChannel.Result
                result.error("Save basket info failed", null, null)
            }
        }
    }

}
