package app.flutter.container

/**
 * On error the Flutter result is completed with null so the Dart caller always gets an answer.
 */
class CreditNullResultLambda(result: um.i_2) : (Throwable) -> Unit {
    private val result: um.j_2.d_2 = result

    override fun invoke(it: Throwable) {
        result.success(null)
    }
}
