package app.common2

class ErrorReportCallback(
    private val callback: um.j_2.d_2,
) : (Throwable) -> Unit {
    /**
     * Every failure is reported with three empty strings. The throwable's details are not passed
     * on.
     */
    override fun invoke(result: Throwable) {
        callback.error("", "", "")
    }
}
