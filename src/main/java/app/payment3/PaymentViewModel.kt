/*
 * Holds the account and payment managers for the payment screen, and exposes four event subjects
 * that action classes push into.
 */
package app.payment3

import account.AccountDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import app.dormetor.DefaultHolder
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager

class PaymentViewModel(
    val accountDataManager: AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>,
    paymentCallback: ErrorReporter,
    val paymentDataManager: PaymentDataManager
) : BaseViewModel() {

    /**
     * PublishSubject passes events only to observers subscribed at the time of onNext. Earlier
     * events are not replayed.
     */
    val submitSubject: PublishSubject<DefaultHolder> = PublishSubject.create()

    val closeSubject: PublishSubject<DefaultHolder> = PublishSubject.create()

    val retrySubject: PublishSubject<DefaultHolder> = PublishSubject.create()

    val dismissSubject: PublishSubject<DefaultHolder> = PublishSubject.create()

}
