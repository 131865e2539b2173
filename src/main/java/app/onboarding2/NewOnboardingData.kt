/*
 * Holds the category and fashion taste options that the onboarding catalog offers for one gender.
 */
package app.onboarding2

data class NewOnboardingData(
    val categoryList: List<PersonalizationStep.Companion.CategoryOption>,
    val fashionTasteList: List<PersonalizationStep.Companion.FashionTasteOption>
)
