/*
 * Holds the shared state of the global navigation bar: tab selection, header and search-bar click
 * events, footer and badge flags, and the IQ chat button. Views push clicks into the
 * PublishSubjects and bind to the Observable fields. When a screen comes to the front,
 * updateIqByPageInFront stores its ScreenKey, pairs the page's bubble config with the chat
 * setting, and passes the result to updateIqAvailability, which sets iqButtonVisible and emits a
 * tooltip config. refreshIq reuses the stored pageInfo, pageName and abPatternName to build the IQ
 * url, which arrives on pageInfoRelay after the session cookie is set. The lateinit tracker and
 * endpoint must be assigned before any method that reads them runs.
 */
package app.consent2

import android.view.View
import android.widget.CheckBox
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.bridge.IqToolTipConfig
import app.bridge.ScreenKey
import app.common.FeatureFlagsConfiguration
import app.common.NavigationTab
import app.common.SignalEvent
import app.common2.ResourceProvider
import app.common2.SingleContainerUseCase
import app.dialog.markLoadingStarted
import app.iq.IqChatRepository
import app.login.LoginContract
import app.log.Logger
import analytics.AnalyticsTracker2
import com.dorritor.ja.catalogue.view.mobile.home.HomeState
import endpoint.EndpointConfig
import com.quamenix.data.preferences.entity.IqChatSetting
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * homeUseCase is read while this object is being constructed, for shouldShowFooter and
 * shouldShowNotificationRecheck, and is disposed in onCleared.
 */
