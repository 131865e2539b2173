/*
 * Declares the host-side operations the Flutter bridge can call and supplies log-only fallbacks
 * for part of them. Members without a body are abstract, so each implementing class must provide
 * them. Members with a body forward to NotImplementedDefaults, which sets the flutter-android log
 * tag, writes one warning naming a method and does nothing else, so an implementation can override
 * only what it supports. Answers go back as return values, through a MethodChannel.Result passed
 * in, or through lambdas and the handler types from PlatformMethodHandler.
 * CrashlyticsMethodHandler reads getSub and getEcSub from here while assembling each crash report.
 */
package app.flutter

import app.bridge.ConsentFlow
import app.bridge.PermissionType
import app.bridge.ScreenKey
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import app.flutter.PlatformMethodHandler.EmptySuccessHandler
import app.flutter.PlatformMethodHandler.ErrorMessageHandler
import app.flutter.PlatformMethodHandler.MigrateDataHandler
import app.flutter.PlatformMethodHandler.MigrateDataSuccessHandler
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import app.flutter.PlatformMethodHandler.VersionHandler
import io.flutter.plugin.common.MethodChannel
import app.log.Logger
import app.product.ProductKind
import app.storeselection2.StoreIdCompanion

/**
 * Contract between the Flutter side and the Android host. Each method is one platform-channel
 * call; implementations decide how results reach Flutter through the MethodChannel.Result or
 * MethodChannel.Result they receive.
 */
