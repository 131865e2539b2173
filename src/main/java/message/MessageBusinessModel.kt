package message

/**
 * Paging state plus the page of items; resetList tells the consumer to discard items held before.
 */
data class MessageBusinessModel (

    // 마지막 timestamp
    val lastTimestamp: Int,

    // 마지막 MessageId
    val lastMessageId: String,

    // 디바이스 토큰
    val deviceToken: String?,

    // PUSH 환경설정 상태,
    val pushStatus: Int?,

    val items: List<MessageItem>,
    val resetList: Boolean
)
