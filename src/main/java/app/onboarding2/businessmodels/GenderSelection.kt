package app.onboarding2.businessmodels

import androidx.annotation.StringRes

/**
 * One gender choice of the personalization step: type is the gender's title string resource id
 * (PersonalizationStep.Gender.type), and isSelected takes part in equality.
 */
data class GenderSelection(
    @StringRes val type: Int,
    var isSelected: Boolean
)
