/*
 * Wraps a nullable consent list, which defaults to empty when omitted.
 */
package com.quamenix.data.setting.entity

data class DeviceConsentSettings(val consents: List<Consent>? = listOf())
