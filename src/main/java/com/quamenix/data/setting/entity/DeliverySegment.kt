/*
 * Pairs a non-null delivery segment identifier with whether that segment is enabled.
 */
package com.quamenix.data.setting.entity

data class DeliverySegment(
    val deliverySegmentId: Int,
    val isEnabled: Boolean
)
