/*
 * Carries deposit-type choices from the dialog to its subscribers.
 */
package app.bankaccount

import app.payment.BaseViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class DepositTypeViewModel : BaseViewModel() {

    val depositTypeSelected = PublishSubject.create<DepositType>()
}
