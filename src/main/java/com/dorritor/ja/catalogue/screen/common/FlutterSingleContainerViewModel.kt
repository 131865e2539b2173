package com.dorritor.ja.catalogue.screen.common

import app.account2.AccountSettingBusinessModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge.FlutterChannel
import app.bridge.NativeEvent
import callback.FlutterResult
import app.cart.CartView
import app.flutter.ChannelCallQueue
import app.flutter.EngineBindings
import com.quamenix.data.preferences.entity.VideoSetting
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import common.ErrorAction
import app.common2.FlutterResultAction
import common.LinkageAction
import common.LinkageComponent
import app.common2.ShareLink
import common.SuccessAction
import app.common2.SuccessNullAction
import app.common2.VideoSettingCallback
import app.common.ConfigHolder
import fcm.ConsumerAdapter
import fcm.FcmDataSource
import app.flutter.container.EmptyPayDataFallback
import history.SearchHistory
import app.consent2.HomeUseCase
import app.login.LoginContract
import app.memberid.MemberIdUseCase
import app.account.AccountContract
import app.order.OrderScreenViewModel
import app.account4.AccountPreferences
import app.account4.RxSettingsStore
import caldatra.CaldaTraTransition
import selection.StoreSelection
import app.gate.ScreenContract
import app.store.BusinessStoreContract
import app.viewmodel.BaseViewModel
import app.webview.WebBrowserUseCase
import withdraw.WithdrawUseCase

/**
 * Backs a single Flutter container screen, feeding it config, cart count, linkage and token state
 * through subjects and relaying engine calls through one channel queue.
 */
