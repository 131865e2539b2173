/*
 * Takes a Disposable, as a subscribe hook does, and sets registrationPending to true.
 */
package payment

import io.reactivex.rxjava3.disposables.Disposable

class SetLoadedFlagFunction(val manager: PaymentDataManager) : (Disposable) -> Unit {

    override fun invoke(ignored: Disposable) {
        manager.registrationPending = true
    }
}
