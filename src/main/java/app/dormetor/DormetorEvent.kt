package app.dormetor

/**
 * An event sent to the card migration web page: its name and parameters.
 */
interface DormetorEvent {
    val name: String
    fun getParams(): Map<String, Any>
}
