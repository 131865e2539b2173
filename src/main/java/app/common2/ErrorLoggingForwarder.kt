package app.common2

import cq.Lambda

class ErrorLoggingForwarder(
    private val errorCallback: (Throwable) -> Unit
) : Lambda(1), (Throwable) -> Unit {
    /**
     * The error is logged first and then passed on to the wrapped callback unchanged.
     */
    override fun invoke(e: Throwable) {
        bu.a_2.a.h("error on useCase level", e)
        this.errorCallback(e)
    }
}
