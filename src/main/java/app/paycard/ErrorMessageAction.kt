/*
 * Zero-argument function object that, when invoked, passes its stored message to
 * viewModel.setDefaultCard.
 */
package app.paycard

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ErrorMessageAction(
    val fragment: PayCardFragment,
    val message: String
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = fragment.viewModel.setDefaultCard(message)
}
