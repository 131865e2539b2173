/*
 * Pairs a category name string resource with a mutable selection flag and a gaLabel string.
 */
package app.onboarding4

import androidx.annotation.StringRes

data class NewOnboardingCategoryBusinessModel(
    @StringRes val categoryName: Int,
    var isSelected: Boolean,
    val gaLabel: String
)
