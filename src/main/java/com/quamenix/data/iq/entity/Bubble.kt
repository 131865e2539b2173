/*
 * Immutable data class holding a bubble's show flag, its text, a pattern name and two integer
 * timings.
 */
package com.quamenix.data.iq.entity

import json.JsonName

/**
 * No field is nullable, and each JsonName key repeats its property's own name.
 */
data class Bubble(@JsonName("show")
                  val show: Boolean,
                  @JsonName("timeToShowBubble")
                  val timeToShowBubble: Int,
                  @JsonName("bubbleText")
                  val bubbleText: String,
                  @JsonName("abPatternName")
                  val abPatternName: String,
                  @JsonName("timeToHideBubble")
                  val timeToHideBubble: Int)
