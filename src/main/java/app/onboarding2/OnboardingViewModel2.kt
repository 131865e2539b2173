package app.onboarding2

import analytics.AnalyticsTracker2
import app.common.ConfigHolder
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.b_2
import pending.store.ItemStore

class OnboardingViewModel2(private val useCase: OnboardingUseCase,firebaseAnalyticsManager: AnalyticsTracker2) :
    BaseViewModel(useCase) {
    val firebaseAnalyticsManager: AnalyticsTracker2 = firebaseAnalyticsManager
    val categoriesUpdated = b_2.create<ConfigHolder>()
    val selectedGenderIndex = b_2.create<Int>()
    val selectedCategoryIndex = b_2.create<Int>()
    val genderUpdated = b_2.create<ConfigHolder>()
    val selectedPosition = b_2.create<Pair<Int, Int>>()
    val fashionTastesUpdated = b_2.create<ConfigHolder>()
    var selectedGenders: MutableList<GenderSelection> = arrayListOf()
    var categories: MutableList<CategorySelection> = arrayListOf()
    var fashionTastes: List<Pair<String, List<FashionTasteSelection>>> = arrayListOf()

    fun loadCategories() {
        // Genders come from the shared ItemStore at call time, so it must be filled before this
        // runs. Results arrive on the main thread.
        useCase.getCategories(genderList = ItemStore.items).j(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = CategoryErrorHandler,
                onNext = {
                categories = it as MutableList<CategorySelection>
                categoriesUpdated.c(ConfigHolder)
            }).addTo(disposables)
    }

    fun loadFashionTastes() {
        useCase.getFashionTastes(genderList = ItemStore.items)
            .j(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = FashionTasteErrorHandler,
                onNext = {
                fashionTastes = it
                fashionTastesUpdated.c(ConfigHolder)
            })
            .addTo(disposables)
    }

    /**
     * Errors are dropped, so the last loaded list stays in place on failure.
     */
    private object CategoryErrorHandler : (Throwable) -> Unit by ({})
    private object FashionTasteErrorHandler : (Throwable) -> Unit by ({})
}