class GlobalNavViewModel(
    private val resourceProvider: ResourceProvider,
    val homeUseCase: HomeUseCase,
    private val singleContainerUseCase: SingleContainerUseCase,
    private val iqUseCase: IqChatRepository,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
) : ViewModel() {
    /**
     * Read by trackMenuClick, refreshIq and trackSection; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    /**
     * Supplies the host for the session cookie in loadIqSingleContainer.
     */
    lateinit var endpoint: EndpointConfig

    /**
     * Must be assigned before HomeActivity's onCreate reads it, like endpoint.
     */
    lateinit var accountUseCase: LoginContract

    /**
     * Set, together with abPatternName, only from the bubble config in updateIqByPageInFront, and
     * read by refreshIq; both stay null until the first config arrives.
     */
    var pageName: String? = null
    var abPatternName: String? = null

    var iqLoaded: Boolean = false

    /**
     * These are PublishSubjects, so a subscriber that attaches after an emission does not receive
     * it.
     */
    val refreshHeaderEvent = PublishSubject.create<Unit>()
    val searchEvent = PublishSubject.create<Unit>()
    val cartEvent = PublishSubject.create<Unit>()
    val scanEvent = PublishSubject.create<Unit>()
    val storeEvent = PublishSubject.create<Unit>()
    val backToTopEvent = PublishSubject.create<Unit>()
    // the search bar's filter and menu buttons
    val filterClickRelay = PublishSubject.create<Unit>()
    val menuClickRelay = PublishSubject.create<Unit>()

    // +1 when a web view screen is created, -1 when it pauses
    val webViewCount = PublishSubject.create<Int>()
    val removeCaldaTraCache = PublishSubject.create<Boolean>()

    // false while a web page keeps the IQ button to itself
    val iqAvailability = ObservableBoolean(true)
    val isPermissionScreenVisible = ObservableBoolean(false)

    internal val booleanSubject: PublishSubject<Boolean> = PublishSubject.create()

    val isLoading = ObservableBoolean(false)

    /**
     * Starts on HOME; onTabSelected compares against it by identity to tell a reselect from a new
     * selection.
     */
    val selectedTab = ObservableField<NavigationTab>(NavigationTab.HOME)
    /**
     * Each onTabSelected call emits on exactly one of these two subjects.
     */
    val tabSelectedEvent = PublishSubject.create<NavigationTab>()
    val tabReselectedEvent = PublishSubject.create<NavigationTab>()

    /**
     * Replaced only by updateIqByPageInFront, and only while IQ is enabled; refreshIq loads
     * whatever key is stored here.
     */
    var pageInfo: ScreenKey = ScreenKey.IQUnsupported()
        set(value) {
            field = value
        }

    // true when the IQ button should be shown
    val iqButtonVisible = ObservableBoolean(false)

    /**
     * A BehaviorSubject, so a tooltip view that subscribes late still receives the last config.
     */
    val iqAvailabilityRelay = BehaviorSubject.create<IqToolTipConfig>()

    // emits the page key together with the IQ url
    val pageInfoRelay = BehaviorSubject.create<Pair<String, String>>()
    /**
     * refreshIq emits on exactly one of showSignal and hideSignal, depending on whether the
     * refresh was user-triggered.
     */
    val showSignal = PublishSubject.create<SignalEvent>()
    val hideSignal = PublishSubject.create<SignalEvent>()

    val iqRefreshFlag = BehaviorSubject.create<Boolean>()
    val isMenuOpen = ObservableBoolean(false)
    internal val selectedTabIndex = BehaviorSubject.create<Int>()
    val isFooterVisible = ObservableBoolean(true)
    /**
     * distinctUntilChanged drops repeated values, so the footer only reacts when visibility
     * actually flips.
     */
    val shouldShowFooter = homeUseCase.shouldShowFooter().distinctUntilChanged()

    val shouldShowNotificationRecheck = homeUseCase.shouldShowNotificationRecheck()

    // true while the message box holds unread messages
    val hasMessageBadge: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Every loadIqSingleContainer subscription collects here until onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the current page's config subscription. It is cleared before each new page so
     * that a late result for an earlier page cannot change the button.
     */
    private val iqDisposables = CompositeDisposable()

    private val pendingConfigSubject = PublishSubject.create<Unit>()

    /**
     * Clears both disposable sets before disposing homeUseCase, so no subscription is still
     * running when the use case shuts down.
     */
    override fun onCleared() {
        disposables.clear()
        iqDisposables.clear()
        homeUseCase.dispose()
    }

    /**
     * Does nothing when the IQ feature flag is off; otherwise forwards all arguments and a
     * trailing true.
     */
    fun fetchLanleRioData(
        page: String,
        key: String,
        extra1: String? = null,
        extra2: String? = null,
        extra3: String? = null,
        extra4: String? = null,
    ) {
        Logger.logVerbose("+++++++++ fetchLanleRioData : page - $page key - $key")
        if (featureFlagsConfiguration.isIqEnabled()) {
            iqUseCase.fetchLanleRio(
                page,
                key,
                extra1,
                extra2,
                extra3,
                extra4,
                true
            )
        }
    }

    /**
     * The when takes the first true flag in the order membership, navigation, home. For example,
     * home=true with membership=true logs "membership". With no flag set the label is "", and
     * nothing is logged.
     */
    fun trackMenuClick(
        home: Boolean = false,
        navigation: Boolean = false,
        membership: Boolean = false
    ) {
        when {
            membership -> "membership"
            navigation -> "navigation"
            home -> "home"
            else -> ""
        }.run {
            if (isNotEmpty()) {
                firebaseAnalyticsManager.logUaEvent("global_menu", "click_menu", this)
            }
        }
    }

    /**
     * Always sends a config with the tooltip off, empty text and -1 for both delays; the flag goes
     * unchanged into updateIqAvailability's first argument.
     */
    fun hideIqButton(hide: Boolean) {
        updateIqAvailability(hide, false, "", -1, -1)
    }

    /**
     * The (screen key, url) pair is emitted only after setSessionCookie signals completion, so
     * whoever loads the url already has the session cookie on that host.
     */
    fun loadIqSingleContainer(
        screenKey: ScreenKey, pageName: String?, abPatternName: String?,
        showIqButton: Boolean, strayByFlag: Boolean
    ) {
        val adobeUrl = iqUseCase.buildIqUrl(
            featureFlagsConfiguration.iqBaseUrl(),
            screenKey,
            pageName,
            abPatternName,
            showIqButton,
            strayByFlag
        )
        singleContainerUseCase
            .setSessionCookie(
                endpoint.getHost(false),
                "fr-app-session-id=" + singleContainerUseCase.sessionId()
            )
            .subscribe {
                pageInfoRelay.onNext(screenKey.key to adobeUrl)
            }
            .addTo(disposables)
    }

    /**
     * Returns at once when markLoadingStarted() returns true. userTriggered is passed on as
     * showIqButton and sw as strayByFlag. Only Home, PLP and PDP log an icon click, as "l2", "l3"
     * and "l4"; any other key logs nothing.
     */
    fun refreshIq(userTriggered: Boolean, sw: Boolean) {
        if (markLoadingStarted()) return
        loadIqSingleContainer(pageInfo, pageName, abPatternName, userTriggered, sw)
        if (userTriggered) {
            showSignal.onNext(SignalEvent())
        } else {
            hideSignal.onNext(SignalEvent())
        }
        when (pageInfo) {
            is ScreenKey.Home -> firebaseAnalyticsManager.logIqIconClick("l2")
            is ScreenKey.PLP -> firebaseAnalyticsManager.logIqIconClick("l3")
            is ScreenKey.PDP -> firebaseAnalyticsManager.logIqIconClick("l4")
            else -> {

            }
        }
    }

    /**
     * The events are emitted before selectedTab is updated, so subscribers that read selectedTab
     * still see the previous tab. A null view or a view that is not a CheckBox is ignored. Only
     * index 0 (home) and index 3 (membership) are tracked.
     */
    fun onTabSelected(tab: NavigationTab, view: View?) {
        Logger.logVerbose("++++ Global Navigation: selected tab index ${tab.index}")
        if (selectedTab.get() === tab) {
            tabReselectedEvent.onNext(tab)
        } else {
            tabSelectedEvent.onNext(tab)
        }
        selectedTab.set(tab)
        val checkBox = view as? CheckBox
        checkBox?.isChecked = true

        if (tab.index == 0) {
            trackMenuClick(home = true)
        }
        if (tab.index == 3) {
            trackMenuClick(membership = true)
        }
    }

    /** The home section shown now, as the home screen last reported it. */
    val currentSection = BehaviorSubject.create<HomeState.Section>()

    fun updateSection(section: HomeState.Section) {
        currentSection.onNext(section)
    }

    /** Logs the home section the user switched to. */
    fun trackSection(category: String, sectionId: String, sectionName: String) {
        firebaseAnalyticsManager.logEventWithParams(
            "select_section",
            mapOf("category" to category, "section_id" to sectionId, "section_name" to sectionName)
        )
    }

    /**
     * When IQ is disabled, this returns before storing pageInfo, so refreshIq keeps the previous
     * page. An IQUnsupported key goes straight to hideIqButton(false) and skips the fetch.
     */
    fun updateIqByPageInFront(pageInfo: ScreenKey) {
        val key = pageInfo.key
        val page = pageInfo.screenName
        Logger.logVerbose("+++++++++ updateIQbyPageInFront page info: page - $page key - $key")
        if (!featureFlagsConfiguration.isIqEnabled()) return
        this.pageInfo = pageInfo
        if (pageInfo !is ScreenKey.IQUnsupported) {
            hideIqButton(true)
            iqDisposables.clear()
            val lanleRio = iqUseCase.getLanleRio(page, pageInfo.key)
            val chatSettings = iqUseCase.chatSettings
            // zip emits only once both sources have emitted, pairing their values in order.
            // onErrorComplete swallows errors, leaving the button as hideIqButton(true) set it.
            // The bubble text is "" when speech is unavailable, and otherwise the bubble's text or
            // the default wording when that text is null or empty. The button shows unless
            // maintenance is on. The tooltip needs all of these: bubble.show,
            // SHOW_ICON_AND_MESSAGE, speech, non-empty text and no maintenance. For example,
            // maintenanceStatus=true gives show=false and tooltip=false.
            Observables.zip(
                lanleRio,
                chatSettings
            )
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribeBy(onError = {}, onNext = {
                    pageName = it.first.cxPageName
                    abPatternName = it.first.bubble.abPatternName
                    val chatSetting = it.second
                    val bubble = it.first.bubble
                    val isSpeechAvailable =
                        iqUseCase.isSpeechAvailable()
                    val isFresh = bubble.show && chatSetting == IqChatSetting.SHOW_ICON_AND_MESSAGE
                    val bubbleText =
                        if (isSpeechAvailable) if (!bubble.bubbleText.isNotNullOrEmpty) resourceProvider.getString((com.norvovel.R.string.text_app_iq_chat_default_wording)) else bubble.bubbleText else ""
                    val showBubble = !it.first.maintenance.maintenanceStatus
                    updateIqAvailability(
                        showBubble,
                        isFresh && isSpeechAvailable && bubbleText.isNotEmpty() && showBubble,
                        bubbleText,
                        bubble.timeToHideBubble.toLong(),
                        bubble.timeToShowBubble.toLong()
                    )
                }).addTo(iqDisposables)
            // The fetch starts only after the subscription above is in place.
            fetchLanleRioData(page, key)
        } else hideIqButton(false)
    }

    /**
     * Visibility is set before the config is emitted, so relay subscribers already see the new
     * iqButtonVisible. The config carries hideDelay before showDelay.
     */
    fun updateIqAvailability(
        show: Boolean,
        showTooltip: Boolean,
        text: String,
        hideDelay: Long,
        showDelay: Long
    ) {
        Logger.logVerbose("+++++++++ updateIqAvailability showButton: $show, showTooltip: $showTooltip, text: $text, show delay: $showDelay, dismiss duration: $hideDelay")
        iqButtonVisible.set(show)
        iqAvailabilityRelay.onNext(IqToolTipConfig(showTooltip, text, hideDelay, showDelay))
    }
}
