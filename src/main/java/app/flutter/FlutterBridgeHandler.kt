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
import flutterchannel.FlutterChannel.FlutterResultCallback
import flutterchannel.FlutterResult
import app.log.Logger
import app.product.ProductKind
import store.StoreIdCompanion

/**
 * Contract between the Flutter side and the Android host. Each method is one platform-channel
 * call; implementations decide how results reach Flutter through the FlutterResult or
 * FlutterResultCallback they receive.
 */
interface FlutterBridgeHandler {
    fun submitText(text: String)
    fun showLoading()
    fun hideLoading()
    fun isEnabled(): Boolean
    fun setLoading(loading: Boolean)
    fun setSelectedItems(selectedItems: List<String>)
    fun setEnabled(enabled: Boolean)
    fun fetchRemoteConfig(type: String, remoteConfig: RemoteConfigHandler)
    fun getUserId(): String
    /**
     * successCallback and errorCallback are separate handlers, so an implementation reports the
     * outcome of the linkage through exactly one of them.
     */
    fun postLinkage(queryParameters: Map<*, *>, isOptIn: Boolean, successCallback: EmptySuccessHandler, errorCallback: ErrorMessageHandler)
    fun refresh()
    fun setUserId(userId: String)
    fun getParameters(): Map<String, String>
    fun fetchStatus(result: FlutterResult)
    fun setRetryCount(allowRetry: Int)
    fun showDialog(dialogId: Int)
    fun setProperty(propertyName: String, propertyValue: String)
    /**
     * Only productId is required. The other display codes, quantity, price group, stock,
     * destination and price are nullable, so the caller may leave them out.
     */
    fun addProduct(productId: String, colorDisplayCode: String?, sizeDisplayCode: String?, lengthDisplayCode: String?, quantity: Int?, priceGroup: String?, stock: Int?, shipTo: String?,  price: Int?, result: FlutterResult)
    fun fetchItems(items: List<String>, resultCallback: FlutterResultCallback)
    fun evaluateScript(jsString: String)
    fun getCount(): Int
    fun getIdentifier(): String
    fun fetchSettings(result: FlutterResult)
    fun requestStatus(resultCallback: FlutterResultCallback)
    fun reload()
    fun dismiss()
    fun requestProfile(resultCallback: FlutterResultCallback)
    fun close()
    fun registerCreditCard(item: PayCreditCardRegistrationInfo, result: FlutterResult)
    fun showActivationAlert(activationAlertTitle: String, successAlertMsg: String, failAlertMsg: String, okWording: String, retryWording: String)
    fun observeText(callback: (String) -> Unit)
    fun openStore(countryCode: String, selectedCatKey: String, startType: StoreIdCompanion?)
    fun setSelected(isSelected: Boolean)
    fun shareProduct(productId: String, colorCode: String, sizeCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String)
    fun reset()
    fun fetchProfile(result: FlutterResult)
    /**
     * type is nullable, so implementations must handle a call with no migration type.
     */
    fun migrateData(type: String?, migrateDataHandler: MigrateDataSuccessHandler)
    fun loadContent(title: String, content: FlutterResult)
    fun setConnectPayButtonVisible(showConnectPayButton: Boolean)
    fun fetchMessage(msg: FlutterResult)
    fun getLanguageCode(): String
    fun cancel()
    fun openScreen(screenPath: String, storeTypeNumber: String, commercialCustomerCode: String, firstOption: Boolean, secondOption: Boolean)
    fun retry()
    fun isAvailable(): Boolean
    fun fetchState(msg: FlutterResult)
    fun submitPayment(flutterResult: FlutterResult, paymentToken: String, conditionToken: String)
    fun clearCache()
    fun goBack()
    fun updateOrderStatus(orderId: String, status: String, paymentMethod: String?)
    fun saveProfile(gender: String, yearOfBirth: Boolean, agreedByTermsOfService: Boolean, notificationAllowed: Boolean, locale: String)
    fun requestSettings(resultCallback: FlutterResultCallback)
    fun openProducts(productIds: List<String>, kind: ProductKind, paymentTypeCode: Int)
    fun loadPage(title: String, content: FlutterResult)
    fun checkRegistration(flutterResult: FlutterResult, parentId: String, checkMedicRegistration: Boolean)
    fun updateSelectedItems(selectedItems: List<String>)
    fun setCategory(category: Map<String, String>)
    fun finishScreen()
    fun openSettings()
    fun loadDetail(title: String, content: FlutterResult)
    fun getItemIds(): List<String>
    fun openHelp()
    fun start()
    fun stop()
    fun isReady(): Boolean
    fun navigateTo(screenKey: ScreenKey)
    fun showAlert(title: String, content: String)
    fun isActive(): Boolean
    fun loadSection(title: String, content: FlutterResult)
    fun getCountryCode(): String
    fun fetchConfiguration(flutterResult: FlutterResult)
    fun isSupported(): Boolean
    fun pause()
    fun getAppInfo(): Map<String, Any>
    fun resume()
    fun checkVersion(versionHandler: VersionHandler)
    fun getDeviceId(): String
    fun sync()
    fun observeValue(callback: (String) -> Unit)
    fun putValue(key: String, value: String)
    fun getSessionId(): String
    /**
     * storeId is nullable here but required in shareProduct, which otherwise takes the same
     * fields.
     */
    fun openProductDetail(productId: String, colorDisplayCode: String, sizeDisplayCode: String, productName: String, priceGroup: String, lengthCode: String, imageUrl: String, storeId: String?)
    fun setLaunchWaitScreen(launchWaitScreen: Boolean)
    fun fetchPermissions(result: FlutterResult)
    fun openPayment(entityId: String, paymentUserId: String?, paymentServiceCode: String?, orderTime: String?, openCrossRefus: String?)
    fun setValue(value: String)
    fun getAppSubId(): String
    /**
     * The Maps key may be null. softwareVersion is always passed.
     */
    fun initializeMaps(flutterResult: FlutterResult, androidGoogleMapsApiKey: String?, softwareVersion: String)
    fun logout()
    fun getReferrer(): String?
    fun loadScreen(screenName: String, loadingScreen: FlutterResult)
    fun requestToken(resultCallback: FlutterResultCallback)
    /**
     * Takes a whole OrderStatusCache rather than single fields, so the caller supplies the
     * complete updated state.
     */
    fun updateOrderStatusCache(updatedOrderStatus: OrderStatusCache)
    fun removeKey(key: String)
    fun showLabels(title: String, ct: String, pt: String, nt: String, flatLabel: String)
    fun setLoadingScreen(loadingScreen: String)
    fun restart()
    fun fetchToken(result: FlutterResult)
    fun isConfigured(): Boolean
    fun notifyReady()
    /**
     * arguments is the granted flag itself, not a map of call arguments.
     */
    fun setPermissionGranted(arguments: Boolean, result: FlutterResult)
    fun getRegion(): String
    fun logEvent(eventName: String, arg: Map<String, Any?>)
    fun setButtonState(enableButton: String)
    fun setVisible(visible: Boolean)
    fun requestData(resultCallback: FlutterResultCallback)
    fun requestConfig(resultCallback: FlutterResultCallback)
    fun hasPendingData(): Boolean
    fun setOptIn(ocin: Boolean)
    fun requestValue(key: String, result: FlutterResult)
    fun getPendingLink(): String?
    fun submitList(msg: List<*>, result: FlutterResult)
    fun getAccessToken(): String
    fun startMigration(migrateDataHandler: MigrateDataHandler)
    fun sendEvent(paramName: String, paramValue: Map<String, Any?>)
    fun fetchLocation(flutterResult: FlutterResult)
    fun updateConsent(marketing: String, analytics: String, consentSdkPreference: ConsentFlow)
    fun registerBankAccount(arguments: PayBankRegistrationInfo, result: FlutterResult)
    fun openPromotion(promotionId: String)
    fun fetchByTitle(title: String, flutterResult: FlutterResultCallback)
    fun notifyCompleted()
    fun sendMessage(message: String, flutterMessage: FlutterResult)
    fun setFromOnboarding(isFromOnboarding: Boolean)
    fun getOrderStatuses(): List<NormalizedOrderStatusData>
    fun fetchForScreen(resultCallback: FlutterResultCallback, screenPath: String, commonOrOriginId: String)
    /**
     * The two origin lists are mutable, so an implementation may change the caller's lists.
     */
    fun setImageSearchOrigins(imageSearchOriginIdNotHoodie: MutableList<String>, imageSearchOriginIdHoodie: MutableList<String>, colorMap: Map<String, List<String>>)
    fun requestAccess(result: FlutterResultCallback)
    fun requestUpdate()
    fun requestHistory(result: FlutterResultCallback)
    fun openMenu()
    fun checkPermission(permissionCategoryType: PermissionType, flutterResult: FlutterResult)
    fun setScreenReaderEnabled(isScreenReaderEnabled: Boolean)
    fun closeMenu()
    fun sendData(dataDictionary: Map<String, Any>)
    fun requestPermission(permissionCategoryType: PermissionType, flutterResult: FlutterResult)
    fun fetchRecentScreens(recentScreenCount: Int, resultCallback: FlutterResultCallback)
    fun openProduct(productId: String, withAR: Boolean, serviceId: String, screenPath: String, flutterResult: FlutterResult)
    fun observeParameters(callback: (Map<String, String>) -> Unit)
    fun isInitialized(): Boolean
    /**
     * The only fetch whose FlutterResult is nullable, so implementations must accept a call with
     * no result to answer.
     */
    fun fetchOptionalData(callback: FlutterResult?)
    fun fetchData(result: FlutterResult)

