package app.common2

class ToggleSuccessCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A Boolean or null is forwarded unchanged. Other types throw before the callback runs.
        callback.success(result as Boolean?)
    }
}
