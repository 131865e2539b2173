package app.common2

import cq.Lambda

object LogErrorHandler : Lambda(1), (Throwable) -> Unit {
    /**
     * The throwable's message is written into the log line, and the throwable itself is logged
     * too.
     */
    override fun invoke(e: Throwable) {
        bu.a_2.a.e(a0.c_2.m("error: ", e.message), e)
    }
}
