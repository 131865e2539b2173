/*
 * When the card id is empty and the pay status is not already unregistered, resets the stored
 * status to UNREGISTERED and emits PAYMENT_INFORMATION_MISSING.
 */
package payment

import app.dormetor.PaymentFailureType
import app.payment2.ProvisionState
import io.reactivex.rxjava3.core.Single

class UnregisteredCardCheck(val manager: PaymentDataManager) : (String) -> Single<Any> {
    override fun invoke(cardId: String): Single<Any> {
        val unregistered = cardId.isEmpty()
        if (unregistered && !manager.getPayStatus().isUnregistered) {
            manager.local.setPayStatus(ProvisionState.UNREGISTERED.text)
            manager.failureSubject.onNext(PaymentFailureType.PAYMENT_INFORMATION_MISSING)
        }
        // Reached for every id, including an empty one, after any status reset above.
        return manager.cspHelper.registerCard(cardId)
    }
}
