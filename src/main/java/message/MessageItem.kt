package message

/**
 * Nearly every field is nullable, so consumers must handle any missing value.
 */
data class MessageItem (

  // 메시지 ID
  val id: String?,

  // 메시지 게시 제목
  val title: String?,

  // 메시지 텍스트
  val body: String?,

  // 발송자
  val sender: String?,

  // 사용자 클릭 동작
  val transition: String?,

  // 썸네일 이미지 url
  val iconUrl: String?,

  // 발송 시간
  val deliveryDatetime: Long?,

  // 메시지 타입
  val type: MessageType?,

  // 배송 ID
  val deliveryId: Long?,

  // 발송 유형: (1: 타이머 발송, 2: 즉시 발송, 4: 주문 상태)
  val deliveryIdType: DeliveryIdType?,

  val deliverySegment: Int,

  // 공지 / 메시지가 표시 될 이미지 URL
  val imageUrl: String?,

  // 신규 즉시성 메시지
  val isNewArrival: Boolean = false
)
