package app.dormetor

/**
 * Event whose only parameter is the raw payload string, sent under the key "data".
 */
data class ReceiveDormetorPayload(val payload: String) : DormetorEvent {
    override val name: String = "receiveDormetorPayload"

    override fun getParams(): Map<String, Any> = mapOf("data" to payload)
}
