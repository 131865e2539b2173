package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Both fields are nullable with no defaults, so callers must handle an absent layout or
 * destination.
 */
data class CmsItem(
        @b_2("layout")
        val layout: CmsLayout?,
        @b_2("destination")
        val destination: CmsDestination?
)
