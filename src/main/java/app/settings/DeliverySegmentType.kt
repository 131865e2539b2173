/*
 * Pairs each delivery segment kind with a numeric id; the ids do not follow declaration order.
 */
package app.settings

enum class DeliverySegmentType(val deliverySegmentId: Int) {
    MESSAGE(2),
    NEWS(1),
    ORDER_STATUS(4)
}
