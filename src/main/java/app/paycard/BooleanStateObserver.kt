/*
 * Function object that copies each Boolean it receives into viewModel.isCardListLoading through
 * set.
 */
package app.paycard

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BooleanStateObserver(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel.isCardListLoading.set(value)
    }
}
