/*
 * Wraps a payload string as a receiveDormetorPayload JavaScript call under the data key.
 */
package app.dormetor

data class ReceiveDormetorPayload(val payload: String) : JsFunction {
    override val name: String = "receiveDormetorPayload"

    override val params: Map<String, Any> get() = mapOf("data" to payload)
}
