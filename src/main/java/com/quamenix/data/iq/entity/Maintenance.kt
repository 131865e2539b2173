/*
 * Immutable data class pairing a maintenance status flag with its text.
 */
package com.quamenix.data.iq.entity

import json.JsonName

/**
 * Neither field accepts null.
 */
data class Maintenance(@JsonName("maintenanceStatus")
                         val maintenanceStatus: Boolean,
                         @JsonName("maintenanceText")
                         val maintenanceText: String
                         )
