package com.dorritor.ja.catalogue.view.mobile.home

/**
 * A category opened from the home screen: its id, the catalogue name it was tapped in, and the
 * personalized category ids when the home is personalized.
 */
data class CategoryParams(
    val categoryId: String?,
    val fromCatalogName: String?,
    val personalizedIds: List<String>,
    val isPersonalized: Boolean
)
