/*
 * Hosts a Flutter screen inside an Android fragment and answers the Flutter side's platform calls
 * through the FlutterBridgeHandler methods. The engine comes from a lazily built EngineBindings
 * host, created with the NAVIGATION route, which is attached in onActivityCreated and detached in
 * onDestroy. Two view models, both obtained in onAttach, hold the shared state. The
 * fragment-scoped FlutterSingleContainerViewModel completes method-channel results and sends
 * native events to the engine, while the activity-scoped GlobalNavViewModel supplies tab and badge
 * state. Cart counts and badge changes flow from Rx streams into engine messages, and those
 * subscriptions live in one CompositeDisposable until destruction; the handler methods with no
 * behaviour here only log an error and return a fixed default.
 */
package app.flutter2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.api.RegionConfig
import app.base.BaseFragment
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import app.bridge.PermissionType
import app.bridge.ScreenKey
import io.flutter.plugin.common.MethodChannel
import app.common.DeepLinkRouter
import app.common.FeatureFlagsConfiguration
import app.common.NavigationTab
import app.common.NetworkMonitor
import app.consent2.GlobalNavViewModel
import app.deeplink.DeepLinkUriListener
import app.flutter.EngineBindings
import app.flutter.FlutterBridgeHandler
import app.flutter.PlatformMethodHandler.MigrateDataHandler
import app.flutter.PlatformMethodHandler.MigrateDataSuccessHandler
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import app.flutter.PlatformMethodHandler.VersionHandler
import app.injection.Marker
import app.log.Logger
import app.navigation.AppNavigator
import app.product.ProductKind
import app.search.history.HistoryType
import app.search.history.SearchHistory
import analytics.AnalyticsTracker2
import app.storeselection2.StoreIdCompanion
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import endpoint.EndpointConfig
import flutter.config.FlutterEntryPointConfigData
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject

/**
 * Implements FlutterBridgeHandler, so the engine's platform calls arrive at the overrides below.
 * Everything that reaches a view model or the engine host relies on onAttach having run first,
 * because those fields are lateinit or lazily built from the activity.
 */
