/*
 * View model shared with CvvDescriptionDialogFragment, which dismisses itself on each
 * closeDialogEvents emission.
 */
package app.cardpayment

import app.payment.BaseViewModel
import app.dormetor.DefaultHolder
import io.reactivex.subjects.PublishSubject

class CardPaymentViewModel : BaseViewModel() {
    val closeDialogEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
}
