package transition

/**
 * Where the notification of message [id] leads ([text], its link); [failed] when the message was
 * already handled, so it posts no notification.
 */
data class MessageTransition(
    val id: String,
    val text: String,
    val failed: Boolean,
)
