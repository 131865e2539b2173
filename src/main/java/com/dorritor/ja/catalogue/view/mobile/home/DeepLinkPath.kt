package com.dorritor.ja.catalogue.view.mobile.home

/**
 * One segment of a deep link path, split at its first "_": "foryou_women" is name "foryou" and
 * suffix "women" (the suffix is empty when there is none).
 */
data class DeepLinkPath(val name: String, val suffix: String)
