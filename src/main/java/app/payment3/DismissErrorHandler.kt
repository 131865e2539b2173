package app.payment3

import app.dormetor.Signal

/**
 * Any error is turned into a dismiss signal, whatever its type.
 */
class DismissErrorHandler(private val viewModel: CardDeactivateViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.dismissSubject.c(Signal)
    }
}
