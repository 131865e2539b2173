/*
 * Immutable data class for icon settings that nests an IqIconPosition for placement.
 */
package com.quamenix.data.iq.entity

import json.JsonName

/**
 * Only iconImage accepts null; the other three fields need values.
 */
data class Icon(@JsonName("show")
                    val show: Boolean,
                @JsonName("timeToShowIcon")
                    val timeToShowIcon: Int,
                @JsonName("iconImage")
                    val iconImage: String?,
                @JsonName("position")
                val position: IqIconPosition
              )
