package notification

/**
 * One push category and whether the user receives it.
 */
data class DeliverySegment (

  // 세그먼트 ID
  val deliverySegmentId: Int,

  // 수신 여부
  val isEnabled: Boolean
)
