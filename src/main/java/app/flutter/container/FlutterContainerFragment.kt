package app.flutter.container

import android.Manifest
import app.crash.Outcome
import com.dorritor.ja.catalogue.App
import app.common.NetworkMonitor
import java.util.Locale
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.bridge.PermissionType
import app.common2.BooleanSuccessCallback
import app.common2.ClearResultCallback
import app.common2.DeleteHistoryErrorHandler
import app.common2.DeleteHistoryFailureHandler
import app.common2.DeleteSearchHistoryItem
import app.common2.ErrorCallback
import app.common2.ExtractStoreInfoLambda
import app.common2.IqChatValueCallback
import app.common2.VoidSuccessCallback
import app.consent.OneTrustBannerManager
import app.bridge.ScreenKey
import app.checkout.CheckoutAnalyticsHandler
import app.flutter.PlatformMethodHandler.EmptySuccessHandler
import app.flutter.PlatformMethodHandler.ErrorMessageHandler
import app.login.LoginPresenter
import app.web.InAppReviewHelper
import app.web.WebFragment2
import androidx.core.os.BundleCompat
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import com.google.gson.Gson
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.norvovel.R
import app.flutter.PlatformMethodHandler.MigrateDataHandler
import app.flutter.PlatformMethodHandler.MigrateDataSuccessHandler
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import app.product.ProductKind
import app.search.history.HistoryType
import app.search.history.SearchHistory
import app.search.history.SearchHistoryBusinessModel
import app.storeselection2.StoreIdCompanion
import app.storeselection2.StoreSelection
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.DeepLinkHandler
import app.common.DeepLinkRouter
import app.deeplink.DeepLinkUriListener
import app.flutter.UrlQueryUtils
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker2
import app.common.NavigationTab
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import app.flutter.ChannelCallQueue
import app.flutter.EngineBindings
import app.flutter.FlutterBridgeHandler
import app.flutter.NotImplementedBridge
import app.flutter.PlatformMethodHandler.VersionHandler
import app.consent2.GlobalNavViewModel
import app.injection.Marker
import app.navigation.AppNavigator
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import flutter.config.FlutterEntryPointConfigData
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Hosts one Flutter route (the "arg_path" argument) in its own engine, and answers the engine's
 * calls through [FlutterBridgeHandler]. The tabs of HomeActivity and the routes AppNavigator opens
 * are shown in it; a further route is pushed into the engine with [navigateToFlutterRoute].
 * Bridge methods it does not implement only log, as in FlutterBridgeFragment.
 */