    // Fallback bodies that only log that the bridge method is missing.
    object NotImplementedDefaults {
        // Returns Unit, so no gender value is produced.
        fun getPreferredGender() {
            val methodName = "getPreferredGender"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        // The selections are discarded. Nothing is stored.
        fun saveOnboardingInfo(selectedGender: List<*>, selectedCategories: List<*>, selectedTastes: Map<*, *>) {
            val methodName = "saveOnboardingInfo"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }


        // result is never called, so the Flutter side gets no reply from this fallback.
        fun getOnboardingWithSurveyInterestsGender(result: FlutterResult) {
            val methodName = "getOnboardingWithSurveyInterestsGender"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")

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
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun openReviewList(productId: String, productName: String, priceGroup: String) {
            val methodName = "openReviewList"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun openRecommendedProductList(itemIds: String, title: String) {
            val methodName = "openRecommendedProductList"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        // basketId and basketETag are not stored, and result is never called.
        fun saveBasketInfo(basketId: String, basketETag: String, result: FlutterResult) {
            val methodName = "saveBasketInfo"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }


        // Neither onSuccess nor onError is called, so the linkage outcome is never reported.
        fun postLinkageSuccess(
            linkage: Map<*, *>,
            onSuccess: EmptySuccessHandler,
            onError: ErrorMessageHandler
        ) {
            val methodName = "postLinkageSuccess"
            Logger.tag("flutter-android")
            // The warning text says "sub class", unlike the other fallbacks.
            Logger.warn("$methodName is not implemented in the sub class.")
        }

        // The verification code and ID are ignored, and result is never called.
        fun signInSMS(verificationCode: String, verificationId: String, result: FlutterResult) {
            val methodName = "signInSMS"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun setUserProperty(name: String, value: String) {
            val methodName = "setUserProperty"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        // result is never called, and the favorite status is not synced.
        fun syncPostFavoriteStatus(l2Id: String, productId: String, productName: String, flutterResult: FlutterResult) {
            val methodName = "syncPostFavoriteStatus"
            Logger.tag("flutter-android")
            // This message ends with a trailing space, unlike the others.
            Logger.warn("$methodName is not implemented in the subclass. ")
        }

        fun openStoreSelection(productId: String, productName: String, imageUrl: String, color: String, size: String, communicationCode: String, l2Id: String) {
            val methodName = "openStoreSelection"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun updateSelectedCountry(countryCode: String, languageCode: String, from: ConsentFlow) {
            val methodName = "updateSelectedCountry"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun openSharingWithReferralCode(text: String, referralCodeTitle: String, referralCode: String, storeUrlTitle: String, storeUrl: String) {
            val methodName = "openSharingWithReferralCode"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        fun openFIS(
            productId: String,
            priceGroupSequence: String,
            l2Id: String,
            productName: String,
            eventId: String
        ) {
            val methodName = "openFIS"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

        // result is never called.
        fun ccpaContinueButtonClicked(result: FlutterResult) {
            val methodName = "ccpaContinueButtonClicked"
            Logger.tag("flutter-android")
            Logger.warn("$methodName is not implemented in the subclass.")
        }

    }
}
