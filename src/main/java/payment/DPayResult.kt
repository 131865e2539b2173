/*
 * Carries an OpenID outcome; the defaults describe an empty, unsuccessful result.
 */
package payment

data class DPayResult(
    val openID: String = "",
    val specifiedParameter: String = "",
    val success: Boolean = false,
    val errorMessage: String? = null
)
