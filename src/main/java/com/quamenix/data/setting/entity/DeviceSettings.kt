/*
 * Groups delivery segments, a device hash and a consent-migration flag, all non-null.
 */
package com.quamenix.data.setting.entity

data class DeviceSettings(
    val deliverySegments: List<DeliverySegment>,
    val deviceHash: String,
    val shouldMigrateConsentSettings: Boolean
)
