/*
 * Action that either saves a provision state's text to local preferences, or logs it and emits it
 * on paymentFeatureSubject. Which one it does is fixed by the constructor used.
 */
package payment

import app.log.Logger
import io.reactivex.rxjava3.functions.Action
import app.payment2.ProvisionState

// mode 0: store the pay status, other: publish it
class PayStatusUpdater : Action {

    val mode: Int

    val manager: PaymentDataManager

    val payStatus: ProvisionState

    /**
     * The (manager, status) parameter order selects mode 0, which stores the status.
     */
    constructor(manager: PaymentDataManager, payStatus: ProvisionState) {
        this.mode = 0
        this.manager = manager
        this.payStatus = payStatus
    }

    /**
     * The (status, manager) parameter order selects mode 1, which publishes the status.
     */
    constructor(payStatus: ProvisionState, manager: PaymentDataManager) {
        this.mode = 1
        this.manager = manager
        this.payStatus = payStatus
    }

    override fun run() {
        if (mode == 0) {
            manager.local.setPayStatus(payStatus.text)
        } else {
            Logger.logDebug("[PaymentDataManager] putPayStatus status = $payStatus")
            manager.paymentFeatureSubject.onNext(payStatus)
        }
    }
}
