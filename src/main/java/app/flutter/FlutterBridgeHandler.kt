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
    fun submitText(text: String)
    fun showLoading()
    fun hideLoading()
    fun isEnabled(): Boolean
    fun setLoading(loading: Boolean)
    fun setSelectedItems(selectedItems: List<String>)
    fun setEnabled(enabled: Boolean)
    fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler)
    fun getUserId(): String
    /**
     * successCallback and errorCallback are separate handlers, so an implementation reports the
     * outcome of the linkage through exactly one of them.
     */
    fun postLinkage(queryParameters: Map<*, *>, isOptIn: Boolean, successCallback: EmptySuccessHandler, errorCallback: ErrorMessageHandler)
    fun refresh()
    fun setUserId(userId: String)
    fun getParameters(): Map<String, String>
    fun fetchStatus(result: MethodChannel.Result)
    fun setRetryCount(allowRetry: Int)
    fun showDialog(dialogId: Int)
    fun setProperty(propertyName: String, propertyValue: String)
    /**
     * Only productId is required. The other display codes, quantity, price group, stock,
     * destination and price are nullable, so the caller may leave them out.
     */
    fun addProduct(productId: String, colorDisplayCode: String?, sizeDisplayCode: String?, lengthDisplayCode: String?, quantity: Int?, priceGroup: String?, stock: Int?, shipTo: String?,  price: Int?, result: MethodChannel.Result)
    fun fetchItems(items: List<String>, resultCallback: MethodChannel.Result)
    fun evaluateScript(jsString: String)
    fun getCount(): Int
    fun getIdentifier(): String
    fun fetchSettings(result: MethodChannel.Result)
    fun requestStatus(resultCallback: MethodChannel.Result)
    fun reload()
    fun dismiss()
    fun requestProfile(resultCallback: MethodChannel.Result)
    fun close()
    fun registerCreditCard(item: PayCreditCardRegistrationInfo, result: MethodChannel.Result)
    fun showActivationAlert(activationAlertTitle: String, successAlertMsg: String, failAlertMsg: String, okWording: String, retryWording: String)
    fun getDeviceHash(deviceHash: (String) -> Unit)
    fun openStore(countryCode: String, selectedCatKey: String, startType: StoreIdCompanion?)
    fun setSelected(isSelected: Boolean)
    fun shareProduct(productId: String, colorCode: String, sizeCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String)
    fun reset()
    fun fetchProfile(result: MethodChannel.Result)
    /**
     * type is nullable, so implementations must handle a call with no migration type.
     */
    fun openGooglePay(paymentToken: String?, onSuccess: MigrateDataSuccessHandler)
    fun loadContent(title: String, content: MethodChannel.Result)
    fun setConnectPayButtonVisible(showConnectPayButton: Boolean)
    fun fetchMessage(msg: MethodChannel.Result)
    fun getLanguageCode(): String
    fun cancel()
    fun openScreen(screenPath: String, storeTypeNumber: String, commercialCustomerCode: String, firstOption: Boolean, secondOption: Boolean)
    fun retry()
    fun isAvailable(): Boolean
    fun fetchState(msg: MethodChannel.Result)
    fun submitPayment(flutterResult: MethodChannel.Result, paymentToken: String, conditionToken: String)
    fun clearCache()
    fun onBackToPreviousPage()
    fun updateOrderStatus(orderId: String, status: String, paymentMethod: String?)
    fun saveProfile(gender: String, yearOfBirth: Boolean, agreedByTermsOfService: Boolean, notificationAllowed: Boolean, locale: String)
    fun requestSettings(resultCallback: MethodChannel.Result)
    fun openStyling(styleIds: List<String>, type: ProductKind, targetIndex: Int)
    fun loadPage(title: String, content: MethodChannel.Result)
    fun checkRegistration(flutterResult: MethodChannel.Result, parentId: String, checkMedicRegistration: Boolean)
    fun updateSelectedItems(selectedItems: List<String>)
    fun setCategory(category: Map<String, String>)
    fun finishScreen()
    fun openSettings()
    fun loadDetail(title: String, content: MethodChannel.Result)
    fun getItemIds(): List<String>
    fun openHelp()
    fun start()
    fun stop()
    fun isReady(): Boolean
    fun navigateTo(screenKey: ScreenKey)
    fun showAlert(title: String, content: String)
    fun isActive(): Boolean
    fun loadSection(title: String, content: MethodChannel.Result)
    fun getCountryCode(): String
    fun fetchConfiguration(flutterResult: MethodChannel.Result)
    fun isSupported(): Boolean
    fun pause()
    fun getAppInfo(): Map<String, Any>
    fun resume()
    fun getVersionText(versionText: VersionHandler)
    fun getDeviceName(): String
    fun sync()
    fun getFirebaseInstanceId(firebaseInstanceId: (String) -> Unit)
    fun putValue(key: String, value: String)
    fun getSessionId(): String
    /**
     * storeId is nullable here but required in shareProduct, which otherwise takes the same
     * fields.
     */
    fun openProductDetail(productId: String, colorDisplayCode: String, sizeDisplayCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String?)
    fun setLaunchWaitScreen(launchWaitScreen: Boolean)
    fun fetchPermissions(result: MethodChannel.Result)
    fun openPayment(entityId: String, paymentUserId: String?, paymentServiceCode: String?, orderTime: String?, openCrossRefus: String?)
    fun setValue(value: String)
    fun getAppSubId(): String
    /**
     * The Maps key may be null. softwareVersion is always passed.
     */
    fun initializeMaps(flutterResult: MethodChannel.Result, androidGoogleMapsApiKey: String?, softwareVersion: String)
    fun logout()
    fun getReferrer(): String?
    fun loadScreen(screenName: String, loadingScreen: MethodChannel.Result)
    fun requestToken(resultCallback: MethodChannel.Result)
    /**
     * Takes a whole OrderStatusCache rather than single fields, so the caller supplies the
     * complete updated state.
     */
    fun updateOrderStatusCache(updatedOrderStatus: OrderStatusCache)
    fun removeKey(key: String)
    fun showLabels(title: String, ct: String, pt: String, nt: String, flatLabel: String)
    fun setLoadingScreen(loadingScreen: String)
    fun restart()
    fun getDeviceToken(result: MethodChannel.Result)
    fun isConfigured(): Boolean
    fun notifyReady()
    /**
     * arguments is the granted flag itself, not a map of call arguments.
     */
    fun setPermissionGranted(arguments: Boolean, result: MethodChannel.Result)
    fun getRegion(): String
    fun logEvent(eventName: String, arg: Map<String, Any?>)
    fun setButtonState(enableButton: String)
    fun setVisible(visible: Boolean)
    fun requestData(resultCallback: MethodChannel.Result)
    fun requestConfig(resultCallback: MethodChannel.Result)
    fun hasPendingData(): Boolean
    fun setOptIn(ocin: Boolean)
    fun requestValue(key: String, result: MethodChannel.Result)
    fun getPendingLink(): String?
    fun submitList(msg: List<*>, result: MethodChannel.Result)
    fun getAccessToken(): String?
    fun getMigrationData(onSuccess: MigrateDataHandler)
    fun sendAppsFlyerEvent(eventName: String, eventValue: Map<String, Any>)
    fun fetchLocation(flutterResult: MethodChannel.Result)
    fun updateConsent(marketing: String, analytics: String, consentSdkPreference: ConsentFlow)
    fun registerBankAccount(arguments: PayBankRegistrationInfo, result: MethodChannel.Result)
    fun openPromotion(promotionId: String)
    fun fetchByTitle(title: String, flutterResult: MethodChannel.Result)
    fun notifyCompleted()
    fun sendMessage(message: String, flutterMessage: MethodChannel.Result)
    fun setFromOnboarding(isFromOnboarding: Boolean)
    fun getOrderStatuses(): List<NormalizedOrderStatusData>
    fun fetchForScreen(resultCallback: MethodChannel.Result, screenPath: String, commonOrOriginId: String)
    /**
     * The two origin lists are mutable, so an implementation may change the caller's lists.
     */
    fun setImageSearchOrigins(imageSearchOriginIdNotHoodie: MutableList<String>, imageSearchOriginIdHoodie: MutableList<String>, colorMap: Map<String, List<String>>)
    fun requestAccess(result: MethodChannel.Result)
    fun requestUpdate()
    fun requestHistory(result: MethodChannel.Result)
    fun openMenu()
    fun checkPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result)
    fun setScreenReaderEnabled(isScreenReaderEnabled: Boolean)
    fun closeMenu()
    fun receiveAnalyticsData(data: Map<String, Any>)
    fun requestPermission(permissionCategoryType: PermissionType, flutterResult: MethodChannel.Result)
    fun fetchRecentScreens(recentScreenCount: Int, resultCallback: MethodChannel.Result)
    fun openProduct(productId: String, withAR: Boolean, serviceId: String, screenPath: String, flutterResult: MethodChannel.Result)
    fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit)
    fun isInitialized(): Boolean
    /**
     * The only fetch whose MethodChannel.Result is nullable, so implementations must accept a call with
     * no result to answer.
     */
    fun fetchOptionalData(callback: MethodChannel.Result?)
    fun fetchData(result: MethodChannel.Result)
    fun openPDP(productId: String, colorId: String?, list: String?, a: String?, b: String?)
    fun getShouldMigrateConsentFlag(): Boolean
    fun setShouldMigrateConsentFlag(flag: Boolean)
    fun isExistingUserForKR()
    fun onCcpaContinueButtonClicked(result: MethodChannel.Result) = NotImplementedDefaults.ccpaContinueButtonClicked(result)
    fun saveOnboardingCompletion(selectedGender: List<String>, selectedCategories: List<String>, selectedTastes: Map<String, List<String>>) =
        NotImplementedDefaults.saveOnboardingInfo(selectedGender, selectedCategories, selectedTastes)

    // Fallback bodies that only log that the bridge method is missing.
    object NotImplementedDefaults {
        // Returns Unit, so no gender value is produced.
        fun getPreferredGender() {
            val methodName = "getPreferredGender"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

        // The selections are discarded. Nothing is stored.
        fun saveOnboardingInfo(selectedGender: List<*>, selectedCategories: List<*>, selectedTastes: Map<*, *>) {
            val methodName = "saveOnboardingInfo"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }


        // result is never called, so the Flutter side gets no reply from this fallback.
        fun getOnboardingWithSurveyInterestsGender(result: MethodChannel.Result) {
            val methodName = "getOnboardingWithSurveyInterestsGender"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")

        }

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

        // basketId and basketETag are not stored, and result is never called.
        fun saveBasketInfo(basketId: String, basketETag: String, result: MethodChannel.Result) {
            val methodName = "saveBasketInfo"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }


        // Neither onSuccess nor onError is called, so the linkage outcome is never reported.
        fun postLinkageSuccess(
            linkage: Map<*, *>,
            onSuccess: EmptySuccessHandler,
            onError: ErrorMessageHandler
        ) {
            val methodName = "postLinkageSuccess"
            Logger.setTag("flutter-android")
            // The warning text says "sub class", unlike the other fallbacks.
            Logger.logWarning("$methodName is not implemented in the sub class.")
        }

        // The verification code and ID are ignored, and result is never called.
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

        // result is never called, and the favorite status is not synced.
        fun syncPostFavoriteStatus(l2Id: String, productId: String, productName: String, flutterResult: MethodChannel.Result) {
            val methodName = "syncPostFavoriteStatus"
            Logger.setTag("flutter-android")
            // This message ends with a trailing space, unlike the others.
            Logger.logWarning("$methodName is not implemented in the subclass. ")
        }

        fun openStoreSelection(productId: String, productName: String, imageUrl: String, color: String, size: String, communicationCode: String, l2Id: String) {
            val methodName = "openStoreSelection"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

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

        // result is never called.
        fun ccpaContinueButtonClicked(result: MethodChannel.Result) {
            val methodName = "ccpaContinueButtonClicked"
            Logger.setTag("flutter-android")
            Logger.logWarning("$methodName is not implemented in the subclass.")
        }

    }
}
