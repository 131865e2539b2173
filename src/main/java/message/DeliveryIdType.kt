package message

/**
 * The string values are the wire codes 1, 2 and 4; 3 is not defined here.
 */
enum class DeliveryIdType(val deliveryIdType: String) {
  // timer 성 메시지 (또는 Push)
  TIMER("1"),

  // 즉시 발송 메시지 (또는 Push)
  IMMEDIATE("2"),

  // 주문 상태 메시지
  ORDER_STATUS("4")
}
