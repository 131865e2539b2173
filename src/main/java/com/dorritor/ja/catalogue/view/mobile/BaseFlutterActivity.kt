/*
 * Hosts a Flutter screen inside an Android activity and gives default answers to the native calls
 * that the Flutter side makes through FlutterBridgeHandler. attachBaseContext routes the context
 * through LocaleConfigurator. onCreate adds one FlutterFragment on a fresh start, and onDestroy
 * disposes both Rx holders. Every bridge method except logFirebaseAnalyticsEvent tags the shared
 * logger "flutter-android", logs an error and returns a fixed default such as null, false, 0, an
 * empty string or an empty collection. Methods that take a MethodChannel.Result or a callback
 * never invoke it. Subclasses override the calls their screen serves, and
 * logFirebaseAnalyticsEvent needs firebaseAnalyticsManager assigned first.
 */
package com.dorritor.ja.catalogue.view.mobile

import analytics.AnalyticsTracker2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.bridge.PermissionType
import app.bridge.ScreenKey
import io.flutter.embedding.android.FlutterEngineProvider
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import app.common.LocaleConfigurator
import app.flutter.FlutterBridgeHandler
import app.flutter.PlatformMethodHandler.MigrateDataHandler
import app.flutter.PlatformMethodHandler.MigrateDataSuccessHandler
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import app.flutter.PlatformMethodHandler.VersionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import app.log.Logger
import app.navigation.AppNavigator
import app.product.ProductKind
import app.storeselection2.StoreIdCompanion

/**
 * Abstract base, so each Flutter screen activity inherits a FlutterBridgeHandler surface that is
 * already satisfied; a subclass overrides only the calls its screen needs. Because it also
 * implements FlutterEngineProvider, the FlutterFragment added in onCreate can take its engine from
 * this activity, as the Flutter embedding does for a host that provides one.
 */
abstract class BaseFlutterActivity : BaseActivity(), FlutterBridgeHandler, FlutterEngineProvider {
    /**
     * Must be assigned by outside code before any Flutter analytics call arrives, because
     * logFirebaseAnalyticsEvent reads it directly.
     */
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2
    val disposables = Disposables.empty()
    /**
     * Holds subscriptions a subclass makes for the life of the activity. Once onDestroy has
     * disposed it, a CompositeDisposable disposes anything added later at once instead of keeping
     * it.
     */
    val sessionDisposables = CompositeDisposable()

    /**
     * As a lateinit property it must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator

    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * The locale-adjusted context goes to super, so it becomes the base context before onCreate.
     * Resources and configuration that this activity resolves later come from that context rather
     * than from newBase.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleConfigurator.applyLocale(newBase))
    }

    /** The screen's Flutter view over the engine this activity provides, as a Flutter activity shows it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the FlutterFragment already in android.R.id.content, and adding another would stack a
        // second Flutter view over it.
        if (savedInstanceState == null) {
            // The fragment fills the activity's root content view. commit() only schedules the
            // transaction, so the fragment attaches after onCreate returns, not inside it.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FlutterFragment.NewEngineFragmentBuilder(FlutterFragment::class.java).build<FlutterFragment>())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both holders are disposed after super.onDestroy(), so their subscriptions stay live
        // through the superclass teardown.
        disposables.dispose()
        sessionDisposables.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns null, so the Flutter caller receives no token until a subclass supplies one.
     */
    override fun getAccessToken(): String? {
        // The tag is set before each logError so the message is filed under "flutter-android". The
        // same two steps repeat in every default below except logFirebaseAnalyticsEvent.
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getAccessToken is not implemented in the sub class.")
        return null
    }

    /**
     * The result is never completed, so a Dart call awaiting it does not finish unless the subclass
     * overrides this.
     */
    override fun fetchEcUser(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("fetchEcUser is not implemented in the subclass.")
    }

    /**
     * url is not read and no other app is opened.
     */
    override fun openApplication(url: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openApplication is not implemented in the subclass. ")
    }

    override fun stopPushNotificationDialog(showNotification: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("stopPushNotificationDialog is not implemented in the subclass.")
    }

    override fun setShouldMigrateConsentFlag(flag: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setShouldMigrateConsentFlag is not implemented in the subclass.")
    }

