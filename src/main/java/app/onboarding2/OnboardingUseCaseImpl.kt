/*
 * Implements the onboarding use case on top of settings stores, the account preferences manager
 * and the devices manager. Option lists come from PersonalizationStep's static data, are wrapped
 * with the selected flag false, and are emitted once through Observable.just, so no state is kept
 * between calls. Writes to the RxSettingsStore are subscribed here and tied to the inherited
 * disposables rather than returned. The completion flag is set synchronously on the SettingsStore.
 */
package app.onboarding2

import account.devices.DevicesDataManager
import app.account4.AccountPreferencesDataManager
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.onboarding2.PersonalizationStep.Companion.CategoryOption
import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import v6.ActionResult

class OnboardingUseCaseImpl(
    subscribeOnScheduler: Scheduler, observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor, private val commonPreferencesDataManager: RxSettingsStore,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    private val devicesDataManager: DevicesDataManager,
    private val commonPreferences: SettingsStore,
) : BasePresenter(
    subscribeOnScheduler, observeOnScheduler,
    networkStateObserver
), OnboardingUseCase {
    /**
     * The language stream is served from the selections saved with [saveSelectedData].
     */
    override fun observeLanguage(): Observable<String> = Observable.fromCallable { commonPreferences.selectedData }
    /**
     * Returns the account manager's startup-consent Completable unchanged for the caller to
     * subscribe to.
     */
    override fun observeAccountSettings(): Completable = accountPreferencesDataManager.completeStartupConsent()
    override fun syncCommonPreferences() {
        // Fire and forget: the reset is not awaited and the subscription lives until disposables
        // are cleared.
        commonPreferencesDataManager.resetSettings().subscribe().addTo(disposables)
    }

    /**
     * Builds one unselected GenderSelection per Gender constant, in enum declaration order, and
     * emits them as a single list.
     */
    override fun getGenders(): Observable<List<GenderSelection>> {
        return Observable.just(
            Gender.values().map { GenderSelection(it.type, false) })
    }


    /**
     * Each requested gender with at least one taste adds a pair keyed by its enum name, in input
     * order, with every taste unselected. For example, [MEN] gives one pair named MEN if MEN has
     * tastes. An empty list, or only genders without tastes, leads to the fallback below.
     */
    override fun getFashionTastes(genderList: ArrayList<Gender>): Observable<List<Pair<String, List<FashionTasteSelection>>>> {
        val data = arrayListOf<Pair<String, List<FashionTasteSelection>>>()
        genderList.forEach {
            val fshData = PersonalizationStep.getFashionTastesForGender(it)
            val models = arrayListOf<FashionTasteSelection>()
            fshData.forEach {
                models.add(FashionTasteSelection(it.type, it.img, it.gaLabel, false))
            }
            // Genders without tastes are skipped, so the result can hold fewer pairs than genders.
            if (models.isNotEmpty()) {
                data.add(Pair(it.name, models.toMutableList()))
            }
        }
        // Nothing found for the given genders: fall back to the women's and men's tastes
        if (data.isEmpty()) {
            // The fallback always yields exactly two pairs, WOMEN before MEN, even if either list
            // is empty.
            val fshData = PersonalizationStep.getFashionTastesForGender(Gender.WOMEN)
            val models1 = arrayListOf<FashionTasteSelection>()
            fshData.forEach {
                models1.add(FashionTasteSelection(it.type, it.img, it.gaLabel, false))
            }

            val fshData1 = PersonalizationStep.getFashionTastesForGender(Gender.MEN)
            val models2 = arrayListOf<FashionTasteSelection>()
            fshData1.forEach {
                models2.add(FashionTasteSelection(it.type, it.img, it.gaLabel, false))
            }
            data.add(Pair(Gender.WOMEN.name, models1.toMutableList()))
            data.add(Pair(Gender.MEN.name, models2.toMutableList()))
        }
        return Observable.just(data)
    }

    @Suppress("CascadeIf")
    override fun getCategories(genderList: ArrayList<Gender>): Observable<List<CategorySelection>> {
        val categories = arrayListOf<CategorySelection>()
        val selectedCategory = arrayListOf<CategoryOption>()

        // buildCatalog() is called once per gender and looked up by the gender's name; a missing
        // entry or a null category list adds nothing.
        for (index in 0 until genderList.size) {
            selectedCategory.addAll(
                PersonalizationStep.buildCatalog()[genderList[index].name]?.categoryList?.toMutableList()
                    ?: listOf())
        }

        // distinct() keeps the first occurrence, so a category listed by several genders stays
        // once, at the position where the first gender listed it.
        val copiedCategories =
            selectedCategory.distinct().toMutableList()
        // LOUNGEWEAR is dropped when LOUNGEWEAR_AND_HOME is also present
        if (copiedCategories!!.contains(CategoryOption.LOUNGEWEAR_AND_HOME) && copiedCategories!!.contains(
                CategoryOption.LOUNGEWEAR
            )
        ) {
            copiedCategories!!.remove(CategoryOption.LOUNGEWEAR)
        }


        // Each remaining option becomes an unselected CategorySelection carrying its type and
        // gaLabel.
        copiedCategories.distinct().forEach {
            categories.add(CategorySelection(it.type, it.gaLabel, false))
        }
        return Observable.just(categories)
    }

    /** The first launch's onboarding is done; the next start marks launches normal (HomeActivity). */
    override fun saveOnboardingCompleted() {
        commonPreferences.isOnboardingCompleted = true
    }

    override fun saveSelectedData(selectedJsonData: String) {
        // As with the reset, the write is started here and its result is not returned to the
        // caller.
        commonPreferencesDataManager.setSelectedData(selectedJsonData).subscribe().addTo(disposables)
    }

    /**
     * Each device-hash emission becomes Unit via SignalMapper, so the hash value never reaches
     * subscribers.
     */
    override fun observeDeviceUpdates(): Observable<Unit> = devicesDataManager.getUpdateDeviceHash().map { SignalMapper(ActionResult) }
}
