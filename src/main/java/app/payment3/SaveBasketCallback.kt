/*
 * Completable body whose kind selects the work. 0 asks the manager to fetch payment accounts, and
 * 1 pushes the manager's deactivation state into cardStatusRelay when there is one. Any other kind
 * reports a failure to a Flutter MethodChannel result. The emitter completes after the branch in
 * all three cases, so subscribers learn only that the step ran.
 */
package app.payment3

import app.payment2.DeviceStatus
import io.flutter.plugin.common.MethodChannel
import payment.PaymentDataManager
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class SaveBasketCallback(val target: Any, val kind: Int) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            0 -> {
                val model: PaymentCardListViewModel = target as PaymentCardListViewModel
                model.manager.fetchPaymentAccounts()
            }
            1 -> {
                val model: PaymentCardListViewModel = target as PaymentCardListViewModel
                val state: DeviceStatus? =
                    model.manager.getDeactivationState()
                if (state != null) model.cardStatusRelay.onNext(
                    state
                )
            }
            else -> {
                val result: MethodChannel.Result =
                    target as MethodChannel.Result
                // Sends only an error code, with no message or details, which the Dart side
                // receives as a PlatformException.
                result.error("Save basket info failed", null, null)
            }
        }
        emitter.onComplete()
    }

}
