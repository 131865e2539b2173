package app.onboarding2.businessmodels

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One fashion taste choice: type is its title string resource id (FashionTasteOption.type), img
 * its picture, gaLabel its analytics label.
 */
data class FashionTasteSelection(
    @StringRes val type: Int,
    @DrawableRes val img: Int,
    val gaLabel: String,
    var isSelected: Boolean
)
