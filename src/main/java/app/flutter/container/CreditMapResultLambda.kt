package app.flutter.container

/**
 * Completes the Flutter result with the value cast to a string map.
 */
class CreditMapResultLambda(result: um.i_2) : (Any?) -> Unit {
    private val result: um.j_2.d_2 = result

    override fun invoke(it: Any?) {
        result.success(it as Map<String, String>)
    }
}
