/*
 * Chosen categories and genders as strings, plus fashion-taste lists grouped by key.
 */
package app.onboarding2

data class OnboardingSelectedData(
    val category:List<String>,
    val fashionTaste: Map<String,List<String>>,
    val gender:List<String>
)