    /**
     * Returns false, so the floor map reads as disabled. getFloorMapEnabledStoreIds below yields
     * no store ids, so the two defaults agree.
     */
    override fun getFloorMapEnabled(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFloorMapEnabled is not implemented in the subclass. ")
        return false
    }

    override fun shouldShowPushNotificationDialog(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("shouldShowPushNotificationDialog is not implemented in the subclass.")
        return false
    }

    /**
     * Nothing is stored here, so getShapeSecureValues returns an empty map even right after a call
     * to this method, unless a subclass overrides both.
     */
    override fun setShapeSecureValues(data: Map<String, String>) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setShapeSecureValues is not implemented in the sub class.")
    }

    override fun getShapeSecureValues(): Map<String, String> {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getShapeSecureValues is not implemented in the sub class.")
        return emptyMap()
    }

    /**
     * The analytics map is dropped. By default only logFirebaseAnalyticsEvent forwards events
     * anywhere.
     */
    override fun receiveAnalyticsData(data: Map<String, Any>) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("receiveAnalyticsData is not implemented in the sub class.")
    }

    override fun getFloorMapEnabledStoreIds(): List<String> {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFloorMapEnabledStoreIds is not implemented in the subclass. ")
        return emptyList()
    }

    /**
     * Returns an empty string rather than null, so callers get a non-null value even with no
     * identifier. getSub and getEcSub follow the same rule.
     */
    override fun getGuestSub(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getGuestSub is not implemented in the subclass. ")
        return ""
    }

    override fun getSub(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getSub is not implemented in the subclass. ")
        return ""
    }

    /**
     * Like fetchEcUser, leaves the result unanswered.
     */
    override fun getLinkageEcMemberId(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getLinkageEcMemberId is not implemented in the subclass. ")
    }

    /**
     * Neither livechatValid nor flutterResult is read, so flutterResult gets no success, error or
     * notImplemented reply here.
     */
    override fun proceedLogin(livechatValid: Boolean, flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("proceedLogin is not implemented in the subclass. ")
    }

    override fun proceedRegister(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("proceedRegister is not implemented in the subclass. ")
    }

    override fun getEcSub(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getEcSub is not implemented in the subclass. ")
        return ""
    }

    /**
     * None of the five product arguments is read. pid, productTitle, categoryName and l1Id may be
     * null, while productId may not.
     */
    override fun openPDP(productId: String, pid: String?, productTitle: String?, categoryName: String?, l1Id: String?) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openPDP is not implemented in the subclass. ")
    }

    override fun openCart() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openCart is not implemented in the subclass.")
    }

    override fun openAppSettings() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openAppSettings is not implemented in the subclass.")
    }

    override fun updateCaldaTraCookie(cookies: List<String>) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("updateCaldaTraCookie is not implemented in the subclass.")
    }

    override fun setHomeBalloonTipHidden() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setHomeBalloonTipHidden is not implemented in the subclass.")
    }

    override fun closeDPayWebview() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("closeDPayWebview is not implemented in the subclass.")
    }

    /**
     * result gets no reply. closeDPayWebview and getDPaySpecifiedParameter only log as well, so on
     * a base instance the DPay web view calls have no effect.
     */
    override fun initDPayWebview(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("initDPayWebview is not implemented in the subclass.")
    }

    override fun getDPaySpecifiedParameter(designatedCode: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getDPaySpecifiedParameter is not implemented in the subclass.")
    }

    override fun openNavigationScreen() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openNavigationScreen is not implemented in the subclass.")
    }

    override fun openMessageList() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openMessageList is not implemented in the subclass.")
    }

    override fun getLastProductIdOnPDP() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getLastProductIdOnPDP is not implemented in the subclass.")
    }

    override fun closeCardMigrationWebView() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("closeCardMigrationWebView is not implemented in the subclass.")
    }

    /**
     * errorCode is not read and no message is shown.
     */
    override fun displayCardMigrationErrorMessage(errorCode: Int) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("displayCardMigrationErrorMessage is not implemented in the subclass.")
    }

    /**
     * This default does not read what setShouldMigrateConsentFlag received, so it returns false
     * even after a set to true.
     */
    override fun getShouldMigrateConsentFlag(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getShouldMigrateConsentFlag is not implemented in the subclass.")
        return false
    }

    override fun openIQChatWindow(isLoggedIn: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openIQChatWindow is not implemented in the subclass.")
    }

    /**
     * The deviceHash callback is not called, not even with null, so a caller that waits on it gets
     * nothing.
     */
    override fun getDeviceHash(deviceHash: (String?) -> Unit) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getDeviceHash is not implemented in the subclass.")
    }

    override fun getDeviceName(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getDeviceName is not implemented in the subclass.")
        return ""
    }

    override fun openSystemPushNotificationSetting() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openSystemPushNotificationSetting is not implemented in the subclass.")
    }

    /**
     * Returns an empty string rather than the name of a connection type.
     */
    override fun getNetworkConnectionType(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getNetworkConnectionType is not implemented in the subclass.")
        return ""
    }

    override fun openPaymentOption() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openPaymentOption is not implemented in the subclass.")
    }

    override fun openSystemSetting() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openSystemSetting is not implemented in the subclass.")
    }

    /**
     * l2Ids is not read, so no favorites are removed, and flutterResult gets no reply.
     */
    override fun syncDeleteFavoriteStatus(
        l2Ids: List<String>,
        flutterResult: MethodChannel.Result
    ) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("syncDeleteFavoriteStatus is not implemented in the subclass. ")
    }

    /**
     * No system permission dialog appears and result gets no reply. checkPermission below does the
     * same, so neither a grant nor a denial reaches the Flutter side.
     */
    override fun requestPermission(type: PermissionType, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("requestPermission is not implemented in the subclass.")
    }

    override fun checkPermission(type: PermissionType, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("checkPermission is not implemented in the subclass.")
    }

    override fun proceedLogout() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("proceedLogout is not implemented in the subclass.")
    }

    /**
     * The VersionHandler is not called, so no version string is delivered.
     */
    override fun getVersionText(versionText: VersionHandler) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getVersionText is not implemented in the subclass.")
    }

    /**
     * The favorite status is never reported back.
     */
    override fun getFavoriteStatus(
        l2Ids: List<String>,
        flutterResult: MethodChannel.Result
    ) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFavoriteStatus is not implemented in the subclass. ")
    }

    /**
     * None of the nine search fields is stored and result gets no reply. getAllSearchHistory,
     * clearSearchHistory and deleteSearchHistory therefore act on no stored history.
     */
    override fun createSearchHistory(type: String, productId: String?, categoryId: String?, productName: String?, genderId: Int?, genderName: String?, categoryL2Id: Int?, categoryL2Name: String?, categoryIdOnPage: Int?, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("createSearchHistory is not implemented in the subclass.")
    }

    override fun getAllSearchHistory(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getAllSearchHistory is not implemented in the subclass.")
    }

    /**
     * Nothing is cleared and the result is left unanswered.
     */
    override fun clearSearchHistory(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("clearSearchHistory is not implemented in the subclass.")
    }

    /**
     * targetIndex is not read, so any value, whether negative or past the end, only logs the same
     * error.
     */
    override fun deleteSearchHistory(targetIndex: Int, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("deleteSearchHistory is not implemented in the subclass.")
    }

    override fun initCardMigrationWebView(formData: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("initCardMigrationWebView is not implemented in the subclass.")
    }

    /**
     * onSuccess is not invoked and no migration data is delivered.
     */
    override fun getMigrationData(onSuccess: MigrateDataHandler) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getMigrationData is not implemented in the subclass.")
    }

    override fun proceedToWithdrawalFromMembership() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("proceedToWithdrawalFromMembership is not implemented in the subclass.")
    }

    override fun membershipWithdrawalComplete() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("membershipWithdrawalComplete is not implemented in the sub class.")
    }

    override fun showLocationPermissionPopup() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("showLocationPermissionPopup is not implemented in the subclass.")
    }

    /**
     * customerId and eventId are not read and no waiting room opens.
     */
    override fun openWaitingRoom(customerId: String, eventId: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openWaitingRoom is not implemented in the subclass.")
    }

    /**
     * Like fetchEcUser, leaves the result unanswered.
     */
    override fun getBasketId(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getBasketId is not implemented in the subclass.")
    }

    override fun updateIQPageInfo(pageInfo: ScreenKey) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("updateIQPageInfo is not implemented in the subclass.")
    }

    override fun getSelectedTab(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getSelectedTab is not implemented in the subclass.")
        return ""
    }

    override fun setUserDemographicProperty(state: String, gender: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setUserDemographicProperty is not implemented in the subclass.")
    }

    /**
     * A withdrawal request is never completed here.
     */
    override fun proceedWithdrawal(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("proceedWithdrawal is not implemented in the subclass.")
    }

    /**
     * The callback is not invoked, not even with an empty map.
     */
    override fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getCurrentCountryAndLanguage is not implemented in the subclass.")
    }

    /**
     * status is not kept, and getIQSettings below sends no reply, so a value set here cannot be
     * read back.
     */
    override fun setIqSetting(status: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setIqSetting is not implemented in the subclass.")
    }

    override fun getIQSettings(flutterResult: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getIQSettings is not implemented in the subclass.")
    }

    override fun getMigrationPayData(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getMigrationPayData is not implemented in the subclass.")
    }

    /**
     * Returns an empty list whatever saveOrdersToCache received, because the save below keeps
     * nothing.
     */
    override fun getOrdersFromCache(): List<NormalizedOrderStatusData> {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getOrdersFromCache is not implemented in the subclass.")
        return emptyList()
    }

    override fun saveOrdersToCache(orderStatusCache: OrderStatusCache) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveOrdersToCache is not implemented in the subclass.")
    }

    override fun openStyling(styleIds: List<String>, type: ProductKind, targetIndex: Int) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openStyling is not implemented in the subclass. ")
    }

    /**
     * itemCount is not kept, and a count of 0 or a negative count gets the same treatment.
     */
    override fun saveCartItemCount(itemCount: Int) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveCartItemCount is not implemented in the subclass.")
    }

    override fun setHomeBalloonTipHiddenFlag(flag: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setHomeBalloonTipHidden is not implemented in the subclass.")
    }

    override fun saveNotificationPermissionRequestTime() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveNotificationPermissionRequestTime is not implemented in the subclass.")
    }

    /**
     * The log text says getReadMessageIds. The unanswered result matches fetchEcUser.
     */
    override fun getAllReadMessageIds (result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getReadMessageIds is not implemented in the subclass.")
    }

    /**
     * The ids are not kept, and getAllReadMessageIds above sends no reply, so the saved ids are
     * never returned.
     */
    override fun saveReadMessageIds(messageIds: List<String>){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveReadMessageIds is not implemented in the subclass.")
    }

    override fun getVideoPlayBackSetting(flutterResult: MethodChannel.Result){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getVideoPlayBackSetting is not implemented in the subclass.")
    }

    /**
     * status is not stored, and getVideoPlayBackSetting above sends no reply, so a set followed by
     * a get yields nothing.
     */
    override fun setVideoPlaybackSetting(status: String){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setVideoPlaybackSetting is not implemented in the subclass.")
    }

    /**
     * No answer is given on whether to use cached messages.
     */
    override fun needGetMessagesFromCache(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("needGetMessagesFromCache is not implemented in the subclass.")
    }

    override fun saveLatestMessageId(messageId: String){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveLatestMessageId is not implemented in the subclass.")
    }

    /**
     * key is not looked up and onSuccess is not called, so no remote config value arrives.
     */
    override fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getRemoteConfigAsync is not implemented in the subclass.")
    }

    /**
     * Returns an empty map. saveStore below keeps nothing, so a store saved there is not read back
     * here.
     */
    override fun getStoreSelection(): Map<String, Any> {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getStoreSelection is not implemented in the subclass.")
        return emptyMap()
    }

    /**
     * selectedStore may be null. storeId and storeName are not stored in either case.
     */
    override fun saveStore(
        storeId: String,
        storeName: String,
        selectedStore: StoreIdCompanion?
    ) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveStore is not implemented in the subclass. ")
    }

    /**
     * Returns an empty string even after savePreferredGenderKey, which stores nothing.
     */
    override fun getPreferredGenderKey(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getPreferredGenderKey is not implemented in the subclass.")
        return ""
    }

    override fun savePreferredGenderKey(genderKey: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("savePreferredGenderKey is not implemented in the subclass.")
    }

    /**
     * Returns false, so the recommendation feature reads as unavailable.
     */
    override fun isOTRecommendAvailable(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("isOTRecommendAvailable is not implemented in the subclass.")
        return false
    }

    override fun renameOTProfile() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("renameOTProfile is not implemented in the subclass.")
    }

    override fun showOTPreference() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("showOTPreference is not implemented in the subclass.")
    }

    /**
     * Falls back to false, so the user counts as new.
     */
    override fun isExistingUserForKR(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("isExistingUserForKR is not implemented in the subclass.")
        return false
    }

    /**
     * Stays false whether setShowHomeNotificationDialogFlag or its Off variant was called, since
     * neither changes any state here.
     */
    override fun getShowHomeNotificationDialogFlag(): Boolean{
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getShowHomeNotificationDialogFlag is not implemented in the subclass.")
        return false
    }

    override fun setShowHomeNotificationDialogFlag(){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setShowHomeNotificationDialogFlag is not implemented in the subclass.")
    }

    override fun setShowHomeNotificationDialogFlagOff(){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setShowHomeNotificationDialogFlag is not implemented in the subclass.")
    }

    /**
     * The callback is not called, so no instance id is delivered.
     */
    override fun getFirebaseInstanceId(firebaseInstanceId: (String) -> Unit) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFirebaseInstanceId is not implemented in the subclass.")
    }

    /**
     * The linkage status is never returned.
     */
    override fun getLinkageStatus(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getLinkageStatus is not implemented in the subclass. ")
    }

    /**
     * url, requiresLogin, isFromPush, hasKaoDialog and title are all ignored, and no route opens.
     */
    override fun openRoute(url: String, requiresLogin: Boolean, isFromPush: Boolean, hasKaoDialog: Boolean, title: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openRoute is not implemented in the subclass. ")
    }

    override fun onBackToPreviousPage() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("onBackToPreviousPage is not implemented in the subclass.")
    }

    /**
     * isEnabled is not read, and this class does not change how the system back action is handled.
     */
    override fun toggleNativeSystemBack(isEnabled: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("toggleNativeSystemBack is not implemented in the subclass.")
    }

    /**
     * Returns 0, so the Flutter side receives a zero height.
     */
    override fun getBottomNavigationHeight(): Int {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getBottomNavigationHeight is not implemented in the subclass.")
        return 0
    }

    /**
     * result is nullable here, unlike most bridge calls. Nothing is sent whether or not a result
     * is given.
     */
    override fun getMemberId(result: MethodChannel.Result?) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getMemberId is not implemented in the subclass.")
    }

    /**
     * Returns false regardless of saveStorePurchaseConfirm, which keeps no value.
     */
    override fun getStorePurchaseConfirm(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getStorePurchaseConfirm is not implemented in the subclass.")
        return false
    }

    override fun saveStorePurchaseConfirm(value: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveStorePurchaseConfirm is not implemented in the subclass.")
    }

    /**
     * Returns false regardless of saveShowFloorMapToolTip below, which keeps no value.
     */
    override fun showFloorMapToolTipEnabled(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("showFloorMapToolTipEnabled is not implemented in the subclass.")
        return false
    }

    override fun saveShowFloorMapToolTip(value: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveShowFloorMapToolTip is not implemented in the subclass.")
    }

    override fun closeUnreadNotificationRedDot(){
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("closeUnreadNotificationRedDot is not implemented in the subclass.")
    }

    /**
     * Returns an empty string rather than the name of a presentation type.
     */
    override fun getPresentationType(): String {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getPresentationType is not implemented in the subclass.")
        return ""
    }

    /**
     * Status for the single l2Id is never reported.
     */
    override fun getFavoriteStatusWithL2Id(l2Id: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFavoriteStatusWithL2Id is not implemented in the subclass.")
    }

    /**
     * mode is not read and no SDK is initialized. The Cyvotec calls below also leave their results
     * unanswered, so on a base instance no payment method can be queried, registered or deleted.
     */
    override fun initializeCyvotecSDK(mode: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("initializeCyvotecSDK is not implemented in the subclass.")
    }

    /**
     * customerAccessToken may be null; it is not read either way.
     */
    override fun queryCyvotecAccountDetail(
        result: MethodChannel.Result,
        customerAccessToken: String?,
        accountMethod: String
    ) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("queryCyvotecAccountDetail is not implemented in the subclass.")
    }

    override fun requestCyvotecOneTimeAccountToken(paymentMethodId: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("requestCyvotecOneTimeAccountToken is not implemented in the subclass.")
    }

    override fun registerCyvotecCustomerAccessToken(customerAccessToken: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("registerCyvotecCustomerAccessToken is not implemented in the subclass.")
    }

    override fun deleteCyvotecPaymentMethod(paymentMethodId: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("deleteCyvotecPaymentMethod is not implemented in the subclass.")
    }

    /**
     * info is not read, so this default sends no card details anywhere.
     */
    override fun registerCyvotecCreditCard(info: PayCreditCardRegistrationInfo, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("registerCyvotecCreditCard is not implemented in the subclass.")
    }

    override fun registerCyvotecBank(info: PayBankRegistrationInfo, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("registerCyvotecBank is not implemented in the subclass.")
    }

    override fun fetchCyvotecBankAccountRegistrationParameter(bankCode: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("fetchCyvotecBankAccountRegistrationParameter is not implemented in the subclass.")
    }

    /**
     * options may be null. onSuccess is not called, so no payment result comes back.
     */
    override fun openGooglePay(options: String?, onSuccess: MigrateDataSuccessHandler) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openGooglePay is not implemented in the subclass.")
    }

    /**
     * dormeTorData is not stored and result gets no reply.
     */
    override fun setDormeTorData(dormeTorData: String, result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setDormeTorData is not implemented in the subclass.")
    }

    /**
     * This is the one bridge call whose default does real work: eventName and params go straight
     * to firebaseAnalyticsManager.logEventWithParams, with no logging or filtering here. If
     * firebaseAnalyticsManager is unassigned, this throws UninitializedPropertyAccessException.
     */
    override fun logFirebaseAnalyticsEvent(eventName: String, params: Map<String, Any>) {
        firebaseAnalyticsManager.logEventWithParams(eventName, params)
    }

    /**
     * Unlike logFirebaseAnalyticsEvent above, events sent here are not forwarded.
     */
    override fun sendAppsFlyerEvent(eventName: String, eventValue: Map<String, Any>) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("sendAppsFlyerEvent is not implemented in the subclass.")
    }

    override fun openStoreDetail(storeId: String) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openStoreDetail is not implemented in the subclass.")
    }

    /**
     * Declared as String? but returns an empty string, not null, so a null check in a caller does
     * not detect this default.
     */
    override fun iOTJSConsent(): String? {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("iOTJSConsent is not implemented in the subclass.")
        return ""
    }

    /**
     * The flag is not stored, and getFlowerDisclaimerConfirmationByUser below reports nothing
     * back.
     */
    override fun saveFlowerDisclaimerConfirmationByUser(
        showFlowerDisclaimerModal: Boolean
    ) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("saveFlowerDisclaimerConfirmationByUser is not implemented in the subclass.")
    }

    /**
     * result gets no reply, so no device token reaches the Flutter side.
     */
    override fun getDeviceToken(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getDeviceToken is not implemented in the subclass.")
    }

    /**
     * The disclaimer confirmation is never reported.
     */
    override fun getFlowerDisclaimerConfirmationByUser(result: MethodChannel.Result) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getFlowerDisclaimerConfirmationByUser is not implemented in the subclass.")
    }

    /**
     * phoneNumber and isDebug are not read. No SMS challenge starts and result gets no reply.
     */
    override fun signInSMSChallenge(result: MethodChannel.Result, phoneNumber: String, isDebug: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("verifyPhoneNumberBySMS is not implemented in the subclass.")
    }

    override fun openImageSearch() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openImageSearch is not implemented in the subclass.")
    }

    override fun openWishlist() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("openWishlist is not implemented in the subclass.")
    }

    /**
     * Returns false regardless of the system's actual notification permission, since nothing is
     * queried.
     */
    override fun getPushNotificationAuthorizationStatus(): Boolean {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("getPushNotificationAuthorizationStatus is not implemented in the subclass.")
        return false
    }

    /**
     * flag is not stored, and getBottomNavigationHeight still returns 0 either way.
     */
    override fun saveBottomNavigationHidden(flag: Boolean) {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logError("setBottomNavigationHidden is not implemented in the subclass.")
    }
}
