/*
 * Holds onboarding state in mutable fields for genders, categories and fashion tastes, and uses
 * PublishSubjects for change signals and selected positions. Each load reads the gender list from
 * ItemStore.items, asks the use case and switches to the main thread. It then replaces the
 * matching field before emitting Unit, so observers read the new field after the signal. Failures
 * go to no-op handlers, which leaves the field unchanged and sends no signal. All subscriptions
 * join the view model's disposables.
 */
package app.onboarding2

import analytics.AnalyticsTracker2
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import pending.store.ItemStore

class OnboardingViewModel2(val useCase: OnboardingUseCase,firebaseAnalyticsManager: AnalyticsTracker2) :
    BaseViewModel(useCase) {
    val firebaseAnalyticsManager: AnalyticsTracker2 = firebaseAnalyticsManager
    val categoriesUpdated = PublishSubject.create<Unit>()
    val selectedGenderIndex = PublishSubject.create<Int>()
    val selectedCategoryIndex = PublishSubject.create<Int>()
    val genderUpdated = PublishSubject.create<Unit>()
    val selectedPosition = PublishSubject.create<Pair<Int, Int>>()
    val fashionTastesUpdated = PublishSubject.create<Unit>()
    var selectedGenders: MutableList<GenderSelection> = arrayListOf()
    var categories: MutableList<CategorySelection> = arrayListOf()
    /**
     * Each pair is a gender name with its tastes, in the order getFashionTastes built them.
     */
    var fashionTastes: MutableList<Pair<String, MutableList<FashionTasteSelection>>> = arrayListOf()

    /**
     * The cast assumes the use case emits a mutable list, which OnboardingUseCaseImpl does with an
     * ArrayList. A PublishSubject does not replay, so only observers subscribed before the load
     * completes see categoriesUpdated.
     */
    fun loadCategories() {
        useCase.getCategories(genderList = ItemStore.items).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = CategoryErrorHandler,
                onNext = {
                categories = it as MutableList<CategorySelection>
                categoriesUpdated.onNext(Unit)
            }).addTo(disposables)
    }

    fun loadFashionTastes() {
        useCase.getFashionTastes(genderList = ItemStore.items)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = FashionTasteErrorHandler,
                onNext = {
                fashionTastes = it as MutableList<Pair<String, MutableList<FashionTasteSelection>>>
                fashionTastesUpdated.onNext(Unit)
            })
            .addTo(disposables)
    }

    private object CategoryErrorHandler : (Throwable) -> Unit by ({})
    private object FashionTasteErrorHandler : (Throwable) -> Unit by ({})
}
