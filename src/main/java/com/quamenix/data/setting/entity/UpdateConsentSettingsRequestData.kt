/*
 * Request body for updating consent settings. Every field defaults to null, so any subset can be
 * built.
 */
package com.quamenix.data.setting.entity

data class UpdateConsentSettingsRequestData(
    val consents: List<Consent>? = null,
    val deliverySegments: List<DeliverySegment>? = null,
    val deviceHash: String? = null
)
