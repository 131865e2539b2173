package app.onboarding2.businessmodels

import androidx.annotation.StringRes

/**
 * One category choice: type is the category's title string resource id (CategoryOption.type),
 * gaLabel its analytics label.
 */
data class CategorySelection(
    @StringRes val type: Int,
    val gaLabel: String,
    var isSelected: Boolean
)
