/*
 * Immutable data class of four Float edge values, used by Icon as its position.
 */
package com.quamenix.data.iq.entity

import json.JsonName

/**
 * Each JsonName key repeats its property name, and no field accepts null.
 */
data class IqIconPosition(@JsonName("left")
                        val left: Float,
                          @JsonName("right")
                    val right: Float,
                          @JsonName("top")
                    val top: Float,
                          @JsonName("bottom")
                    val bottom: Float)
