package app.common2

class BooleanSuccessCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Null is accepted as well as a Boolean. Any other type throws ClassCastException.
        callback.success(result as Boolean?)
    }
}
