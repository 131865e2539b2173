package payment

import io.reactivex.subjects.PublishSubject.create
import v6.ActionResult

internal class PaymentDataStore(val remote: PaymentRemote) {

    val openIdSubject = create<DPayResult>()
    val accountSubject = create<DPayResult>()
    val tokenSubject = create<ActionResult>()

    val stringSubject = create<String>()
}
