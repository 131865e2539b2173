package app.common2

class MapSuccessCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A null or non-map result throws here. Wrong key or value types pass unchecked.
        @Suppress("UNCHECKED_CAST")
        callback.success(result as Map<String, Any?>)
    }
}
