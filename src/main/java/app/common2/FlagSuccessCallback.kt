package app.common2

class FlagSuccessCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The value is forwarded as Boolean or null. A result of another type throws before
        // success is called.
        callback.success(result as Boolean?)
    }
}
