/*
 * Holds one consent identifier with its enabled flag, both possibly null.
 */
package com.quamenix.data.setting.entity

data class Consent(
    val consentId: String?,
    val isEnabled: Boolean?
)
