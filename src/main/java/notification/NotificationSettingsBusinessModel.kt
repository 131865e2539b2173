package notification

/**
 * Holds the per-segment delivery push switches.
 */
data class NotificationSettingsBusinessModel (

    // 배송 Push 설정
    val deliverySegment: List<DeliverySegment>
)
