package app.common2

class StringSuccessCallback2(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Null passes through. A non-string result throws before success is called.
        callback.success(result as String?)
    }
}
