/*
 * A JsFunction that passes the card string to the page under the key "data".
 */
package app.dormetor

data class InitializeCvvFormWithCreditCardInfo(
    private val card: String
): JsFunction {
    override val name: String = "initializeCvvFormWithCredictCardInfo"
    override val params: Map<String, Any>
        get() = mapOf("data" to card)
}
