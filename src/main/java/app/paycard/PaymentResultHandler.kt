/*
 * Publishes the promotion image on viewModel.accountSubject only when the response result has a
 * non-empty id. A null result, or a null or empty id, emits nothing, so result is non-null
 * wherever the !! is reached.
 */
package app.paycard

import app.payment.model.PromotionResult
import com.quamenix.data.common.entity.SPAResponseT
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PaymentResultHandler(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
        Function1<SPAResponseT<PromotionResult>, Unit> {
    override fun invoke(response: SPAResponseT<PromotionResult>) {
        if (!response.result?.id.isNullOrEmpty()) {
            viewModel.accountSubject.onNext(response.result!!.image)
        }
    }
}
