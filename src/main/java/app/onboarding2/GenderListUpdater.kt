/*
 * Replaces the view model's selected genders with the given list, then signals genderUpdated so
 * subscribers read the new list.
 */
package app.onboarding2

import app.onboarding2.businessmodels.GenderSelection

class GenderListUpdater(private val viewModel: OnboardingViewModel2) : (List<GenderSelection>?) -> Unit {
    override fun invoke(p1: List<GenderSelection>?) {
        viewModel.apply {
            selectedGenders = p1 as MutableList<GenderSelection>
            genderUpdated.onNext(Unit)
        }
    }
}