interface FlutterBridgeHandler {
    fun openApplication(text: String)
    fun openCart()
    fun openAppSettings()
    fun getFloorMapEnabled(): Boolean
    fun stopPushNotificationDialog(loading: Boolean)
    fun updateCaldaTraCookie(selectedItems: List<String>)
    fun openIQChatWindow(enabled: Boolean)
    /**
     * The value arrives later through onSuccess rather than as a return value, so callers can't
     * read it synchronously.
     */
    fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler)
    /**
     * CrashlyticsMethodHandler passes this to AppLogger.setUserId before recording each Flutter
     * error, so its value becomes the user id on those reports.
     */
    fun getSub(): String
    /**
     * The default calls neither successCallback nor errorCallback and drops isOptIn. Its warning
     * names postLinkageSuccess rather than postLinkage and spells it "sub class", so search logs
     * for that text.
     */
    fun postLinkage(queryParameters: Map<*, *>, isOptIn: Boolean, successCallback: EmptySuccessHandler, errorCallback: ErrorMessageHandler) = NotImplementedDefaults.postLinkageSuccess(queryParameters, successCallback, errorCallback)
    fun setHomeBalloonTipHidden()
    fun initCardMigrationWebView(userId: String)
    fun getShapeSecureValues(): Map<String, String>
    fun fetchEcUser(result: MethodChannel.Result)
    fun displayCardMigrationErrorMessage(allowRetry: Int)
    fun saveCartItemCount(dialogId: Int)
    /**
     * Without an override, the property name and value are dropped after one warning.
     */
    fun setUserProperty(propertyName: String, propertyValue: String) = NotImplementedDefaults.setUserProperty(propertyName, propertyValue)
    fun createSearchHistory(productId: String, colorDisplayCode: String?, sizeDisplayCode: String?, lengthDisplayCode: String?, quantity: Int?, priceGroup: String?, stock: Int?, shipTo: String?,  price: Int?, result: MethodChannel.Result)
    fun syncDeleteFavoriteStatus(items: List<String>, resultCallback: MethodChannel.Result)
    /**
     * The fallback calls none of success, error or notImplemented on flutterResult, so replying to
     * Flutter is left entirely to an override.
     */
    fun syncPostFavoriteStatus(l2Id: String, productId: String, productName: String, flutterResult: MethodChannel.Result) = NotImplementedDefaults.syncPostFavoriteStatus(l2Id, productId, productName, flutterResult)
    /**
     * The default ignores all seven values and only logs openStoreSelection.
     */
    fun openStoreSelection(productId: String, productName: String, imageUrl: String, color: String, size: String, communicationCode: String, l2Id: String) = NotImplementedDefaults.openStoreSelection(productId, productName, imageUrl, color, size, communicationCode, l2Id)
    fun openReviewList(productId: String, productName: String, priceGroup: String) = NotImplementedDefaults.openReviewList(productId, productName, priceGroup)
    fun openRecommendedProductList(itemIds: String, title: String) = NotImplementedDefaults.openRecommendedProductList(itemIds, title)
    /**
     * As with syncPostFavoriteStatus, the default neither stores the basket id and ETag nor
     * answers result.
     */
    fun saveBasketInfo(basketId: String, basketETag: String, result: MethodChannel.Result) = NotImplementedDefaults.saveBasketInfo(basketId, basketETag, result)
    fun setIqSetting(jsString: String)
    fun getBottomNavigationHeight(): Int
    fun getGuestSub(): String
    fun getLinkageEcMemberId(result: MethodChannel.Result)
    fun proceedRegister(resultCallback: MethodChannel.Result)
    fun closeDPayWebview()
    fun openNavigationScreen()
    fun initDPayWebview(resultCallback: MethodChannel.Result)
    fun openMessageList()
    fun registerCyvotecCreditCard(item: PayCreditCardRegistrationInfo, result: MethodChannel.Result)
    /**
     * The fallback takes the five values and uses none of them.
     */
    fun openFIS(productId: String, priceGroupSequence: String, l2Id: String, productName: String, eventId: String) = NotImplementedDefaults.openFIS(productId, priceGroupSequence, l2Id, productName, eventId)
    /**
     * The hash comes back through the lambda and may be null, unlike getFirebaseInstanceId, whose
     * callback takes a non-null String.
     */
    fun getDeviceHash(deviceHash: (String?) -> Unit)
    fun saveStore(countryCode: String, selectedCatKey: String, startType: StoreIdCompanion?)
    fun setHomeBalloonTipHiddenFlag(isSelected: Boolean)
    /**
     * The eight values go to the fallback positionally and are not used there; only the name
     * openSharing is logged.
     */
    fun openSharing(productId: String, colorCode: String, sizeCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String) = NotImplementedDefaults.openSharing(productId, colorCode, sizeCode, productName, priceGroup, lengthCode, imageUrl, storeId)
    fun getLastProductIdOnPDP()
    fun getAllSearchHistory(result: MethodChannel.Result)
    /**
     * paymentToken is nullable, so an implementation has to handle a call that carries no token.
     */
    fun openGooglePay(paymentToken: String?, onSuccess: MigrateDataSuccessHandler)
    fun getDPaySpecifiedParameter(title: String, content: MethodChannel.Result)
    fun toggleNativeSystemBack(showConnectPayButton: Boolean)
    fun clearSearchHistory(msg: MethodChannel.Result)
    fun getNetworkConnectionType(): String
    fun closeCardMigrationWebView()
    /**
     * Only the member name reaches notImplemented, so all five arguments are discarded when this
     * member isn't overridden.
     */
    fun openScreen(screenPath: String, storeTypeNumber: String, commercialCustomerCode: String, firstOption: Boolean, secondOption: Boolean) = NotImplementedDefaults.notImplemented("openScreen")
    fun openSystemPushNotificationSetting()
    fun shouldShowPushNotificationDialog(): Boolean
    fun getBasketId(msg: MethodChannel.Result)
    /**
     * The default leaves flutterResult unanswered and discards both tokens.
     */
    fun submitPayment(flutterResult: MethodChannel.Result, paymentToken: String, conditionToken: String) = NotImplementedDefaults.notImplemented("submitPayment")
    fun openPaymentOption()
    fun onBackToPreviousPage()
    /**
     * paymentMethod may be null. The default discards all three values.
     */
    fun updateOrderStatus(orderId: String, status: String, paymentMethod: String?) = NotImplementedDefaults.notImplemented("updateOrderStatus")
    fun openRoute(url: String, shouldEnablePullToRefresh: Boolean, showNavBar: Boolean, showLeftIcon: Boolean, title: String)
    fun proceedWithdrawal(resultCallback: MethodChannel.Result)
    fun openStyling(styleIds: List<String>, type: ProductKind, targetIndex: Int)
    fun getFavoriteStatusWithL2Id(title: String, content: MethodChannel.Result)
    fun signInSMSChallenge(flutterResult: MethodChannel.Result, parentId: String, checkMedicRegistration: Boolean)
    /**
     * Without an override, the verification values are dropped and this default never replies on
     * result.
     */
    fun signInSMS(verificationCode: String, verificationId: String, result: MethodChannel.Result) = NotImplementedDefaults.signInSMS(verificationCode, verificationId, result)
    fun saveReadMessageIds(selectedItems: List<String>)
    fun setShapeSecureValues(category: Map<String, String>)
    fun openSystemSetting()
    fun proceedLogout()
    fun initializeCyvotecSDK(title: String, content: MethodChannel.Result)
    fun getFloorMapEnabledStoreIds(): List<String>
    fun proceedToWithdrawalFromMembership()
    fun membershipWithdrawalComplete()
    fun showLocationPermissionPopup()
    fun isOTRecommendAvailable(): Boolean
    fun updateIQPageInfo(screenKey: ScreenKey)
    fun openWaitingRoom(title: String, content: String)
    fun getShowHomeNotificationDialogFlag(): Boolean
    fun requestCyvotecOneTimeAccountToken(title: String, content: MethodChannel.Result)
    fun getSelectedTab(): String
    fun getIQSettings(flutterResult: MethodChannel.Result)
    fun getStorePurchaseConfirm(): Boolean
    fun saveNotificationPermissionRequestTime()
    fun getStoreSelection(): Map<String, Any>
    fun renameOTProfile()
    fun getVersionText(versionText: VersionHandler)
    fun getDeviceName(): String
    fun showOTPreference()
    fun getFirebaseInstanceId(firebaseInstanceId: (String) -> Unit)
    fun setUserDemographicProperty(key: String, value: String)
    /**
     * The run block is needed because notImplemented returns Unit, so the String has to follow it.
     * A non-overriding implementation therefore logs the warning and hands callers "" instead of
     * failing.
     */
    fun getSessionId(): String = run { NotImplementedDefaults.notImplemented("getSessionId"); "" }
    fun openProductDetail(productId: String, colorDisplayCode: String, sizeDisplayCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String?) = NotImplementedDefaults.notImplemented("openProductDetail")
    fun saveStorePurchaseConfirm(launchWaitScreen: Boolean)
    fun getMigrationPayData(result: MethodChannel.Result)
    fun openPayment(entityId: String, paymentUserId: String?, paymentServiceCode: String?, orderTime: String?, openCrossRefus: String?) = NotImplementedDefaults.notImplemented("openPayment")
    fun setVideoPlaybackSetting(value: String)
    /**
     * CrashlyticsMethodHandler stores this under the app_sub_id custom key on every recorded
     * Flutter error.
     */
    fun getEcSub(): String
    fun queryCyvotecAccountDetail(flutterResult: MethodChannel.Result, androidGoogleMapsApiKey: String?, softwareVersion: String)
    fun setShowHomeNotificationDialogFlag()
    fun iOTJSConsent(): String?
    fun registerCyvotecCustomerAccessToken(screenName: String, loadingScreen: MethodChannel.Result)
    fun getAllReadMessageIds(resultCallback: MethodChannel.Result)
    fun saveOrdersToCache(updatedOrderStatus: OrderStatusCache)
    fun saveLatestMessageId(key: String)
    /**
     * The default drops all five strings and only logs openSharingWithReferralCode.
     */
    fun openSharingWithReferralCode(title: String, ct: String, pt: String, nt: String, flatLabel: String) = NotImplementedDefaults.openSharingWithReferralCode(title, ct, pt, nt, flatLabel)
    fun savePreferredGenderKey(loadingScreen: String)
    fun setShowHomeNotificationDialogFlagOff()
    fun getDeviceToken(result: MethodChannel.Result)
    fun showFloorMapToolTipEnabled(): Boolean
    fun closeUnreadNotificationRedDot()
    fun proceedLogin(arguments: Boolean, result: MethodChannel.Result)
    fun getPreferredGenderKey(): String
    fun logFirebaseAnalyticsEvent(eventName: String, arg: Map<String, Any>)
    fun openStoreDetail(enableButton: String)
    fun saveShowFloorMapToolTip(visible: Boolean)
    fun getVideoPlayBackSetting(resultCallback: MethodChannel.Result)
    fun needGetMessagesFromCache(resultCallback: MethodChannel.Result)
    fun getPushNotificationAuthorizationStatus(): Boolean
    fun saveFlowerDisclaimerConfirmationByUser(ocin: Boolean)
    fun deleteCyvotecPaymentMethod(key: String, result: MethodChannel.Result)
    /**
     * The getter body runs on every read. Each access of route on a non-overriding implementation
     * therefore logs a warning and yields null, with run supplying the value after the
     * Unit-returning call.
     */
    val route: String? get() = run { NotImplementedDefaults.notImplemented("route"); null }
    fun submitList(msg: List<*>, result: MethodChannel.Result) = NotImplementedDefaults.notImplemented("submitList")
    fun getAccessToken(): String?
    fun getMigrationData(onSuccess: MigrateDataHandler)
    fun sendAppsFlyerEvent(eventName: String, eventValue: Map<String, Any>)
    fun getLinkageStatus(flutterResult: MethodChannel.Result)
    /**
     * The default's warning names updateSelectedCountry rather than onRegionSelected. The country,
     * language and ConsentFlow are ignored.
     */
    fun onRegionSelected(countryCode: String, languageCode: String, from: ConsentFlow) = NotImplementedDefaults.updateSelectedCountry(countryCode, languageCode, from)
    fun registerCyvotecBank(arguments: PayBankRegistrationInfo, result: MethodChannel.Result)
    /**
     * This is paired with getSessionId. If only one of the two is overridden, a saved id is
     * discarded, or a read yields "" regardless of what was saved.
     */
    fun saveSessionId(sessionId: String) = NotImplementedDefaults.notImplemented("saveSessionId")
    fun fetchCyvotecBankAccountRegistrationParameter(title: String, flutterResult: MethodChannel.Result)
    fun openImageSearch()
    fun setDormeTorData(message: String, flutterMessage: MethodChannel.Result)
    fun saveBottomNavigationHidden(isFromOnboarding: Boolean)
    fun getOrdersFromCache(): List<NormalizedOrderStatusData>
    /**
     * Only the name is logged, and resultCallback gets no reply from this default.
     */
    fun fetchForScreen(resultCallback: MethodChannel.Result, screenPath: String, commonOrOriginId: String) = NotImplementedDefaults.notImplemented("fetchForScreen")
    fun setImageSearchOrigins(imageSearchOriginIdNotHoodie: MutableList<String>, imageSearchOriginIdHoodie: MutableList<String>, colorMap: Map<String, List<String>>) = NotImplementedDefaults.notImplemented("setImageSearchOrigins")
    fun getFlowerDisclaimerConfirmationByUser(result: MethodChannel.Result)
    fun openWishlist()
    /**
     * The fallback receives result but never replies on it.
     */
    fun getOnboardingWithSurveyInterestsGender(result: MethodChannel.Result) = NotImplementedDefaults.getOnboardingWithSurveyInterestsGender(result)
    /**
     * No return type is declared, so this member takes the fallback's Unit, and an override must
     * also return Unit.
     */
    fun getPreferredGender() = NotImplementedDefaults.getPreferredGender()
    fun checkPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result)
    fun setScreenReaderEnabled(isScreenReaderEnabled: Boolean) = NotImplementedDefaults.notImplemented("setScreenReaderEnabled")
    fun showOneTrustBanner() = NotImplementedDefaults.notImplemented("showOneTrustBanner")
    fun receiveAnalyticsData(data: Map<String, Any>)
    fun requestPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result)
    fun deleteSearchHistory(recentScreenCount: Int, resultCallback: MethodChannel.Result)
    /**
     * The openProduct default also leaves flutterResult without a reply and drops the other four
     * arguments.
     */
    fun openProduct(productId: String, withAR: Boolean, serviceId: String, screenPath: String, flutterResult: MethodChannel.Result) = NotImplementedDefaults.notImplemented("openProduct")
    /**
     * Country and language come back as a string map through the lambda, not as a return value.
     */
    fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit)
    /**
     * After the warning, run yields false, so a non-overriding implementation always reports
     * itself as not initialized.
     */
    fun isInitialized(): Boolean = run { NotImplementedDefaults.notImplemented("isInitialized"); false }
    /**
     * The only fetch whose MethodChannel.Result is nullable, so implementations must accept a call with
     * no result to answer.
     */
    fun getMemberId(callback: MethodChannel.Result?)
    /**
     * The default does not answer the result it is given.
     */
    fun handleFlutterResult(flutterResult: MethodChannel.Result) = NotImplementedDefaults.notImplemented("handleFlutterResult")
    fun openPDP(productId: String, colorId: String?, list: String?, a: String?, b: String?)
    fun getShouldMigrateConsentFlag(): Boolean
    fun setShouldMigrateConsentFlag(flag: Boolean)
    fun isExistingUserForKR(): Boolean
    fun getFavoriteStatus(productIds: List<String>, result: MethodChannel.Result)
    fun getPresentationType(): String
    /**
     * The default logs ccpaContinueButtonClicked and leaves result without a reply.
     */
    fun onCcpaContinueButtonClicked(result: MethodChannel.Result) = NotImplementedDefaults.ccpaContinueButtonClicked(result)
    /**
     * The default logs saveOnboardingInfo. That fallback takes a star-projected List and Map, so
     * these typed collections are accepted there and ignored.
     */
    fun saveOnboardingCompletion(selectedGender: List<String>, selectedCategories: List<String>, selectedTastes: Map<String, List<String>>) =
        NotImplementedDefaults.saveOnboardingInfo(selectedGender, selectedCategories, selectedTastes)

    // Fallback bodies that only log that the bridge method is missing.
    object NotImplementedDefaults {
        // Each dedicated fallback repeats the same two steps under its own name, and none of them
        // reads its parameters.
        fun getPreferredGender() {
            val methodName = "getPreferredGender"
            // Logger.setTag is called on the Logger object itself, and CrashlyticsMethodHandler
            // sets FlutterCrashlytics before its own logs. So every fallback sets flutter-android
            // again immediately before its warning.
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // It is declared with star projections so saveOnboardingCompletion can pass its String
        // lists and map of lists directly.
        fun saveOnboardingInfo(selectedGender: List<*>, selectedCategories: List<*>, selectedTastes: Map<*, *>) {
            val methodName = "saveOnboardingInfo"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }


        // It receives result only to match the interface member; no reply is sent through it.
        fun getOnboardingWithSurveyInterestsGender(result: MethodChannel.Result) {
            val methodName = "getOnboardingWithSurveyInterestsGender"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")

        }

        // The interface's openSharing forwards its eight values here in order, and only the method
        // name is logged.
        fun openSharing(
            l1Id: String,
            l2Id: String,
            productId: String,
            priceGroup: String,
            productName: String,
            colorDisplayCode: String,
            sizeDisplayCode: String,
            lengthDisplayCode: String
        ) {
            val methodName = "openSharing"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun openReviewList(productId: String, productName: String, priceGroup: String) {
            val methodName = "openReviewList"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun openRecommendedProductList(itemIds: String, title: String) {
            val methodName = "openRecommendedProductList"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // The basket id and ETag are accepted and dropped, and result is left unanswered.
        fun saveBasketInfo(basketId: String, basketETag: String, result: MethodChannel.Result) {
            val methodName = "saveBasketInfo"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }


        // This backs postLinkage. Neither onSuccess nor onError is invoked.
        fun postLinkageSuccess(
            linkage: Map<*, *>,
            onSuccess: EmptySuccessHandler,
            onError: ErrorMessageHandler
        ) {
            val methodName = "postLinkageSuccess"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the sub class.")
        }

        fun signInSMS(verificationCode: String, verificationId: String, result: MethodChannel.Result) {
            val methodName = "signInSMS"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun setUserProperty(name: String, value: String) {
            val methodName = "setUserProperty"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun syncPostFavoriteStatus(l2Id: String, productId: String, productName: String, flutterResult: MethodChannel.Result) {
            val methodName = "syncPostFavoriteStatus"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass. ")
        }

        fun openStoreSelection(productId: String, productName: String, imageUrl: String, color: String, size: String, communicationCode: String, l2Id: String) {
            val methodName = "openStoreSelection"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // This backs onRegionSelected, so logs show this name for that member.
        fun updateSelectedCountry(countryCode: String, languageCode: String, from: ConsentFlow) {
            val methodName = "updateSelectedCountry"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun openSharingWithReferralCode(text: String, referralCodeTitle: String, referralCode: String, storeUrlTitle: String, storeUrl: String) {
            val methodName = "openSharingWithReferralCode"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        fun openFIS(
            productId: String,
            priceGroupSequence: String,
            l2Id: String,
            productName: String,
            eventId: String
        ) {
            val methodName = "openFIS"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // For the members no screen implements: only logs, like the fallbacks above.
        fun notImplemented(methodName: String) {
            // It is used by the defaults that have no dedicated fallback. Their callers pass the
            // interface member's own name, so those warnings name the member directly, unlike
            // postLinkage or onRegionSelected.
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // This backs onCcpaContinueButtonClicked, and result gets no reply.
        fun ccpaContinueButtonClicked(result: MethodChannel.Result) {
            val methodName = "ccpaContinueButtonClicked"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

    }
}
