package app.common2

class ListSuccessCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Null passes through, and the cast does not check element types.
        callback.success(result as List<String?>?)
    }
}