class FlutterBridgeFragment : BaseFragment(),
    FlutterBridgeHandler,
    Marker {
        
    companion object {
        const val initialFlags: Int = 0
    }      

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    @Inject
    lateinit var endpoint: EndpointConfig

    @Inject
    lateinit var apiParameter: RegionConfig

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject
    lateinit var networkStateObserver: NetworkMonitor

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    /**
     * Assigned in onAttach with this fragment as the ViewModelProvider owner, so it lives as long
     * as the fragment. Any read before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var singleContainerViewModel: FlutterSingleContainerViewModel

    /**
     * Assigned in onAttach with the activity as owner, so other fragments that ask the same
     * activity's provider get the same instance and share its tab and badge state.
     */
    lateinit var globalNavigationViewModel: GlobalNavViewModel

    /**
     * Holds the cart-count and badge subscriptions made in onActivityCreated; onDestroy clears it.
     */
    val disposables = CompositeDisposable()

    /**
     * Kotlin's default lazy is synchronized and builds the host once, on first access, from the
     * fragment's AppCompat activity. The first read must therefore come while an activity is
     * present. In practice that read is flutterHost.attach() in onActivityCreated, or
     * provideFlutterEngine if the engine is requested earlier.
     */
    val flutterHost: EngineBindings by lazy {
        EngineBindings(this, FlutterRoute.NAVIGATION, this.requireAppCompatActivity(), configData)
    }

    /**
     * Sets the flutter-android tag and logs an error, and the message id goes nowhere. Every
     * override below that contains only these two Logger calls behaves the same way.
     */
    override fun saveLatestMessageId(messageId: String) {
        Logger.setTag("flutter-android")
        Logger.logError("saveLatestMessageId is not implemented in the subclass.")
    }

    /**
     * Switches the app-wide navigation to the notification tab through the activity-scoped view
     * model. The null second argument is passed on as is.
     */
    override fun openMessageList() {
        globalNavigationViewModel.onTabSelected(NavigationTab.NOTIFICATION, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The engine host is attached before the subscriptions below, since each of them sends
        // through flutterHost.
        flutterHost.attach()
        val cartCountSubject = singleContainerViewModel.cartCountSubject
        // Each emitted count becomes a CART_ITEM_COUNT_DID_CHANGE event whose payload holds only
        // the key numberOfItem. For example, a count of 3 sends {numberOfItem: 3}.
        cartCountSubject.subscribeBy(onNext = { value ->
            singleContainerViewModel.sendEngineMessage(
                flutterHost,
                NativeEvent.CART_ITEM_COUNT_DID_CHANGE,
                mapOf("numberOfItem" to value)
            )
        }).addTo(disposables)

        // Mirrors the activity-level badge flag to the engine as TOGGLE_MESSAGE_BADGE under the
        // key showBadge. Emitting true sends {showBadge: true}.
        globalNavigationViewModel.hasMessageBadge.subscribeBy(onNext = { hasMessageBadge ->
            singleContainerViewModel.sendEngineMessage(
                flutterHost,
                NativeEvent.TOGGLE_MESSAGE_BADGE,
                mapOf("showBadge" to hasMessageBadge)
            )
        }).addTo(disposables)

        // Count observation starts only after the subscriber above exists, so counts pushed
        // through cartCountSubject from this point on reach the engine.
        singleContainerViewModel.observeCartItemCount(false)
    }

    /**
     * Logs and returns false, so every caller sees push authorization as not granted.
     */
    override fun getPushNotificationAuthorizationStatus(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("getPushNotificationAuthorizationStatus is not implemented in the subclass.")
        return false
    }

    override fun saveBottomNavigationHidden(flag: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("saveBottomNavigationHidden is not implemented in the subclass.")
    }

    override fun saveReadMessageIds(messageIds: List<String>) {
        Logger.setTag("flutter-android")
        Logger.logError("saveReadMessageIds is not implemented in the subclass.")
    }

    override fun setShouldMigrateConsentFlag(enable: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("setShouldMigrateConsentFlag is not implemented in the subclass.")
    }

    override fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler) {
        Logger.setTag("flutter-android")
        Logger.logError("getRemoteConfigAsync is not implemented in the subclass.")
    }

    /**
     * Logs and returns an empty string instead of a value.
     */
    override fun getEcSub(): String {
        Logger.setTag("flutter-android")
        Logger.logError("getEcSub is not implemented in the subclass. ")
        return ""
    }

    override fun openImageSearch() {
        Logger.setTag("flutter-android")
        Logger.logError("openImageSearch is not implemented in the subclass.")
    }

    /**
     * Teardown order matters. Disposing the subscriptions first stops new engine messages before
     * the host is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes both subscriptions but leaves the composite able to accept new ones.
        // dispose() would not allow that.
        disposables.clear()
        flutterHost.detach()
    }

    /**
     * Not a handler override. It hands the id directly to the fragment-scoped view model.
     */
    fun setSessionId(sessionId: String) {
        singleContainerViewModel.setSessionId(sessionId)
    }

    /**
     * Logs and returns an empty map, so the caller gets no key-value pairs.
     */
    override fun getShapeSecureValues(): Map<String, String> {
        Logger.setTag("flutter-android")
        Logger.logError("getShapeSecureValues is not implemented in the sub class.")
        return emptyMap()
    }

    override fun initDPayWebview(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("initDPayWebview is not implemented in the subclass.")
    }

    override fun displayCardMigrationErrorMessage(errorCode: Int) {
        Logger.setTag("flutter-android")
        Logger.logError("displayCardMigrationErrorMessage is not implemented in the subclass.")
    }

    override fun saveCartItemCount(cartItemCount: Int) {
        Logger.setTag("flutter-android")
        Logger.logError("saveCartItemCount is not implemented in the subclass.")
    }

    override fun openWaitingRoom(customerId: String, eventId: String) {
        Logger.setTag("flutter-android")
        Logger.logError("openWaitingRoom is not implemented in the subclass.")
    }

    /**
     * Builds a SearchHistory from the flat arguments that Flutter passes, and lets the view model
     * store it and answer result. An unrecognised type ends in an error reply instead.
     */
    override fun createSearchHistory(
        type: String,
        keyword: String?,
        title: String?,
        imagePath: String?,
        bestId: Int?,
        firstLabel: String?,
        firstId: Int?,
        secondLabel: String?,
        secondid: Int?,
        result: MethodChannel.Result
    ) {
        // Declared as a nullable var because it is only set inside the let block when a history
        // type was resolved.
        var toSave: SearchHistory? = null
        // Maps the Flutter type string to a HistoryType. The match is exact and case-sensitive, so
        // "Keyword" or "brand" both yield null.
        val historyType = when (type) {
            "category" -> {
                // A null or empty title marks the older category form. Any non-empty title selects
                // NEWCATEGORY, which triggers the label swap below.
                if (title.isNullOrEmpty()) HistoryType.CATEGORY else HistoryType.NEWCATEGORY
            }
            "feature" -> HistoryType.FEATURE
            "keyword" -> HistoryType.KEYWORD
            else -> null
        }

        // New categories store the two taxonomy levels in swapped order.
        val isNewCategory = historyType == HistoryType.NEWCATEGORY
        // Runs only for a resolved type. For a null type, toSave stays null and the else branch
        // further down replies with an error.
        historyType?.let {
            // The recommended entry pairs bestId with the image path, and a null path becomes an
            // empty string. Its third field is always null.
            val recommendedTaxonomy = SearchHistory.TaxonomyItem(bestId, imagePath ?: "", null)
            // For NEWCATEGORY, the first slot takes the second-level id and label. With
            // firstId=10/"Men" and secondid=20/"Tops", the first taxonomy is (20, "Tops") and the
            // second is (10, "Men"). For the other types the order stays (10, "Men") then (20,
            // "Tops").
            val firstTaxonomy =
                SearchHistory.TaxonomyItem(if (isNewCategory) secondid else firstId, if (isNewCategory) secondLabel
                    ?: "" else firstLabel ?: "", null)
            // Mirrors the first slot, so the two levels are exchanged exactly when isNewCategory
            // is true. Null labels become empty strings in both branches.
            val secondTaxonomy =
                SearchHistory.TaxonomyItem(if (isNewCategory) firstId else secondid, if (isNewCategory) firstLabel
                    ?: "" else secondLabel ?: "", null)

            // Null keyword and title are stored as empty strings, never as null.
            toSave = SearchHistory(
                it,
                keyword ?: "",
                title ?: "",
                recommendedTaxonomy,
                firstTaxonomy,
                secondTaxonomy
            )
        }
        // The var is copied into a val because Kotlin cannot smart-cast a local var that a lambda
        // assigns. The null check then makes history non-null inside the if.
        val history = toSave
        if (history != null) {
            // The view model takes ownership of result and is expected to reply once the history
            // is handled.
            singleContainerViewModel.fetchHistory(history, result)
        } else {
            // The error reply uses an empty code and empty details, so the Flutter side can tell
            // this case apart only by the message text.
            result.error("", "searchType is null in creating search history", "")
        }
    }

    override fun getFavoriteStatus(l2Ids: List<String>, flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getFavoriteStatus is not implemented in the subclass. ")
    }

    override fun initCardMigrationWebView(formData: String) {
        Logger.setTag("flutter-android")
        Logger.logError("initCardMigrationWebView is not implemented in the subclass.")
    }

    /**
     * A fixed 166 that does not depend on the real layout, screen density or visibility of any
     * navigation bar.
     */
    override fun getBottomNavigationHeight(): Int {
        return 166
    }

    /**
     * A fragment argument named initialGender takes precedence. The view model is consulted only
     * when the argument is absent, and because the elvis operator checks only for null, an empty
     * string in the arguments is returned as it is.
     */
    override fun getPreferredGenderKey(): String {
        return arguments?.getString("initialGender")
            ?: singleContainerViewModel.getInitialGender()
    }

    /**
     * Passes the channel result to the view model, which refreshes the app token and completes the
     * result itself.
     */
    override fun handleFlutterResult(flutterResult: MethodChannel.Result) {
        singleContainerViewModel.refreshAppToken(flutterResult)
    }

    override fun fetchEcUser(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("fetchEcUser is not implemented in the subclass.")
    }

    override fun showLocationPermissionPopup() {
        Logger.setTag("flutter-android")
        Logger.logError("showLocationPermissionPopup is not implemented in the subclass.")
    }

    override fun openNavigationScreen() {
        Logger.setTag("flutter-android")
        Logger.logError("openNavigationScreen is not implemented in the subclass.")
    }

    override fun getLinkageEcMemberId(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getLinkageEcMemberId is not implemented in the subclass. ")
    }

    override fun openPaymentOption() {
        Logger.setTag("flutter-android")
        Logger.logError("openPaymentOption is not implemented in the subclass.")
    }

    override fun registerCyvotecCreditCard(
        info: PayCreditCardRegistrationInfo,
        result: MethodChannel.Result
    ) {
        Logger.setTag("flutter-android")
        Logger.logError("registerCyvotecCreditCard is not implemented in the subclass.")
    }

    override fun getFirebaseInstanceId(firebaseInstanceId: (String) -> Unit) {
        Logger.setTag("flutter-android")
        Logger.logError("getFirebaseInstanceId is not implemented in the subclass.")
    }

    /**
     * Logs only; the store id, name and id type are not saved anywhere here.
     */
    override fun saveStore(storeId: String, storeName: String, storeIdType: StoreIdCompanion?) {
        Logger.setTag("flutter-android")
        Logger.logError("saveStore is not implemented in the subclass. ")
    }

    override fun saveShowFloorMapToolTip(show: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("saveShowFloorMapToolTip is not implemented in the subclass.")
    }

    override fun getLastProductIdOnPDP() {
        Logger.setTag("flutter-android")
        Logger.logError("getLastProductIdOnPDP is not implemented in the subclass.")
    }

    override fun getDeviceToken(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getDeviceToken is not implemented in the subclass.")
    }

    override fun openGooglePay(paymentToken: String?, onSuccess: MigrateDataSuccessHandler) {
        Logger.setTag("flutter-android")
        Logger.logError("openGooglePay is not implemented in the subclass.")
    }

    override fun initializeCyvotecSDK(mode: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("initializeCyvotecSDK is not implemented in the subclass.")
    }

    override fun saveStorePurchaseConfirm(confirm: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("saveStorePurchaseConfirm is not implemented in the subclass.")
    }

    override fun getAllSearchHistory(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getAllSearchHistory is not implemented in the subclass.")
    }

    override fun getPresentationType(): String {
        return "PUSH".lowercase(Locale.ROOT)
    }

    override fun closeDPayWebview() {
        Logger.setTag("flutter-android")
        Logger.logError("closeDPayWebview is not implemented in the subclass.")
    }

    override fun showOTPreference() {
        Logger.setTag("flutter-android")
        Logger.logError("showOTPreference is not implemented in the subclass.")
    }

    /**
     * Logs and returns false, so any floor-map feature gated on this reads as disabled.
     */
    override fun getFloorMapEnabled(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("getFloorMapEnabled is not implemented in the subclass. ")
        return false
    }

    /**
     * Not an override. It always returns true, whatever the engine or navigation state.
     */
    fun isBackNavigationEnabled(): Boolean {
        return true
    }

    /**
     * The view model reads the stored playback setting and completes flutterResult with it.
     */
    override fun getVideoPlayBackSetting(flutterResult: MethodChannel.Result) {
        singleContainerViewModel.fetchVideoPlayback(flutterResult)
    }

    override fun setShowHomeNotificationDialogFlagOff() {
        Logger.setTag("flutter-android")
        Logger.logError("setShowHomeNotificationDialogFlag is not implemented in the subclass.")
    }

    override fun proceedLogout() {
        Logger.setTag("flutter-android")
        Logger.logError("proceedLogout is not implemented in the subclass.")
    }

    /**
     * The pull-to-refresh flag decides the route. When it is true, the URL always opens as a web
     * page. When it is false, the URL is treated as a deep link and routed through a new
     * DeepLinkRouter.
     */
    override fun openRoute(
        url: String,
        shouldEnablePullToRefresh: Boolean,
        showNavBar: Boolean,
        showLeftIcon: Boolean,
        title: String
    ) {
        if (shouldEnablePullToRefresh) {
            // Title, navigation-bar visibility and left-icon visibility pass straight through to
            // the web page.
            navigator.openWebPage(url, title, showNavBar, showLeftIcon)
        } else {
            // A new router and listener are built on every call from the current store id, region,
            // endpoint and title, so store changes take effect at once. requireActivity throws
            // IllegalStateException if the fragment is detached at that moment.
            DeepLinkRouter(
                DeepLinkUriListener(
                    navigator,
                    requireActivity(),
                    featureFlagsConfiguration,
                    singleContainerViewModel.selectedStore.g1ImsStoreId6,
                    apiParameter,
                    endpoint,
                    title
                )
            ).route(Uri.parse(url))
        }
    }

    override fun needGetMessagesFromCache(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("needGetMessagesFromCache is not implemented in the subclass.")
    }

    /**
     * Only the style ids and product kind reach the navigator.
     */
    override fun openStyling(styleIds: List<String>, type: ProductKind, position: Int) {
        navigator.openStylingList(styleIds, type)
    }

    override fun setDormeTorData(dormeTorData: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("setDormeTorData is not implemented in the subclass.")
    }

    /**
     * The logged text names verifyPhoneNumberBySMS rather than this method, so log searches for
     * this call need that name.
     */
    override fun signInSMSChallenge(result: MethodChannel.Result, phoneNumber: String, isResend: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("verifyPhoneNumberBySMS is not implemented in the subclass.")
    }

    override fun updateCaldaTraCookie(cookies: List<String>) {
        Logger.setTag("flutter-android")
        Logger.logError("updateCaldaTraCookie is not implemented in the subclass.")
    }

    override fun setShapeSecureValues(data: Map<String, String>) {
        Logger.setTag("flutter-android")
        Logger.logError("setShapeSecureValues is not implemented in the sub class.")
    }

    override fun saveNotificationPermissionRequestTime() {
        Logger.setTag("flutter-android")
        Logger.logError("saveNotificationPermissionRequestTime is not implemented in the subclass.")
    }

    override fun proceedToWithdrawalFromMembership() {
        Logger.setTag("flutter-android")
        Logger.logError("proceedToWithdrawalFromMembership is not implemented in the subclass.")
    }

    override fun registerCyvotecCustomerAccessToken(
        customerAccessToken: String,
        result: MethodChannel.Result
    ) {
        Logger.setTag("flutter-android")
        Logger.logError("registerCyvotecCustomerAccessToken is not implemented in the subclass.")
    }

    /**
     * Logs and returns an empty list, so no store id counts as floor-map enabled.
     */
    override fun getFloorMapEnabledStoreIds(): List<String> {
        Logger.setTag("flutter-android")
        Logger.logError("getFloorMapEnabledStoreIds is not implemented in the subclass. ")
        return emptyList()
    }

    /**
     * One of the few handlers that acts directly. It opens the native cart through the navigator.
     */
    override fun openCart() {
        navigator.openCart()
    }

    override fun closeCardMigrationWebView() {
        Logger.setTag("flutter-android")
        Logger.logError("closeCardMigrationWebView is not implemented in the subclass.")
    }

    override fun isExistingUserForKR(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("isExistingUserForKR is not implemented in the subclass.")
        return false
    }

    override fun isOTRecommendAvailable(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("isOTRecommendAvailable is not implemented in the subclass.")
        return false
    }

    override fun updateIQPageInfo(pageInfo: ScreenKey) {
        Logger.setTag("flutter-android")
        Logger.logError("updateIQPageInfo is not implemented in the subclass.")
    }

    override fun getShouldMigrateConsentFlag(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("getShouldMigrateConsentFlag is not implemented in the subclass.")
        return false
    }

    override fun deleteCyvotecPaymentMethod(paymentMethodId: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("deleteCyvotecPaymentMethod is not implemented in the subclass.")
    }

    /**
     * Reads the currently selected tab from the activity-scoped view model and returns its
     * Flutter-side name. When no tab is set, the result is an empty string.
     */
    override fun getSelectedTab(): String {
        return globalNavigationViewModel.selectedTab.get()?.flutterTabName
            ?: ""
    }

    override fun proceedRegister(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("proceedRegister is not implemented in the subclass. ")
    }

    override fun showFloorMapToolTipEnabled(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("showFloorMapToolTipEnabled is not implemented in the subclass.")
        return false
    }

    override fun closeUnreadNotificationRedDot() {
        Logger.setTag("flutter-android")
        Logger.logError("closeUnreadNotificationRedDot is not implemented in the subclass.")
    }

    override fun getStoreSelection(): Map<String, Any> {
        Logger.setTag("flutter-android")
        Logger.logError("getStoreSelection is not implemented in the subclass.")
        return emptyMap()
    }

    override fun setShowHomeNotificationDialogFlag() {
        Logger.setTag("flutter-android")
        Logger.logError("setShowHomeNotificationDialogFlag is not implemented in the subclass.")
    }

    override fun getVersionText(versionText: VersionHandler) {
        Logger.setTag("flutter-android")
        Logger.logError("getVersionText is not implemented in the subclass.")
    }

    /**
     * Not an override. It returns the view model's current language unchanged.
     */
    fun getCurrentLanguage(): String {
        return singleContainerViewModel.getCurrentLanguage()
    }

    override fun onBackToPreviousPage() {
        Logger.setTag("flutter-android")
        Logger.logError("onBackToPreviousPage is not implemented in the subclass.")
    }

    override fun getDeviceHash(deviceHash: (String?) -> Unit) {
        Logger.setTag("flutter-android")
        Logger.logError("getDeviceHash is not implemented in the subclass.")
    }

    override fun setUserDemographicProperty(state: String, gender: String) {
        Logger.setTag("flutter-android")
        Logger.logError("setUserDemographicProperty is not implemented in the subclass.")
    }

    override fun getSub(): String {
        Logger.setTag("flutter-android")
        Logger.logError("getSub is not implemented in the subclass. ")
        return ""
    }

    override fun toggleNativeSystemBack(isNativeSystemBackEnabled: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("toggleNativeSystemBack is not implemented in the subclass.")
    }

    /**
     * The context argument is ignored. The engine always comes from flutterHost, and this call
     * builds the host first if nothing has read it yet.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return flutterHost.engine
    }

    /**
     * Logs only; no product page opens for any id, colour or list value.
     */
    override fun openPDP(productId: String, colorId: String?, list: String?, a: String?, b: String?) {
        Logger.setTag("flutter-android")
        Logger.logError("openPDP is not implemented in the subclass. ")
    }

    override fun openStoreDetail(storeId: String) {
        Logger.setTag("flutter-android")
        Logger.logError("openStoreDetail is not implemented in the subclass.")
    }

    override fun getGuestSub(): String {
        Logger.setTag("flutter-android")
        Logger.logError("getGuestSub is not implemented in the subclass. ")
        return ""
    }

    override fun queryCyvotecAccountDetail(
        result: MethodChannel.Result,
        accessToken: String?,
        accountMethod: String
    ) {
        Logger.setTag("flutter-android")
        Logger.logError("queryCyvotecAccountDetail is not implemented in the subclass.")
    }

    override fun setHomeBalloonTipHidden() {
        Logger.setTag("flutter-android")
        Logger.logError("setHomeBalloonTipHidden is not implemented in the subclass.")
    }

    /**
     * Declared nullable, yet it returns an empty string and never null.
     */
    override fun iOTJSConsent(): String? {
        Logger.setTag("flutter-android")
        Logger.logError("iOTJSConsent is not implemented in the subclass.")
        return ""
    }

    override fun getDPaySpecifiedParameter(designatedCode: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getDPaySpecifiedParameter is not implemented in the subclass.")
    }

    override fun getBasketId(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getBasketId is not implemented in the subclass.")
    }

    override fun saveOrdersToCache(orderStatusCache: OrderStatusCache) {
        Logger.setTag("flutter-android")
        Logger.logError("saveOrdersToCache is not implemented in the subclass.")
    }

    override fun setIqSetting(status: String) {
        Logger.setTag("flutter-android")
        Logger.logError("setIqSetting is not implemented in the subclass.")
    }

    override fun openApplication(url: String) {
        Logger.setTag("flutter-android")
        Logger.logError("openApplication is not implemented in the subclass. ")
    }

    override fun openSystemPushNotificationSetting() {
        Logger.setTag("flutter-android")
        Logger.logError("openSystemPushNotificationSetting is not implemented in the subclass.")
    }

    override fun getIQSettings(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getIQSettings is not implemented in the subclass.")
    }

    override fun getStorePurchaseConfirm(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("getStorePurchaseConfirm is not implemented in the subclass.")
        return false
    }

    override fun openSystemSetting() {
        Logger.setTag("flutter-android")
        Logger.logError("openSystemSetting is not implemented in the subclass.")
    }

    override fun proceedLogin(requestOTP: Boolean, flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("proceedLogin is not implemented in the subclass. ")
    }

    override fun getNetworkConnectionType(): String {
        // Reading the injected observer fails early when injection has not happened yet.
        networkStateObserver
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // call is only valid between onAttach and onDetach.
        val context = requireContext()
        return NetworkMonitor.getConnectionType(context)
    }

    /**
     * Event name and parameter map go to the analytics tracker unchanged.
     */
    override fun logFirebaseAnalyticsEvent(eventName: String, params: Map<String, Any>) {
        firebaseAnalyticsManager.logEventWithParams(eventName, params)
    }

    /**
     * Stores the key in the view model. getPreferredGenderKey reads it back only when no
     * initialGender argument is present.
     */
    override fun savePreferredGenderKey(genderKey: String) {
        singleContainerViewModel.setGender(genderKey)
    }

    override fun openIQChatWindow(openChatWindow: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("openIQChatWindow is not implemented in the subclass.")
    }

    override fun getFlowerDisclaimerConfirmationByUser(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getFlowerDisclaimerConfirmationByUser is not implemented in the subclass.")
    }

    override fun getLinkageStatus(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getLinkageStatus is not implemented in the subclass. ")
    }

    override fun getShowHomeNotificationDialogFlag(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("getShowHomeNotificationDialogFlag is not implemented in the subclass.")
        return false
    }

    override fun saveFlowerDisclaimerConfirmationByUser(confirm: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("saveFlowerDisclaimerConfirmationByUser is not implemented in the subclass.")
    }

    override fun requestCyvotecOneTimeAccountToken(paymentMethodId: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("requestCyvotecOneTimeAccountToken is not implemented in the subclass.")
    }

    /**
     * Logs and returns null, so callers receive no token.
     */
    override fun getAccessToken(): String? {
        Logger.setTag("flutter-android")
        Logger.logError("getAccessToken is not implemented in the sub class.")
        return null
    }

    override fun syncDeleteFavoriteStatus(l2Ids: List<String>, flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("syncDeleteFavoriteStatus is not implemented in the subclass. ")
    }

    override fun getDeviceName(): String {
        Logger.setTag("flutter-android")
        Logger.logError("getDeviceName is not implemented in the subclass.")
        return ""
    }

    override fun getMigrationData(onSuccess: MigrateDataHandler) {
        Logger.setTag("flutter-android")
        Logger.logError("getMigrationData is not implemented in the subclass.")
    }

    override fun sendAppsFlyerEvent(eventName: String, eventValue: Map<String, Any>) {
        Logger.setTag("flutter-android")
        Logger.logError("sendAppsFlyerEvent is not implemented in the subclass.")
    }

    override fun registerCyvotecBank(
        info: PayBankRegistrationInfo,
        result: MethodChannel.Result
    ) {
        Logger.setTag("flutter-android")
        Logger.logError("registerCyvotecBank is not implemented in the subclass.")
    }

    override fun setVideoPlaybackSetting(status: String) {
        Logger.setTag("flutter-android")
        Logger.logError("setVideoPlaybackSetting is not implemented in the subclass.")
    }

    override fun getFavoriteStatusWithL2Id(l2Id: String, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getFavoriteStatusWithL2Id is not implemented in the subclass.")
    }

    override fun openAppSettings() {
        Logger.setTag("flutter-android")
        Logger.logError("openAppSettings is not implemented in the subclass.")
    }

    override fun fetchCyvotecBankAccountRegistrationParameter(
        bankCode: String,
        result: MethodChannel.Result
    ) {
        Logger.setTag("flutter-android")
        Logger.logError("fetchCyvotecBankAccountRegistrationParameter is not implemented in the subclass.")
    }

    override fun proceedWithdrawal(flutterResult: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("proceedWithdrawal is not implemented in the subclass.")
    }

    override fun stopPushNotificationDialog(isStopPush: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("stopPushNotificationDialog is not implemented in the subclass.")
    }

    override fun getOrdersFromCache(): List<NormalizedOrderStatusData> {
        Logger.setTag("flutter-android")
        Logger.logError("getOrdersFromCache is not implemented in the subclass.")
        return emptyList()
    }

    /**
     * The logged text names getReadMessageIds, which differs from this method's name.
     */
    override fun getAllReadMessageIds(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getReadMessageIds is not implemented in the subclass.")
    }

    /**
     * Switches the app-wide tab to WISHLIST through the shared navigation view model, just as
     * openMessageList does for NOTIFICATION.
     */
    override fun openWishlist() {
        globalNavigationViewModel.onTabSelected(NavigationTab.WISHLIST, null)
    }

    override fun clearSearchHistory(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("clearSearchHistory is not implemented in the subclass.")
    }

    override fun renameOTProfile() {
        Logger.setTag("flutter-android")
        Logger.logError("renameOTProfile is not implemented in the subclass.")
    }

    override fun requestPermission(type: PermissionType, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("requestPermission is not implemented in the subclass.")
    }

    /**
     * The logged text names setHomeBalloonTipHidden, the same text as the no-argument variant, so
     * log lines cannot tell the two calls apart.
     */
    override fun setHomeBalloonTipHiddenFlag(hidden: Boolean) {
        Logger.setTag("flutter-android")
        Logger.logError("setHomeBalloonTipHidden is not implemented in the subclass.")
    }

    override fun membershipWithdrawalComplete() {
        Logger.setTag("flutter-android")
        Logger.logError("membershipWithdrawalComplete is not implemented in the sub class.")
    }

    override fun receiveAnalyticsData(data: Map<String, Any>) {
        Logger.setTag("flutter-android")
        Logger.logError("receiveAnalyticsData is not implemented in the sub class.")
    }

    override fun checkPermission(type: PermissionType, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("checkPermission is not implemented in the subclass.")
    }

    override fun deleteSearchHistory(index: Int, result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("deleteSearchHistory is not implemented in the subclass.")
    }

    override fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit) {
        Logger.setTag("flutter-android")
        Logger.logError("getCurrentCountryAndLanguage is not implemented in the subclass.")
    }

    override fun shouldShowPushNotificationDialog(): Boolean {
        Logger.setTag("flutter-android")
        Logger.logError("shouldShowPushNotificationDialog is not implemented in the subclass.")
        return false
    }

    /**
     * The only handler here whose result parameter is nullable.
     */
    override fun getMemberId(result: MethodChannel.Result?) {
        Logger.setTag("flutter-android")
        Logger.logError("getMemberId is not implemented in the subclass.")
    }

    override fun getMigrationPayData(result: MethodChannel.Result) {
        Logger.setTag("flutter-android")
        Logger.logError("getMigrationPayData is not implemented in the subclass.")
    }

    /**
     * Both view models are created here, after super.onAttach, which is the earliest point this
     * class has a factory and an activity. Every later handler call depends on these assignments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so a new fragment instance gets its own view model.
        singleContainerViewModel =
            ViewModelProvider(this, viewModelFactory)[FlutterSingleContainerViewModel::class.java]
        // Scoped to the activity, which lets tab selection and badge state be shared with other
        // screens in the same activity.
        globalNavigationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[GlobalNavViewModel::class.java]
    }
}