class FlutterContainerFragment : FlutterFragment(),
    FlutterBridgeHandler by NotImplementedBridge.create(),
    Marker {

    companion object Factory {
        const val CONTAINER_ID = "flutter_container"

        private const val ARG_PATH = "arg_path"

        @JvmStatic
        fun newInstance(bundle: Bundle): FlutterContainerFragment =
            FlutterContainerFragment().apply { arguments = bundle }

        /** Shows Google Play's in-app review sheet over the fragment's activity once the flow is ready. */
        @JvmStatic
        fun requestInAppReview(fragment: FlutterContainerFragment) {
            val manager = ReviewManagerFactory.create(fragment.requireContext())
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(fragment.requireActivity(), task.result)
                }
            }
        }
    }

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    /** Makes the container's view model (singleContainerViewModel). */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Calls from native to the engine go one at a time per channel, in order.
     */
    val channelCallQueue = ChannelCallQueue()

    /** The pay calls and the pay streams that talk to Dart (payment completion, d-pay, card migration). */
    val payBridge = PayBridge(this)

    /**
     * Built on first use, in onAttach, when the injected configData and the activity exist. The
     * engine starts at the route of the arguments.
     */
    val engineBindings: EngineBindings by lazy {
        EngineBindings(
            this,
            FlutterRoute.SINGLE_CONTAINER,
            arguments?.getString(ARG_PATH),
            requireActivity(),
            configData
        )
    }

    /**
     * Dart calls waiting for a pay flow's outcome, answered once by WebviewInitCallback,
     * SpecifiedParameterCallback and DormeTorDataCallback and then cleared.
     */
    var cameraRequest: MethodChannel.Result? = null
    var customerResult: MethodChannel.Result? = null
    var cardMigrationResult: MethodChannel.Result? = null

    /** The hosting activity's navigator. */
    @Inject
    lateinit var navigator: AppNavigator

    /** AppsFlyer's tracker (events the Flutter pages send). */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var oneTrustBannerManager: OneTrustBannerManager

    /** The activity's navigation view model (tabs, header events), shared by its fragments. */
    val globalNavigationViewModel: GlobalNavViewModel
        get() = ViewModelProvider(requireActivity(), viewModelFactory)[GlobalNavViewModel::class.java]

    /** The analytics tracker the activity's navigation view model was given. */
    val firebaseAnalyticsManager: AnalyticsTracker2
        get() = globalNavigationViewModel.firebaseAnalyticsManager

    /**
     * A store pick-up order (BopPaymentHandler): its order number while the web login opened for it
     * is pending, whether its detail is still to be shown once, and the subscriptions that watch it.
     */
    var pendingTitle: String? = null
    var checkedOnce: Boolean = false
    var cancelSignals: CompositeDisposable = CompositeDisposable()

    /** The subscriptions made in onCreate (badge, device token), cleared in onDestroy. */
    val disposables = CompositeDisposable()

    /** The web login's result: on success the pending order's status is reloaded (ResultDispatchCallback kind 2). */
    @Suppress("UNCHECKED_CAST")
    val loginConfig = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatchCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

    /** The web login opened from a Flutter page: on success the account is refreshed (ResultDispatchCallback kind 1). */
    @Suppress("UNCHECKED_CAST")
    val membershipLogin = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatchCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    /** The registration page opened from a Flutter page: its success is told to Dart. */
    val registration = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) singleContainerViewModel.sendEngineMessage(engineBindings, NativeEvent.REGISTER_SUCCESS)
    }

    /** A permission request from a Flutter page, answered with whether all were granted (none when it was cancelled). */
    var permissionResult: MethodChannel.Result? = null
    val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        permissionResult?.success(granted.isNotEmpty() && granted.values.all { it })
        permissionResult = null
    }

    /** The in-app review's info, kept once Play has answered the request (ResultDispatchCallback kind 0). */
    var reviewInfo: ReviewInfo? = null

    /** Opens the web page a payment SDK asks for (BankPayWebPageDelegate, CreditWebPageDelegate). */
    fun launchWebPage(intent: Intent) {
        startActivity(intent)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine = engineBindings.engine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.attach()
        payBridge.observe()
        // The device token's registration for the member (after a log-in), as onboarding tells Dart.
        (requireActivity().application as? App)?.deviceTokenRegisterResult
            ?.subscribeBy(onNext = { outcome ->
                singleContainerViewModel.sendEngineMessage(engineBindings, NativeEvent.DID_REGISTER_DEVICE_TOKEN, mapOf("success" to (outcome == Outcome.Success)))
            })?.addTo(disposables)
        // The feedback dialog's answers (the dialog shares this screen's NewWebLoginViewModel), as the web page's host acts on them.
        val feedback = ViewModelProvider(this, viewModelFactory)[NewWebLoginViewModel::class.java]
        feedback.feedbackSatisfiedEvent.subscribe {
            firebaseAnalyticsManager.logUaEvent("app_review", "click_feedback_dialog", "satisfied")
            requestInAppReview(this)
        }.addTo(disposables)
        feedback.feedbackDissatisfiedEvent.subscribe {
            firebaseAnalyticsManager.logUaEvent("app_review", "click_feedback_dialog", "dissatisfied")
            navigator.openFeedbackForm()
        }.addTo(disposables)
        feedback.feedbackCancelEvent.subscribe {
            firebaseAnalyticsManager.logUaEvent("app_review", "click_feedback_dialog", "cancel")
        }.addTo(disposables)
        // The message box's unread badge of the activity, as the Flutter pages show it.
        globalNavigationViewModel.hasMessageBadge.subscribeBy(onNext = { hasMessageBadge ->
            channelCallQueue.invokeMethod(engineBindings, NativeEvent.TOGGLE_MESSAGE_BADGE, mapOf("showBadge" to hasMessageBadge), FlutterChannel.FLUTTER_MAIN_CHANNEL)
        }).addTo(disposables)
    }

    /**
     * The results for the screen in front: registered again each time this screen comes to the front, as a
     * screen pushed over it (one listener per key) takes them while it is shown.
     */
    override fun onStart() {
        super.onStart()
        // The member entering the pick-up store (BaseActivity's "showBopPopup" result to the current tab).
        parentFragmentManager.setFragmentResultListener("showBopPopup", this, BopPaymentHandler(this))
        // A web page opened over this screen names the page to go to when it closes.
        parentFragmentManager.setFragmentResultListener("KeyInScreenDestination", this) { _, result ->
            openInScreenDestination(BundleCompat.getParcelable(result, "KeyTransition", WebFragment2.ScreenTransition::class.java))
        }
    }

    override fun onDestroy() {
        payBridge.dispose()
        disposables.clear()
        cancelSignals.dispose()
        engineBindings.detach()
        super.onDestroy()
    }

    /**
     * Asks the engine to open the route on top of the current one.
     */
    fun navigateToFlutterRoute(path: String, slideTransition: String) {
        channelCallQueue.invokeMethod(
            engineBindings,
            NativeEvent.OPEN_FLUTTER_ROUTE,
            mapOf("route" to path, "slideTransition" to slideTransition),
            FlutterChannel.FLUTTER_MAIN_CHANNEL
        )
    }

    override fun getVersionText(versionText: VersionHandler) {
        val context = requireContext()
        versionText(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
    }

    override fun getSessionId(): String = configData.sessionId

    override fun getDeviceName(): String = Build.MODEL

    /** The tab this container's activity shows, by its Flutter name ("" when none is selected). */
    override fun getSelectedTab(): String = globalNavigationViewModel.selectedTab.get()?.flutterTabName ?: ""

    /** A product tapped on a Flutter page opens the product page with the codes Dart sent. */
    override fun openPDP(productId: String, colorId: String?, list: String?, a: String?, b: String?) =
        navigator.openProductDetailWithCodes(productId, colorId, list, a, b)

    /** A page Dart names: with pull-to-refresh the web page, else the screen its link stands for, as FlutterBridgeFragment opens it. */
    override fun openRoute(url: String, shouldEnablePullToRefresh: Boolean, showNavBar: Boolean, showLeftIcon: Boolean, title: String) {
        if (shouldEnablePullToRefresh) {
            navigator.openWebPage(url, title, showNavBar, showLeftIcon)
        } else {
            DeepLinkRouter(DeepLinkUriListener(navigator, requireActivity(), navigator.featureFlagsConfiguration,
                singleContainerViewModel.selectedStore.g1ImsStoreId6, navigator.urls.endpoint, navigator.urls.environment, title)).route(Uri.parse(url))
        }
    }

    override fun openRecommendedProductList(itemIds: String, title: String) =
        navigator.openRecommendationList(DeepLinkHandler.RecommendationParameters(itemIds = itemIds, title = title))

    /** The product's reviews open in their own screen, which reads the product under these names. */
    override fun openReviewList(productId: String, productName: String, priceGroup: String) = startActivity(
        Intent(requireContext(), ReviewListActivity::class.java)
            .putExtra("product_id", productId).putExtra("product_name", productName).putExtra("price_group", priceGroup)
    )

    /** The system's share sheet with the product's name and the URL of its page on the site. */
    override fun openSharing(productId: String, colorCode: String, sizeCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String) {
        val url = Uri.parse(navigator.urls.homeUrl).buildUpon().appendPath("products").appendPath(productId).appendPath(priceGroup)
            .appendQueryParameter("colorDisplayCode", colorCode).appendQueryParameter("sizeDisplayCode", sizeCode).build()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, productName).putExtra(Intent.EXTRA_TEXT, "$productName $url")
        startActivity(Intent.createChooser(send, productName))
    }

    /** Log-in from a Flutter page opens the web log-in; its result comes back through [loginConfig]. */
    override fun proceedLogin(arguments: Boolean, result: MethodChannel.Result) {
        navigator.openNewWebLogin(membershipLogin)
        result.success(null)
    }

    /** Registration from a Flutter page opens the registration page (as the account menu's create-account does). */
    override fun proceedRegister(resultCallback: MethodChannel.Result) {
        registration.launch(Intent(requireContext(), AccountRegistrationActivity::class.java))
        resultCallback.success(null)
    }

    override fun proceedLogout() {
        singleContainerViewModel.membershipUseCase.logout()
        singleContainerViewModel.sendEngineMessage(engineBindings, NativeEvent.LOGOUT_SUCCESS)
    }

    override fun proceedToWithdrawalFromMembership() = navigator.openWithdrawal()

    /** The member tab's withdrawal: the account is deleted (the withdrawal use case); Dart gets whether it was. */
    override fun proceedWithdrawal(resultCallback: MethodChannel.Result) {
        singleContainerViewModel.withdrawUseCase.withdraw()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultCallback.success(true) }, { resultCallback.success(false) })
            .addTo(disposables)
    }

    /** The member tab's withdrawal is complete: the withdrawn screen (as the withdrawal screen's success opens it). */
    override fun membershipWithdrawalComplete() = navigator.openWithdrawn()

    override fun openCart() = navigator.openCart()

    override fun openAppSettings() = navigator.openAppSettings()

    override fun openStoreDetail(enableButton: String) = navigator.openStoreDetail(enableButton)

    /** The category menu, as the home's menu button opens it. */
    override fun openNavigationScreen() = navigator.openFragmentNavigationDialog(null)

    /** The video auto-play setting the app settings keep, as FlutterBridgeFragment answers it. */
    override fun getVideoPlayBackSetting(resultCallback: MethodChannel.Result) =
        singleContainerViewModel.fetchVideoPlayback(resultCallback)

    /** The message box and the wish list are tabs of the activity, switched through its navigation view model. */
    override fun openMessageList() = globalNavigationViewModel.onTabSelected(NavigationTab.NOTIFICATION, null)

    override fun openWishlist() = globalNavigationViewModel.onTabSelected(NavigationTab.WISHLIST, null)

    /** The order list the Flutter order screen loaded is kept natively (LinkageComponent.saveOrderStatusCache). */
    override fun saveOrdersToCache(updatedOrderStatus: OrderStatusCache) =
        singleContainerViewModel.useCase.saveOrderStatusCache(updatedOrderStatus)

    override fun getOrdersFromCache(): List<NormalizedOrderStatusData> = singleContainerViewModel.useCase.normalizedOrderStatuses

    /** The message box items the user read; the home's unread badge counts the others. */
    override fun saveReadMessageIds(selectedItems: List<String>) = singleContainerViewModel.useCase.saveMessages(selectedItems)

    override fun getAllReadMessageIds(resultCallback: MethodChannel.Result) {
        singleContainerViewModel.useCase.observeMessages()
            .subscribeBy(onSuccess = { resultCallback.success(it) }, onError = ErrorCallback(resultCallback))
            .addTo(singleContainerViewModel.disposables)
    }

    /** The messages kept are enough while the activity's badge shows none unread. */
    override fun needGetMessagesFromCache(resultCallback: MethodChannel.Result) =
        resultCallback.success(globalNavigationViewModel.hasMessageBadge.value != true)

    /** The FCM token this device registered. */
    override fun getDeviceToken(result: MethodChannel.Result) = result.success(singleContainerViewModel.useCase.deviceToken)

    /** The styling list of the styles tapped (the position is not passed on), as FlutterBridgeFragment opens it. */
    override fun openStyling(styleIds: List<String>, type: ProductKind, targetIndex: Int) = navigator.openStylingList(styleIds, type)

    /** The search history of the region, newest first, each entry with its type, title, url and category levels. */
    override fun getAllSearchHistory(result: MethodChannel.Result) {
        singleContainerViewModel.useCase.getQueryHistory().firstOrError()
            .map { models -> models.flatMap(ExtractStoreInfoLambda) }
            .subscribeBy(onSuccess = CategoryListMapper(this, result), onError = SearchHistoryErrorHandler(result))
            .addTo(singleContainerViewModel.disposables)
    }

    /** A search kept in the history, as FlutterBridgeFragment builds it; answered with the history's titles. */
    override fun createSearchHistory(
        productId: String, colorDisplayCode: String?, sizeDisplayCode: String?, lengthDisplayCode: String?, quantity: Int?,
        priceGroup: String?, stock: Int?, shipTo: String?, price: Int?, result: MethodChannel.Result
    ) {
        val type = productId
        val title = sizeDisplayCode
        val historyType = when (type) {
            "category" -> if (title.isNullOrEmpty()) HistoryType.CATEGORY else HistoryType.NEWCATEGORY
            "feature" -> HistoryType.FEATURE
            "keyword" -> HistoryType.KEYWORD
            else -> return result.error("", "searchType is null in creating search history", "")
        }
        // New categories store the two taxonomy levels in swapped order.
        val isNewCategory = historyType == HistoryType.NEWCATEGORY
        val first = SearchHistory.TaxonomyItem(if (isNewCategory) price else stock, (if (isNewCategory) shipTo else priceGroup) ?: "", null)
        val second = SearchHistory.TaxonomyItem(if (isNewCategory) stock else price, (if (isNewCategory) priceGroup else shipTo) ?: "", null)
        val history = SearchHistory(historyType, colorDisplayCode ?: "", title ?: "", SearchHistory.TaxonomyItem(quantity, lengthDisplayCode ?: "", null), first, second)
        singleContainerViewModel.fetchHistory(history, result)
    }

    /** Removes the entry at [recentScreenCount] of the history as getAllSearchHistory lists it. */
    override fun deleteSearchHistory(recentScreenCount: Int, resultCallback: MethodChannel.Result) {
        singleContainerViewModel.useCase.getQueryHistory().firstOrError()
            .map { models -> SearchHistoryBusinessModel(models.flatMap(ExtractStoreInfoLambda)) }
            .subscribeBy(onSuccess = DeleteSearchHistoryItem(recentScreenCount, singleContainerViewModel, resultCallback), onError = DeleteHistoryErrorHandler(resultCallback))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun clearSearchHistory(msg: MethodChannel.Result) {
        singleContainerViewModel.useCase.clearQueryHistory()
            .subscribeBy(onComplete = ClearResultCallback(msg), onError = DeleteHistoryFailureHandler(msg))
            .addTo(singleContainerViewModel.disposables)
    }

    /** Each product's l2 id mapped to whether it is in the wish list. */
    override fun getFavoriteStatus(productIds: List<String>, result: MethodChannel.Result) {
        singleContainerViewModel.useCase.checkFavoriteItems(productIds)
            .subscribeBy(onSuccess = { favorites -> result.success(productIds.associateWith { it in favorites }) }, onError = ErrorCallback(result))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun getFavoriteStatusWithL2Id(title: String, content: MethodChannel.Result) {
        singleContainerViewModel.useCase.isFavoriteItem(title)
            .subscribeBy(onSuccess = BooleanSuccessCallback(content), onError = ErrorCallback(content))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun syncPostFavoriteStatus(l2Id: String, productId: String, productName: String, flutterResult: MethodChannel.Result) {
        singleContainerViewModel.useCase.addProductToFavorites(l2Id, productId, productName, false)
            .subscribeBy(onComplete = VoidSuccessCallback(flutterResult), onError = ErrorCallback(flutterResult))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun syncDeleteFavoriteStatus(items: List<String>, resultCallback: MethodChannel.Result) {
        singleContainerViewModel.useCase.deleteFavorites(items)
            .subscribeBy(onComplete = VoidSuccessCallback(resultCallback), onError = ErrorCallback(resultCallback))
            .addTo(singleContainerViewModel.disposables)
    }

    /** The store the member chose (or the app recommended), kept as the store selection. */
    override fun saveStore(countryCode: String, selectedCatKey: String, startType: StoreIdCompanion?) =
        singleContainerViewModel.storeSelectionUseCase.updateStore(StoreSelection(countryCode, selectedCatKey, startType, null, null))

    override fun getStoreSelection(): Map<String, Any> = singleContainerViewModel.storeSelectionUseCase.getStore().let { store ->
        mapOf("storeId" to store.g1ImsStoreId6, "storeName" to (store.storeDisplayName ?: ""), "storeIdType" to (store.storeSelectionType?.rawValue ?: -1))
    }

    /** The product's stock in the stores (find in store), for the product Dart names. */
    override fun openStoreSelection(productId: String, productName: String, imageUrl: String, color: String, size: String, communicationCode: String, l2Id: String) =
        navigator.openFragmentPath(UrlQueryUtils.appendQueryParameters(FlutterRoute.FIND_IN_STORE.route, mapOf("productId" to productId, "productName" to productName,
            "imageUrl" to imageUrl, "colorDisplayCode" to color, "sizeDisplayCode" to size, "lengthDisplayCode" to communicationCode, "l2Id" to l2Id)), push = true)

    override fun openFIS(productId: String, priceGroupSequence: String, l2Id: String, productName: String, eventId: String) =
        navigator.openFragmentPath(UrlQueryUtils.appendQueryParameters(FlutterRoute.FIND_IN_STORE.route, mapOf("productId" to productId,
            "priceGroupSequence" to priceGroupSequence, "l2Id" to l2Id, "productName" to productName, "eventId" to eventId)), push = true)

    override fun getFloorMapEnabled(): Boolean = singleContainerViewModel.remoteConfig.floormapEnabled

    /** Whether the floor map's tool tip is still to be shown, kept in the app's settings. */
    override fun showFloorMapToolTipEnabled(): Boolean = navigator.commonPreferences.showStoreFloorMapTooltip

    override fun saveShowFloorMapToolTip(visible: Boolean) {
        navigator.commonPreferences.showStoreFloorMapTooltip = visible
    }

    override fun getFloorMapEnabledStoreIds(): List<String> = singleContainerViewModel.remoteConfig.floormapEnabledStoreIds ?: emptyList()

    /** The remote config field named [key], fetched when the config is not known yet. */
    override fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler) {
        singleContainerViewModel.fetchRemoteConfig()
            .subscribeBy(onSuccess = RemoteConfigFieldReader(key, onSuccess), onError = ErrorActionForwarder(onSuccess))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun checkPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result) =
        flutterResult.success(permissionsOf(permissionCategoryType).all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        })

    override fun requestPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result) {
        if (permissionsOf(permissionCategoryType).isEmpty()) return flutterResult.success(true)
        permissionResult = flutterResult
        permissionRequest.launch(permissionsOf(permissionCategoryType))
    }

    /** The runtime permissions a kind stands for (notifications need none before Android 13). */
    private fun permissionsOf(type: PermissionType): Array<String> = when (type) {
        PermissionType.CAMERA -> arrayOf(Manifest.permission.CAMERA)
        PermissionType.NOTIFICATION ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()
        PermissionType.LOCATION -> arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun setVideoPlaybackSetting(value: String) = singleContainerViewModel.useCase.setVideoSetting(value)

    override fun setIqSetting(jsString: String) = singleContainerViewModel.useCase.setIqChatSetting(jsString)

    override fun getIQSettings(flutterResult: MethodChannel.Result) {
        singleContainerViewModel.useCase.observeIqChatSetting().firstOrError()
            .subscribeBy(onSuccess = IqChatValueCallback(flutterResult), onError = ErrorCallback(flutterResult))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun logFirebaseAnalyticsEvent(eventName: String, arg: Map<String, Any>) =
        firebaseAnalyticsManager.logEventWithParams(eventName, arg)

    override fun setUserProperty(propertyName: String, propertyValue: String) =
        firebaseAnalyticsManager.setUserProperty(propertyName, propertyValue)

    override fun sendAppsFlyerEvent(eventName: String, eventValue: Map<String, Any>) = analyticsTracker.trackEvent(eventName, eventValue)

    /** The member's id of the linkage (the guest's before a log-in). */
    override fun getSub(): String = singleContainerViewModel.useCase.customerId

    override fun getEcSub(): String = singleContainerViewModel.useCase.customerId

    /** Google Pay's sheet (GooglePayActivity, request 101, its result handed on by the activity) answers with its result code. */
    var googlePayResult: MigrateDataSuccessHandler? = null

    override fun openGooglePay(paymentToken: String?, onSuccess: MigrateDataSuccessHandler) {
        googlePayResult = onSuccess
        navigator.openGooglePay(paymentToken ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            googlePayResult?.invoke(mapOf("resultCode" to resultCode))
            googlePayResult = null
        }
    }

    /**
     * The consent banner in its own screen (OneTrustFlutterActivity): it applies the choice to analytics and
     * AppsFlyer, tells Dart the banner closed and finishes.
     */
    override fun showOneTrustBanner() = startActivity(Intent(requireContext(), OneTrustFlutterActivity::class.java))

    /** The country and language the region settings keep. */
    override fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit) {
        val region = navigator.regionPreferences
        result(mapOf("country" to (region.get() ?: configData.region), "language" to (region.savedLocale() ?: configData.locale)))
    }

    /** The consent the consent SDK keeps, as the script a web page reads it from. */
    override fun iOTJSConsent(): String? = OTPublishersHeadlessSDK(requireContext()).getOTConsentJSForWebView()

    /** The member id of the stored linkage ("" while there is none). */
    override fun getLinkageEcMemberId(result: MethodChannel.Result) {
        singleContainerViewModel.useCase.getAccountId()
            .subscribeBy(onSuccess = { result.success(it) }, onError = ErrorCallback(result))
            .addTo(disposables)
    }

    /** The page in front, which the IQ chat is opened for. */
    override fun updateIQPageInfo(screenKey: ScreenKey) {
        globalNavigationViewModel.pageInfo = screenKey
        globalNavigationViewModel.updateIqByPageInFront(screenKey)
    }

    /** The IQ chat of the page in front, as a web page's IQ call (JsBridge.iq) opens it. */
    override fun openIQChatWindow(enabled: Boolean) = navigator.openWebViewUrl(
        "${navigator.featureFlagsConfiguration.getIqChatUrl()}?pageInfo=${globalNavigationViewModel.pageInfo.screenName}&appType=native_app",
        getString(R.string.text_iq_chat_inquiry)
    )

    /**
     * The linkage Dart completed: kept as the log-in's pay data (the linked flag and sub), then emitted to the
     * account's linkage stream, which the order screen waits on.
     */
    override fun postLinkage(queryParameters: Map<*, *>, isOptIn: Boolean, successCallback: EmptySuccessHandler, errorCallback: ErrorMessageHandler) {
        val linkage = queryParameters.entries.filter { it.value != null }.associate { it.key.toString() to it.value!! }
        val login = singleContainerViewModel.webLoginUseCase
        login.submitPayData(linkage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (login as? LoginPresenter)?.accountDataManager?.emitLinkage(linkage)
                successCallback()
            }, { errorCallback(it.message ?: "") })
            .addTo(disposables)
    }

    /** A purchase's analytics: the post-purchase prompt (the feedback dialog or Play's review) and its tracking. */
    override fun receiveAnalyticsData(data: Map<String, Any>) = CheckoutAnalyticsHandler(
        navigator.regionPreferences.currentCountryCode(), analyticsTracker, navigator.featureFlagsConfiguration,
        firebaseAnalyticsManager, requireContext().applicationContext
    ).handleWebViewAnalytics(
        Gson().toJson(data), true, { InAppReviewHelper(this).showInAppReviewDialog(activity) }, OwnerActionLambda(this),
        { singleContainerViewModel.cartBadgeUseCase.fetchCartProducts(true) }
    )

    /** A web page's in-screen transition (WebFragment2's result): the product page or the styling list, at its anchor. */
    fun openInScreenDestination(transition: WebFragment2.ScreenTransition?) {
        val route = when (transition?.destinationPage) {
            WebFragment2.DestinationPage.PDP -> FlutterRoute.PDP.route
            WebFragment2.DestinationPage.STYLING, WebFragment2.DestinationPage.STYLE_HINT_LIST -> FlutterRoute.STYLING.route
            else -> return
        }
        val anchor = transition.anchorComponent?.value?.takeIf { it.isNotEmpty() }
        navigateToFlutterRoute(if (anchor == null) route else UrlQueryUtils.appendQueryParameters(route, mapOf("anchorComponent" to anchor)), "")
    }

    /** Answered once the app token is renewed (the view model's refreshAppToken), as FlutterBridgeFragment does. */
    override fun handleFlutterResult(flutterResult: MethodChannel.Result) = singleContainerViewModel.refreshAppToken(flutterResult)

    /** An "initialGender" argument of the container wins over the gender the user chose last. */
    override fun getPreferredGenderKey(): String = arguments?.getString("initialGender") ?: singleContainerViewModel.getInitialGender()

    override fun savePreferredGenderKey(loadingScreen: String) = singleContainerViewModel.setGender(loadingScreen)

    override fun saveSessionId(sessionId: String) = singleContainerViewModel.setSessionId(sessionId)

    override fun getPresentationType(): String = "PUSH".lowercase(Locale.ROOT)

    override fun getBottomNavigationHeight(): Int = 166

    override fun getNetworkConnectionType(): String = NetworkMonitor.getConnectionType(requireContext())

    override fun getBasketId(msg: MethodChannel.Result) = msg.success(singleContainerViewModel.accountPreferences.getBasketId())

    override fun saveCartItemCount(dialogId: Int) = singleContainerViewModel.cartBadgeUseCase.showCartCount(dialogId)

    override fun saveBasketInfo(basketId: String, basketETag: String, result: MethodChannel.Result) {
        singleContainerViewModel.useCase.updateBasketETag(basketId, basketETag)
            .subscribeBy(onComplete = VoidSuccessCallback(result), onError = ErrorCallback(result))
            .addTo(singleContainerViewModel.disposables)
    }

    override fun initializeCyvotecSDK(mode: String, result: MethodChannel.Result) = payBridge.initializeCyvotecSDK(mode, result)
    override fun requestCyvotecOneTimeAccountToken(accountMethod: String, result: MethodChannel.Result) = payBridge.requestCyvotecOneTimeAccountToken(accountMethod, result)
    override fun registerCyvotecCustomerAccessToken(customerAccessToken: String, result: MethodChannel.Result) = payBridge.registerCyvotecCustomerAccessToken(customerAccessToken, result)
    override fun registerCyvotecCreditCard(item: PayCreditCardRegistrationInfo, result: MethodChannel.Result) = payBridge.registerCyvotecCreditCard(item, result)
    override fun fetchCyvotecBankAccountRegistrationParameter(bankCode: String, result: MethodChannel.Result) = payBridge.fetchCyvotecBankAccountRegistrationParameter(bankCode, result)
    override fun registerCyvotecBank(arguments: PayBankRegistrationInfo, result: MethodChannel.Result) = payBridge.registerCyvotecBank(arguments, result)
    override fun deleteCyvotecPaymentMethod(accountMethod: String, result: MethodChannel.Result) = payBridge.deleteCyvotecPaymentMethod(accountMethod, result)
    override fun queryCyvotecAccountDetail(result: MethodChannel.Result, accountType: String?, accountMethod: String) = payBridge.queryCyvotecAccountDetail(result, accountType, accountMethod)
    override fun signInSMSChallenge(result: MethodChannel.Result, phoneNumber: String, isResend: Boolean) = payBridge.signInSMSChallenge(result, phoneNumber, isResend)
    override fun signInSMS(verificationCode: String, verificationId: String, result: MethodChannel.Result) = payBridge.signInSMS(verificationCode, verificationId, result)
    override fun initDPayWebview(resultCallback: MethodChannel.Result) = payBridge.initDPayWebview(resultCallback)
    override fun getDPaySpecifiedParameter(designatedCode: String, result: MethodChannel.Result) = payBridge.getDPaySpecifiedParameter(designatedCode, result)
    override fun initCardMigrationWebView(formData: String) = payBridge.initCardMigrationWebView(formData)
    override fun displayCardMigrationErrorMessage(errorCode: Int) = payBridge.displayCardMigrationErrorMessage(errorCode)
    override fun setDormeTorData(dormeTorData: String, result: MethodChannel.Result) = payBridge.setDormeTorData(dormeTorData, result)
    override fun getMigrationData(onSuccess: MigrateDataHandler) = payBridge.getMigrationData(onSuccess)
    override fun getMigrationPayData(result: MethodChannel.Result) = payBridge.getMigrationPayData(result)
    override fun openPaymentOption() = payBridge.openPaymentOption()
    override fun getMemberId(callback: MethodChannel.Result?) = payBridge.getMemberId(callback)
    override fun getLinkageStatus(flutterResult: MethodChannel.Result) = payBridge.getLinkageStatus(flutterResult)

    /** The d-pay page closes (DpayRegistrationFragment watches the data store's close subject). */
    override fun closeDPayWebview() = payBridge.closeDPayWebview()

    /** The card migration page is finished (Dart's call, or the page's cancel and close buttons). */
    override fun closeCardMigrationWebView() = payBridge.closeCardMigrationWebView()
}
