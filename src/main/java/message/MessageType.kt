package message

/**
 * Category of a message, used to group or filter items.
 */
enum class MessageType {
  // 배송
  DELIVERY,

  // 회원
  MEMBERSHIP,

  // 구매
  PURCHASE,

  // 이벤트
  EVENT,

  // 추천
  RECOMMEND
}
