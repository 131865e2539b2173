package payment

import app.dormetor.PaymentFailureType
import app.payment2.ProvisionState
import kotlin.jvm.internal.Lambda

class UnregisteredCardCheck(val manager: PaymentDataManager) : Lambda<Any>(1), (String) -> Any {
    override fun invoke(cardId: String): Any {
        val unregistered = cardId.isEmpty()
        // Stores UNREGISTERED and raises the missing-information failure only on the transition,
        // so repeated empty ids do not re-emit.
        if (unregistered && !manager.payStatus.isUnregistered) {
            manager.local.setPayStatus(ProvisionState.UNREGISTERED.text)
            manager.failureSubject.c(PaymentFailureType.PAYMENT_INFORMATION_MISSING)
        }
        // Registration is still attempted even when the card id is empty.
        return manager.cspHelper.registerCard(cardId)
    }
}
