/*
 * Pairs a gender name string resource with a selection flag that can change in place.
 */
package app.onboarding4

import androidx.annotation.StringRes

data class NewOnboardingGenderBusinessModel(
    @StringRes val genderName: Int,
    var isSelected: Boolean
)
