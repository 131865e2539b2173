/*
 * Pairs a fashion taste name string resource and drawable resource with a mutable selection flag
 * and a gaLabel string.
 */
package app.onboarding4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NewOnboardingFashionTasteBusinessModel(
    @StringRes val fashionTasteName: Int,
    @DrawableRes val fashionTasteImage: Int,
    var isSelected: Boolean,
    val gaLabel: String,
)