class FlutterSingleContainerViewModel(
    val useCase: LinkageComponent,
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
    val observeOnScheduler: mo.p_2,
    val subscribeOnScheduler: mo.p_2
) : BaseViewModel(useCase), DefaultLifecycleObserver {

    var isRefreshing: Boolean = false

    //region Flutter
    var isFirstLoad: Boolean = true
    val flutterChannel: ChannelCallQueue = ChannelCallQueue()

    val membershipStatusSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val configSubject: jp.b_2<ConfigHolder> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val cartCountSubject: jp.b_2<Int> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    var remoteConfig = useCase.getInitialRemoteConfig()
    val remoteConfigSubject: jp.b_2<ConfigHolder> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    val configDisposables: no.a_2 = no.a_2()
    val cartCountDisposables: no.a_2 = no.a_2()
    val linkageDisposables: no.a_2 = no.a_2()
    val tokenDisposables: no.a_2 = no.a_2()
    val historyDisposables: no.a_2 = no.a_2()
    val disposablesByKey = hashMapOf<String, no.a_2>()

    val loadingSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val errorSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val storeSelectionSubject: jp.b_2<StoreSelection> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val flutterResultSubject: jp.b_2<ShareLink> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val refreshSubject: jp.b_2<ConfigHolder> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val tokenSubject: jp.b_2<String> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    var selectedStore: StoreSelection = storeSelectionUseCase.getStore()
    var screenMode: CaldaTraTransition = CaldaTraTransition.None
    //endregion

    //region Screen
    val linkageSubject: jp.b_2<String> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val loginSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    //endregion

    override fun b(owner: LifecycleOwner) {
        // Runs on each lifecycle callback b; the fetch is skipped when the use case says the
        // cached config is still usable, while the observer always keeps remoteConfig current.
        with(useCase) {
            if (shouldFetchRemoteConfig())
                // Added to the base class disposables, not configDisposables, so it is not
                // disposed in onCleared here.
                ep.a_2.b(ep.f_2.h(fetchRemoteConfig(), {}, null, 2), disposables)
            ep.a_2.b(
                ep.f_2.i(observeRemoteConfig(), null, null, { remoteConfig = it }, 3),
                disposables
            )
        }
    }

    override fun onCleared() {
        // Drops queued main-channel calls so none are sent to an engine after the view model is
        // gone.
        with(flutterChannel) { mainPending.clear() }
        configDisposables.d()
        cartCountDisposables.d()
        linkageDisposables.d()
        // Each keyed composite is disposed before the map is cleared; clearing first would leak
        // live subscriptions.
        disposablesByKey.values.forEach { compositeDisposable -> compositeDisposable.d() }
        disposablesByKey.clear()
        tokenDisposables.d()
        historyDisposables.d()
        // Called last so subclass resources are released before the base class disposables.
        super.onCleared()
    }

    //region Flutter
    fun fetchRemoteConfig(): yo.g<FlutterRemoteConfigBusinessModel> {
        return yo.g(
            useCase.loadRemoteConfig(),
            ConsumerAdapter({ config: FlutterRemoteConfigBusinessModel -> remoteConfig = config }, 15)
        )
    }

    /**
     * Falls back to VideoSetting.PLAY_AUTO when the stored setting yields no value, so the
     * callback always gets an answer.
     */
    fun fetchVideoPlayback(flutterResult: FlutterResult) {
        ep.a_2.b(
            ep.f_2.h(
                useCase.getVideoPlayBackSetting()
                    .j(observeOnScheduler)
                    .o(subscribeOnScheduler)
                    .h()
                    .i(VideoSetting.PLAY_AUTO),
                null,
                VideoSettingCallback(flutterResult),
                1
            ),
            disposables
        )
    }

    fun fetchHistory(history: SearchHistory, result: FlutterResult) {
        ep.a_2.b(
            ep.f_2.d(useCase.fetchHistory(history), SuccessAction(result), ErrorAction(result)),
            disposables
        )
    }

    /**
     * Subscribes to the count first, then triggers a fetch, so the fetched count is not missed;
     * fromRemote chooses whether the fetch goes to the server.
     */
    fun observeCartItemCount(fromRemote: Boolean) {
        ep.a_2.b(
            cartBadgeUseCase.observeCartProductsCount()
                .j(observeOnScheduler)
                .o(subscribeOnScheduler)
                .m(ConsumerAdapter({ count: Int -> cartCountSubject.c(count) }, 18), qo.a_2.e, qo.a_2.c),
            disposables
        )
        cartBadgeUseCase.fetchCartProducts(fromRemote = fromRemote)
    }

    /**
     * Pushes only the hasLinkage flag of each account update to membershipStatusSubject;
     * LinkageAction is applied through the filter before that.
     */
    fun observeLinkageChange() {
        val source = membershipUseCase.observeAccount()
            .j(observeOnScheduler)
            .o(subscribeOnScheduler)
        ep.a_2.b(
            xo.g0_2(source, qo.a_2.i_2(LinkageAction(this, 0)))
                .m(
                    ConsumerAdapter({ account: AccountSettingBusinessModel ->
                        membershipStatusSubject.c(account.hasLinkage)
                    }, 16),
                    qo.a_2.e,
                    qo.a_2.c
                ),
            disposables
        )
    }

    /**
     * The error path is handled by FlutterResultAction on the source, and success answers the
     * Flutter result with null.
     */
    fun refreshAppToken(flutterResult: FlutterResult) {
        ep.a_2.b(
            ep.f_2.h(
                useCase.refreshAppToken()
                    .h(FlutterResultAction(flutterResult, 2)),
                null,
                SuccessNullAction(flutterResult),
                1
            ),
            disposables
        )
    }
    //endregion

    fun sendEngineMessage(
        engineBindings: EngineBindings,
        method: NativeEvent,
        param: Any? = null,
        channel: FlutterChannel = FlutterChannel.FLUTTER_MAIN_CHANNEL,
        result: ((Any?) -> Unit)? = null,
        errorHandler: EmptyPayDataFallback? = null
    ) {
        // Delegates to the queue, which owns ordering and pending calls; defaults target the main
        // Flutter channel with no result callback.
        flutterChannel
            .invokeMethod(engineBindings, method, param, channel, result, errorHandler)
    }
}
