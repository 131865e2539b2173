/*
 * Counts down the given milliseconds with one-second ticks that do nothing. On finish it emits
 * false on smsCountdownSubject.
 */
package payment

import android.os.CountDownTimer

class SmsAuthCountdownTimer : CountDownTimer {

    val manager: PaymentDataManager

    constructor(milliSec: Long, manager: PaymentDataManager) : super(milliSec, 1000) {
        this.manager = manager
    }

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        manager.smsCountdownSubject.onNext(false)
    }
}
