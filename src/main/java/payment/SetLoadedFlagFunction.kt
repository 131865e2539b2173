package payment

import no.b_2
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class SetLoadedFlagFunction(val manager: PaymentDataManager) : Lambda<Unit>(1), (b_2) -> Unit {

    override fun invoke(ignored: b_2) {
        // Set on subscription, before any result arrives.
        manager.registrationPending = true
    }
}
