package app.onboarding2

import app.common.ConfigHolder
import app.common2.ViewStateSource
import app.onboarding2.PersonalizationStep.PersonalizationCatalog.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import mo.b_2
import mo.l_2
import v6.ActionResult
import xo.b0_2
import xo.c0

interface OnboardingUseCase : ViewStateSource {
    fun observeLanguage(): l_2<String>
    fun observeAccountSettings(): b_2
    fun syncCommonPreferences()
    fun getGenders(): b0_2<List<GenderSelection>>
    /**
     * Each pair is keyed by a gender name and holds that gender's tastes; empty genders are left
     * out.
     */
    fun getFashionTastes(genderList: ArrayList<Gender>): b0_2<List<Pair<String, List<FashionTasteSelection>>>>
    fun getCategories(genderList: ArrayList<Gender>): b0_2<List<CategorySelection>>

    /**
     * The string is stored as given, with no parsing or validation here.
     */
    fun saveSelectedData(selectedJsonData: String)
    fun observeDeviceUpdates(): c0<ActionResult, ConfigHolder>
}
