/*
 * Action applying a boolean by mode. Mode 1 stores the SMS auth flag, then calls
 * publishSmsAuthState. Mode 0 logs device registration, emits true on deviceRegistrationSubject
 * only when completed is false, and clears registrationPending. Any other mode logs the flag and
 * emits it on smsAuthCompletedSubject.
 */
package payment

import app.log.Logger
import io.reactivex.rxjava3.functions.Action

// mode 0: device registration completed, 1: store the SMS auth flag, other: publish the SMS auth flag
class StateUpdater : Action {

    val mode: Int

    val manager: PaymentDataManager

    val completed: Boolean

    /**
     * The two-argument constructor always selects mode 1, the store-and-publish path.
     */
    constructor(manager: PaymentDataManager, completed: Boolean) {
        this.mode = 1
        this.manager = manager
        this.completed = completed
    }

    constructor(completed: Boolean, manager: PaymentDataManager, mode: Int) {
        this.mode = mode
        this.manager = manager
        this.completed = completed
    }

    override fun run() {
        when (mode) {
            1 -> {
                manager.local.sharedPreferences.edit().putBoolean("sms_auth_completed", this.completed).apply()
                // Runs after apply(), which updates the in-memory preferences immediately, so the
                // new flag is already readable here.
                manager.publishSmsAuthState()
            }
            else -> {
                if (mode == 0) {
                    Logger.logDebug("****** registerDeviceId : complete ")
                    // The subject fires only when completed is false.
                    if (!this.completed) manager.deviceRegistrationSubject.onNext(true)
                    manager.registrationPending = false
                } else {
                    Logger.logDebug("[PaymentDataManager] putSmsAuthCompleted = " + this.completed.toString())
                    manager.smsAuthCompletedSubject.onNext(this.completed)
                }
            }
        }
    }
}
