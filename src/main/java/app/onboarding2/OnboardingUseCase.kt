/*
 * Defines the onboarding data contract. It builds unselected gender, category and fashion-taste
 * options from given genders. It stores the selections as a JSON string and stores the completion
 * flag. It also provides streams for language, account consent and device updates. As a
 * ViewStateSource it can back a BaseViewModel.
 */
package app.onboarding2

import app.common2.ViewStateSource
import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import v6.ActionResult

interface OnboardingUseCase : ViewStateSource {
    fun observeLanguage(): Observable<String>
    fun observeAccountSettings(): Completable
    fun syncCommonPreferences()
    fun getGenders(): Observable<List<GenderSelection>>
    fun getFashionTastes(genderList: ArrayList<Gender>): Observable<List<Pair<String, List<FashionTasteSelection>>>>
    fun getCategories(genderList: ArrayList<Gender>): Observable<List<CategorySelection>>

    fun saveSelectedData(selectedJsonData: String)
    /** Records that the first-run onboarding is done, which the start checks (ScreenContract.isOnboardingCompleted). */
    fun saveOnboardingCompleted()
    fun observeDeviceUpdates(): Observable<Unit>
}
