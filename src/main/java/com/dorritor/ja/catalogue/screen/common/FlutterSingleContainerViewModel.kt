/*
 * Acts as the native side of a Flutter-backed screen. Requests from Dart are answered by writing
 * to a MethodChannel.Result. Native changes, such as cart count, membership linkage, loading,
 * errors and pay completions, are pushed out through PublishSubjects to whoever subscribes. As a
 * lifecycle observer, onCreate starts the remote config fetch and keeps remoteConfig current.
 * Subscriptions go into the inherited disposables or into named CompositeDisposables; onCleared
 * disposes the named groups and those in disposablesByKey, empties the main channel's pending
 * calls, and then defers to the base class. Every outgoing call to Dart goes through the single
 * ChannelCallQueue.
 */
package com.dorritor.ja.catalogue.screen.common

import app.account2.AccountSettingBusinessModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge.FlutterChannel
import app.bridge.NativeEvent
import io.flutter.plugin.common.MethodChannel
import app.cart.CartView
import app.flutter.ChannelCallQueue
import app.flutter.EngineBindings
import com.quamenix.data.preferences.entity.VideoSetting
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import app.common2.ErrorCallback
import app.common2.FlutterResultAction
import app.common2.SingleContainerUseCase
import app.common2.ShareLink
import app.common2.ListSuccessCallback
import app.common2.SuccessNullAction
import app.common2.VideoSettingCallback
import fcm.ConsumerAdapter
import fcm.FcmDataSource
import app.flutter.container.EmptyPayDataFallback
import app.search.history.SearchHistory
import app.consent2.HomeUseCase
import app.login.LoginContract
import app.memberid.MemberIdUseCase
import app.account.AccountContract
import app.order.OrderScreenViewModel
import app.account4.AccountPreferences
import app.account4.RxSettingsStore
import caldatra.CaldaTraTransition
import app.storeselection2.StoreSelection
import app.gate.ScreenContract
import app.store.BusinessStoreContract
import app.viewmodel.BaseViewModel
import app.webview.WebBrowserUseCase
import withdraw.WithdrawUseCase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class FlutterSingleContainerViewModel(
    val useCase: SingleContainerUseCase,
    val membershipUseCase: AccountContract,
    val memberUseCase: MemberIdUseCase,
    val cartBadgeUseCase: CartView,
    val storeSelectionUseCase: BusinessStoreContract,
    val orderStatusUseCase: OrderScreenViewModel,
    val homeUseCase: HomeUseCase,
    val withdrawUseCase: WithdrawUseCase,
    val notificationUseCase: FcmDataSource,
    val accountPreferences: AccountPreferences,
    val commonPreferencesDataManager: RxSettingsStore,
    val startUseCase: ScreenContract,
    val webLoginUseCase: LoginContract,
    val webBrowserUseCase: WebBrowserUseCase,
    val observeOnScheduler: Scheduler,
    val subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase), DefaultLifecycleObserver {

    var isRefreshing: Boolean = false

    //region Flutter
    var isFirstLoad: Boolean = true
    /**
     * Shared by every sendEngineMessage call; its mainPending is emptied in onCleared.
     */
    val flutterChannel: ChannelCallQueue = ChannelCallQueue()

    /**
     * A PublishSubject replays nothing, so a subscriber only sees values emitted after it
     * subscribes.
     */
    val membershipStatusSubject: PublishSubject<Boolean> =
        PublishSubject.create()
    val configSubject: PublishSubject<Unit> =
        PublishSubject.create()
    val cartCountSubject: PublishSubject<Int> =
        PublishSubject.create()
    /**
     * Starts from the use case's initial value and is then replaced by both fetchRemoteConfig's
     * success and onCreate's observer; the latest write wins.
     */
    var remoteConfig = useCase.getInitialRemoteConfig()
    val remoteConfigSubject: PublishSubject<Unit> =
        PublishSubject.create()

    /**
     * Each group is disposed in onCleared, independently of the inherited disposables.
     */
    val configDisposables: CompositeDisposable = CompositeDisposable()
    val cartCountDisposables: CompositeDisposable = CompositeDisposable()
    val linkageDisposables: CompositeDisposable = CompositeDisposable()
    val tokenDisposables: CompositeDisposable = CompositeDisposable()
    val historyDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Maps each key to its own group; onCleared disposes every group and then empties the map.
     */
    val disposablesByKey = hashMapOf<String, CompositeDisposable>()

    val loadingSubject: PublishSubject<Boolean> =
        PublishSubject.create()
    val errorSubject: PublishSubject<Boolean> =
        PublishSubject.create()
    val storeSelectionSubject: PublishSubject<StoreSelection> =
        PublishSubject.create()
    val flutterResultSubject: PublishSubject<ShareLink> =
        PublishSubject.create()
    val refreshSubject: PublishSubject<Unit> =
        PublishSubject.create()
    val tokenSubject: PublishSubject<String> =
        PublishSubject.create()

    /**
     * Read once at construction; later changes in storeSelectionUseCase show up here only if this
     * is reassigned.
     */
    var selectedStore: StoreSelection = storeSelectionUseCase.getStore()
    var screenMode: CaldaTraTransition = CaldaTraTransition.None
    //endregion

    //region Screen
    val linkageSubject: PublishSubject<String> =
        PublishSubject.create()
    val loginSubject: PublishSubject<Boolean> =
        PublishSubject.create()

    /** A pay completion (push or link); the container sends it to Dart as receivePaymentComplete. */
    val payCompletionSubject: PublishSubject<String> = PublishSubject.create()

    //endregion

    override fun onCreate(owner: LifecycleOwner) {
        // Runs on each onCreate; the fetch is skipped when the use case says the
        // cached config is still usable, while the observer always keeps remoteConfig current.
        with(useCase) {
            if (shouldFetchRemoteConfig())
                // The empty onError keeps a failed fetch away from RxJava's global error handler;
                // remoteConfig then keeps its previous value.
                fetchRemoteConfig().subscribeBy(onError = {}).addTo(disposables)
            observeRemoteConfig().subscribeBy(onNext = { remoteConfig = it }).addTo(disposables)
        }
    }

    override fun onCleared() {
        // Pending main-channel calls are dropped before the subscriptions are disposed.
        with(flutterChannel) { mainPending.clear() }
        configDisposables.dispose()
        cartCountDisposables.dispose()
        linkageDisposables.dispose()
        disposablesByKey.values.forEach { compositeDisposable -> compositeDisposable.dispose() }
        disposablesByKey.clear()
        tokenDisposables.dispose()
        historyDisposables.dispose()
        super.onCleared()
    }

    //region Flutter
    fun fetchRemoteConfig(): Single<FlutterRemoteConfigBusinessModel> {
        // doOnSuccess stores the loaded config as each subscriber receives it, before that
        // subscriber's own success handler runs.
        return useCase.loadRemoteConfig()
            .doOnSuccess(ConsumerAdapter({ config: FlutterRemoteConfigBusinessModel -> remoteConfig = config }, 15))
    }

    fun fetchVideoPlayback(flutterResult: MethodChannel.Result) {
        // subscribeOn affects the source wherever it sits in the chain, and observeOn sets where
        // the callback runs. firstElement takes one setting; if none arrives before completion,
        // PLAY_AUTO is answered instead.
        useCase.getVideoPlayBackSetting()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .firstElement()
            .defaultIfEmpty(VideoSetting.PLAY_AUTO)
            .subscribeBy(onSuccess = VideoSettingCallback(flutterResult))
            .addTo(disposables)
    }

    fun fetchHistory(history: SearchHistory, result: MethodChannel.Result) {
        // Success and failure each go to a callback that wraps the same result, so the call is
        // answered on either outcome.
        useCase.fetchHistory(history)
            .subscribeBy(onSuccess = ListSuccessCallback(result), onError = ErrorCallback(result))
            .addTo(disposables)
    }

    fun observeCartItemCount(fromRemote: Boolean) {
        // Each call adds a new subscription to disposables, so repeated calls each forward every
        // count to cartCountSubject.
        cartBadgeUseCase.observeCartProductsCount()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribe(ConsumerAdapter({ count: Int -> cartCountSubject.onNext(count) }, 18))
            .addTo(disposables)
        // Subscribing first puts the observer in place before the fetch is requested; fromRemote
        // is passed on as isCartCountRequest.
        cartBadgeUseCase.fetchCartProducts(isCartCountRequest = fromRemote)
    }

    fun observeLinkageChange() {
        val source = membershipUseCase.observeAccount()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
        // Only accounts that pass LinkageAction reach the consumer, which pushes their hasLinkage
        // value to membershipStatusSubject.
        source.filter(LinkageAction(this, 0))
            .subscribe(
                ConsumerAdapter({ account: AccountSettingBusinessModel ->
                    membershipStatusSubject.onNext(account.hasLinkage)
                }, 16)
            )
            .addTo(disposables)
    }

    fun refreshAppToken(flutterResult: MethodChannel.Result) {
        // doOnError hands the error to FlutterResultAction around flutterResult, then the empty
        // onError absorbs it; success goes to SuccessNullAction.
        useCase.refreshAppToken()
            .doOnError(FlutterResultAction(flutterResult, 2))
            .subscribeBy(onError = {}, onSuccess = SuccessNullAction(flutterResult))
            .addTo(disposables)
    }
    fun getInitialGender(): String = useCase.getPreferredGenderKey()

    fun setGender(genderKey: String) {
        useCase.setPreferredGenderKey(genderKey)
    }

    fun getCurrentLanguage(): String = useCase.getCurrentLanguage()

    /** Keeps the session id the Flutter side reports, for the web session cookie. */
    fun setSessionId(sessionId: String) {
        accountPreferences.saveSessionId(sessionId)
    }
    /** True while a screen of this container is the one shown (the home sets it when created). */
    var activeScreen: Boolean = false

    fun setActive(active: Boolean) {
        activeScreen = active
    }

    /** The name the Flutter screen's page views are tracked under; null until one is known. */
    var screenName: String? = null

    /** What the Flutter screen is opened with: the preferred gender and the app language. */
    fun initialParams(): Map<String, Any> = mapOf(
        "initialGender" to getInitialGender(),
        "language" to getCurrentLanguage()
    )
    //endregion

    fun sendEngineMessage(
        engineBindings: EngineBindings,
        method: NativeEvent,
        param: Any? = null,
        channel: FlutterChannel = FlutterChannel.FLUTTER_MAIN_CHANNEL,
        result: ((Any?) -> Unit)? = null,
        errorHandler: EmptyPayDataFallback? = null
    ) {
        // With the defaults, the message goes on the main channel with no result callback and no
        // error fallback.
        flutterChannel
            .invokeMethod(engineBindings, method, param, channel, result, errorHandler)
    }
}
