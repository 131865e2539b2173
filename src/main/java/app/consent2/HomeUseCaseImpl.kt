package app.consent2

import analytics.AnalyticsTracker2
import app.account4.PromptState
import app.account4.SettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.message.MessageRepository
import app.onboarding2.OnboardingSelectedData
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import message.MessageBusinessModel

/**
 * The home screen's use case: the selected tab and the footer as in-memory state the view models
 * observe, the notification recheck flag and the preferred gender from the settings store, the
 * categories chosen in onboarding, the message box's unread state and the analytics user
 * properties.
 */
class HomeUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val messageDataManager: MessageRepository<MessageBusinessModel>,
    private val commonPreferences: SettingsStore,
    private val firebaseAnalyticsManager: AnalyticsTracker2
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), HomeUseCase {

    // The index of the tab shown now; the home starts on the first tab.
    private val currentPage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    // The footer is shown until a screen hides it.
    private val footerVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    // The category ids of the last load.
    private val categories: BehaviorSubject<List<String>> = BehaviorSubject.create()

    private var prepared = false

    override fun onHomeStarted() {
        prepare()
    }

    override fun onHomeResumed() {
        load()
    }

    override fun observeCurrentPage(): Observable<*> = currentPage.hide()

    override fun onHomePaused() {
        // Nothing runs only while the home is in front, so there is nothing to hold back here.
    }

    override fun selectTab(index: Int) {
        currentPage.onNext(index)
    }

    /** Completes once the tab shown now is known (the first tab until another is selected). */
    override fun observeNavigation(): Completable = currentPage.take(1).ignoreElements()

    /** The footer's visibility now. */
    override fun observeFooter(): Single<*> = footerVisible.first(true)

    override fun setFooterVisible(visible: Boolean) {
        footerVisible.onNext(visible)
    }

    override fun setDisplayData(promptState: PromptState) {
        commonPreferences.setBopTooltip(promptState)
    }

    /** Calls still running are cancelled when the home is no longer visible. */
    override fun onHomeStopped() {
        disposables.clear()
    }

    override fun shouldShowFooter(): Observable<Boolean> = footerVisible.hide()

    override fun initialize() {
        currentPage.onNext(0)
        footerVisible.onNext(true)
    }

    override fun shouldShowNotificationRecheck(): Single<Boolean> =
        Single.fromCallable { commonPreferences.showHomeNotificationDialog }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun markNotificationRecheckShown() {
        commonPreferences.showHomeNotificationDialog = false
    }

    /** The properties HomeActivity does not set itself: region, language and the stored settings. */
    override fun sendUserAttributes() {
        firebaseAnalyticsManager.setRegionAndLanguageProperties()
        firebaseAnalyticsManager.setVideoAutoplaySetting(commonPreferences.videoSetting)
        firebaseAnalyticsManager.setIqChatSetting(commonPreferences.iqChatSetting)
    }

    /** True while the latest message has not been read. */
    override fun hasUnreadMessage(): Observable<Boolean> =
        messageDataManager.getLatestMessage()
            .flatMapSingle { latest ->
                messageDataManager.getReadMessageIds().map { readIds ->
                    latest.items.any { it.id != null && it.id !in readIds }
                }
            }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun fetchLatestMessages(): Completable =
        messageDataManager.fetchLatestMessage()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    /** Puts the tab and footer state back to the home's start, the first time only. */
    override fun prepare() {
        if (prepared) return
        prepared = true
        initialize()
    }

    /** Reads the categories chosen in onboarding (stored as OnboardingSelectedData JSON). */
    override fun load() {
        Completable.fromAction {
            val selectedData = commonPreferences.selectedData
            val selection = if (selectedData.isEmpty()) null
            else Gson().fromJson(selectedData, OnboardingSelectedData::class.java)
            categories.onNext(selection?.category.orEmpty())
        }.executeCall()
    }

    override fun observeCategories(): Observable<List<String>> = categories.hide()

    override fun getPreferredGender(): Single<String> =
        Single.fromCallable { commonPreferences.getStringValue("preferred_gender_key") }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
}
