/*
 * Answers Flutter's calls on the main channel by matching the call's method name to a
 * WebBridgeMethod and forwarding its arguments to the FlutterBridgeHandler delegate. Arguments are
 * read by key, and a missing key mostly falls back to an empty string, false, zero or an empty
 * collection, so the delegate gets non-null values. A branch answers the result in one of three
 * ways: at once with the delegate's return value or null, by handing the result to the delegate to
 * answer later, or through a nested callback class that turns the delegate's asynchronous value
 * into success or error. Unknown names get notImplemented.
 */
package app.flutter

import app.bridge.ConsentFlow
import app.bridge.PermissionType
import app.bridge.ScreenKey
import app.bridge.WebBridgeMethod
import app.log.Logger
import app.product.ProductKind
import app.storeselection2.StoreIdCompanion
import com.quamenix.data.order.entity.OrderStatusOrder
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quamenix.data.order.entity.OrderStatusResult
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import app.order2.toCache
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * <p>
 * Handles the method calls coming from Flutter on the main channel.
 */

open class PlatformMethodHandler(
    private val delegate: FlutterBridgeHandler,
    private val trace: Trace
) : MethodCallHandler {

    /**
     * Type of a list of [OrderStatusOrder], used to deserialise it with Gson.
     */
    private val orderStatusOrderListType = object : TypeToken<List<OrderStatusOrder>>() {}

    /**
     * Name lookup is kept in the companion so it can be called without a handler instance, both
     * from Java and as an extension on MethodCall.
     */
    companion object {
        /**
         * The bridge method the call names; a name no method has resolves to NOT_DEFINED.
         */
        @JvmStatic
        fun resolveMethod(call: MethodCall): WebBridgeMethod =
            WebBridgeMethod.values().firstOrNull { it.methodName == call.method } ?: WebBridgeMethod.NOT_DEFINED

        /**
         * Both functions compile to a companion method taking one MethodCall, so the extension
         * needs its own JVM name to avoid a signature clash.
         */
        @JvmName("resolveCallMethod")
        fun MethodCall.resolveMethod(): WebBridgeMethod = resolveMethod(this)
    }

    /**
     * Hands each call from the main channel to the delegate; a method not handled here gets a
     * not-implemented reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every call scans WebBridgeMethod.values() in declaration order and takes the first
        // method whose methodName equals call.method; no match gives NOT_DEFINED, which falls to
        // the notImplemented branch.
        when (call.resolveMethod()) {
            // These four pass a callback object instead of the result; the delegate invokes it
            // with its value, and the callback chooses between success and error.
            WebBridgeMethod.GET_VERSION_TEXT -> delegate.getVersionText(VersionHandler(result))
            WebBridgeMethod.GET_DEVICE_HASH -> delegate.getDeviceHash(DeviceHashHandler(result))
            WebBridgeMethod.GET_FIREBASE_INSTANCE_ID -> delegate.getFirebaseInstanceId(FirebaseIdHandler(result))
            WebBridgeMethod.GET_CURRENT_COUNTRY_AND_LANGUAGE -> delegate.getCurrentCountryAndLanguage(CountryResultHandler(result))
            // A missing key is sent as an empty string; only a null value from the delegate makes
            // RemoteConfigHandler reply with an error.
            WebBridgeMethod.GET_REMOTE_CONFIG ->
                delegate.getRemoteConfigAsync(call.argument<String>("remoteConfigKey") ?: "", RemoteConfigHandler(result))
            WebBridgeMethod.GET_MIGRATION_DATA -> delegate.getMigrationData(MigrateDataHandler(result))
            // The token may be null and is passed as is; the success wrapper has no error path, so
            // the result is answered only if the delegate calls it.
            WebBridgeMethod.OPEN_GOOGLE_PAY ->
                delegate.openGooglePay(call.argument<String>("paymentToken"), MigrateDataSuccessHandler(result))
            // A missing parameter map becomes empty and a missing opt-in becomes false; the
            // delegate then calls exactly one of the two wrappers, with success(null) or error
            // carrying its message.
            WebBridgeMethod.POST_LINKAGE_SUCCESS -> delegate.postLinkage(
                call.argument<Map<*, *>>("queryParameters") ?: emptyMap<String, Any>(),
                call.argument<Boolean>("isOptIn") ?: false,
                EmptySuccessHandler(result),
                ErrorMessageHandler(result)
            )
            // Synchronous getters: the delegate's return value, null included, is the reply.
            WebBridgeMethod.GET_SESSION_ID -> result.success(delegate.getSessionId())
            WebBridgeMethod.GET_ACCESS_TOKEN -> result.success(delegate.getAccessToken())
            WebBridgeMethod.GET_SUB -> result.success(delegate.getSub())
            // Both permission methods share this branch, so the argument is parsed once; an
            // argument that differs from an enum constant's name only in letter case still
            // matches.
            WebBridgeMethod.REQUEST_PERMISSION, WebBridgeMethod.CHECK_PERMISSION_STATUS -> {
                val type = PermissionType.values()
                    .firstOrNull { it.name.equals(call.argument<String>("permissionType"), ignoreCase = true) }
                when {
                    // A missing or unknown permission type is answered with an error whose code is
                    // empty, and the delegate is never called.
                    type == null -> result.error("", "Invalid permissionType", null)
                    // The method is resolved a second time to choose between request and check; in
                    // both cases the delegate owns the result and answers it.
                    call.resolveMethod() == WebBridgeMethod.REQUEST_PERMISSION -> delegate.requestPermission(type, result)
                    else -> delegate.checkPermission(type, result)
                }
            }
            // Replies success(null) as soon as the delegate call returns, so Dart learns only that
            // the event was handed over, not whether it was sent.
            WebBridgeMethod.SEND_GA_EVENT -> {
                delegate.logFirebaseAnalyticsEvent(call.argument<String>("eventName") ?: "", call.argument<Map<String, Any>>("params") ?: emptyMap())
                result.success(null)
            }
            WebBridgeMethod.SET_USER_PROPERTY -> {
                delegate.setUserProperty(call.argument<String>("name") ?: "", call.argument<String>("value") ?: "")
                result.success(null)
            }
            WebBridgeMethod.SEND_APPS_FLYER_EVENT -> {
                delegate.sendAppsFlyerEvent(call.argument<String>("eventName") ?: "", call.argument<Map<String, Any>>("eventValue") ?: emptyMap())
                result.success(null)
            }
            WebBridgeMethod.RECEIVE_ANALYTICS_DATA -> {
                // Takes the call's whole argument map rather than one key; null arguments become
                // an empty map.
                delegate.receiveAnalyticsData(call.arguments<Map<String, Any>>() ?: emptyMap())
                result.success(null)
            }
            WebBridgeMethod.OPEN_PDP -> {
                // Only productId is defaulted to an empty string; the four display and price codes
                // are passed as nulls when absent.
                delegate.openPDP(
                    call.argument<String>("productId") ?: "",
                    call.argument<String>("colorDisplayCode"),
                    call.argument<String>("sizeDisplayCode"),
                    call.argument<String>("lengthDisplayCode"),
                    call.argument<String>("priceGroupSequence")
                )
                result.success(null)
            }
            // A page Dart names: a web page, or the screen its link stands for.
            WebBridgeMethod.OPEN_ROUTE -> {
                // A missing url or title becomes an empty string and each missing flag becomes
                // false, so an empty url still reaches the delegate.
                delegate.openRoute(
                    call.argument<String>("url") ?: "", call.argument<Boolean>("shouldEnablePullToRefresh") ?: false,
                    call.argument<Boolean>("showNavBar") ?: false, call.argument<Boolean>("showLeftIcon") ?: false,
                    call.argument<String>("title") ?: ""
                )
                result.success(null)
            }
            WebBridgeMethod.OPEN_STYLING -> {
                // A missing product kind goes to ProductKind.fromValue as an empty string, and a
                // missing target index becomes 0.
                delegate.openStyling(
                    call.argument<List<String>>("styleIds") ?: emptyList(),
                    ProductKind.fromValue(call.argument<String>("productKind") ?: ""),
                    call.argument<Int>("targetIndex") ?: 0
                )
                result.success(null)
            }
            WebBridgeMethod.BACK_TO_PREVIOUS_PAGE -> {
                delegate.onBackToPreviousPage()
                result.success(null)
            }
            // The delegate answers the result once the app token is refreshed.
            WebBridgeMethod.PROCEED_REFRESH_TOKEN -> delegate.handleFlutterResult(result)
            // Values the screen has at hand.
            WebBridgeMethod.GET_FLOOR_MAP_ENABLED -> result.success(delegate.getFloorMapEnabled())
            // Each reply is whatever the delegate returns right now; nothing here waits or
            // converts the value.
            WebBridgeMethod.GET_FLOOR_MAP_ENABLED_STORE_IDS -> result.success(delegate.getFloorMapEnabledStoreIds())
            WebBridgeMethod.GET_STORE_PURCHASE_CONFIRM -> result.success(delegate.getStorePurchaseConfirm())
            WebBridgeMethod.GET_PREFERRED_GENDER_KEY -> result.success(delegate.getPreferredGenderKey())
            WebBridgeMethod.SHOW_FLOOR_MAP_TOOL_TIP -> result.success(delegate.showFloorMapToolTipEnabled())
            WebBridgeMethod.GET_NETWORK_CONNECTION_TYPE -> result.success(delegate.getNetworkConnectionType())
            WebBridgeMethod.SHOULD_SHOW_PUSH_NOTIFICATION_DIALOG -> result.success(delegate.shouldShowPushNotificationDialog())
            WebBridgeMethod.GET_STORE_SELECTION -> result.success(delegate.getStoreSelection())
            WebBridgeMethod.GET_SELECTED_TAB -> result.success(delegate.getSelectedTab())
            WebBridgeMethod.GET_PRESENTATION_TYPE -> result.success(delegate.getPresentationType())
            WebBridgeMethod.GET_BOTTOM_NAVIGATION_HEIGHT -> result.success(delegate.getBottomNavigationHeight())
            WebBridgeMethod.GET_NOTIFICATION_AUTHORIZATION -> result.success(delegate.getPushNotificationAuthorizationStatus())
            WebBridgeMethod.GET_SHOULD_MIGRATE_CONSENT_FLAG -> result.success(delegate.getShouldMigrateConsentFlag())
            WebBridgeMethod.GET_DEVICE_NAME -> result.success(delegate.getDeviceName())
            WebBridgeMethod.IS_OT_RECO_COMPONENT_AVAILABLE -> result.success(delegate.isOTRecommendAvailable())
            WebBridgeMethod.GET_OT_JS_CONSENT -> result.success(delegate.iOTJSConsent())
            WebBridgeMethod.GET_SHOW_HOME_NOTIFICATION_DIALOG_FLAG -> result.success(delegate.getShowHomeNotificationDialogFlag())
            WebBridgeMethod.GET_SHAPE_SECURE_VALUES -> result.success(delegate.getShapeSecureValues())
            // The screen answers the result itself.
            WebBridgeMethod.GET_LINKAGE_STATUS -> delegate.getLinkageStatus(result)
            WebBridgeMethod.GET_LINKAGE_EC_MEMBER_ID -> delegate.getLinkageEcMemberId(result)
            // IQ chat: the page in front (its screen name and keys), and the chat opened for it.
            WebBridgeMethod.UPDATE_IQ_PAGE_INFO -> {
                val gender = call.argument<String>("gender")
                // The screen name picks the ScreenKey: "l2" gives Home with gender defaulting to
                // "", "l3" gives PLP with nullable gender and categories, and "l4" gives PDP. Any
                // other name, or none, gives IQUnsupported built from the "key" argument.
                delegate.updateIQPageInfo(
                    when (call.argument<String>("screenName")) {
                        "l2" -> ScreenKey.Home(gender ?: "")
                        "l3" -> ScreenKey.PLP(gender, call.argument<String>("category"), call.argument<String>("subCategory"))
                        "l4" -> ScreenKey.PDP(
                            gender, call.argument<String>("l1Id") ?: "", call.argument<String>("productId") ?: "",
                            call.argument<String>("priceGroup") ?: "", call.argument<String>("colorDisplayCode"),
                            call.argument<String>("sizeDisplayCode"), call.argument<String>("sizeChartUrl"),
                            call.argument<Boolean>("isSizeChartUrlAvailable"), call.argument<Boolean>("isMySizeAssistAvailable"),
                            call.argument<Boolean>("sizeModal")
                        )
                        else -> ScreenKey.IQUnsupported(call.argument<String>("key") ?: "")
                    }
                )
                result.success(null)
            }
            // A missing login flag is treated as logged out (false).
            WebBridgeMethod.OPEN_IQ_CHAT_WINDOW -> { delegate.openIQChatWindow(call.argument<Boolean>("isLoggedIn") ?: false); result.success(null) }
            // The call's arguments are the flag itself (FlutterBridgeHandler.proceedLogin).
            WebBridgeMethod.PROCEED_LOGIN -> delegate.proceedLogin(call.arguments<Boolean>() ?: false, result)
            // From here to DPAY_INIT_WEBVIEW, each delegate call takes the result and must answer
            // it itself; this handler never replies for these methods.
            WebBridgeMethod.PROCEED_REGISTER -> delegate.proceedRegister(result)
            WebBridgeMethod.GET_BASKET_ID -> delegate.getBasketId(result)
            WebBridgeMethod.GET_ALL_SEARCH_HISTORY -> delegate.getAllSearchHistory(result)
            WebBridgeMethod.CLEAR_ALL_SEARCH_HISTORY -> delegate.clearSearchHistory(result)
            WebBridgeMethod.PROCEED_WITHDRAWAL -> delegate.proceedWithdrawal(result)
            WebBridgeMethod.FETCH_EC_USER -> delegate.fetchEcUser(result)
            WebBridgeMethod.GET_IQ_SETTING -> delegate.getIQSettings(result)
            WebBridgeMethod.GET_MIGRATION_PAY_DATA -> delegate.getMigrationPayData(result)
            WebBridgeMethod.GET_READ_MESSAGE_IDS -> delegate.getAllReadMessageIds(result)
            WebBridgeMethod.GET_DEVICE_TOKEN -> delegate.getDeviceToken(result)
            WebBridgeMethod.NEED_GET_MESSAGES_FROM_CACHE -> delegate.needGetMessagesFromCache(result)
            WebBridgeMethod.GET_VIDEO_PLAYBACK_SETTING -> delegate.getVideoPlayBackSetting(result)
            WebBridgeMethod.GET_FLOWER_DISCLAIMER_CONFIRMATION_BY_USER -> delegate.getFlowerDisclaimerConfirmationByUser(result)
            WebBridgeMethod.GET_MEMBER_ID -> delegate.getMemberId(result)
            WebBridgeMethod.GET_ON_BOARDING_WITH_SURVEY_INTERESTS_GENDER -> delegate.getOnboardingWithSurveyInterestsGender(result)
            WebBridgeMethod.CCPA_CONTINUE_BUTTON_CLICKED -> delegate.onCcpaContinueButtonClicked(result)
            WebBridgeMethod.DPAY_INIT_WEBVIEW -> delegate.initDPayWebview(result)
            // Actions without arguments: done once the screen has taken them.
            WebBridgeMethod.OPEN_CART -> { delegate.openCart(); result.success(null) }
            // Like OPEN_CART above: the screen action runs, then success(null) is sent regardless
            // of what the action does afterwards.
            WebBridgeMethod.OPEN_APP_SETTINGS -> { delegate.openAppSettings(); result.success(null) }
            WebBridgeMethod.OPEN_MESSAGE_BOX -> { delegate.openMessageList(); result.success(null) }
            WebBridgeMethod.OPEN_WISH_LIST -> { delegate.openWishlist(); result.success(null) }
            WebBridgeMethod.OPEN_NAVIGATION_SCREEN -> { delegate.openNavigationScreen(); result.success(null) }
            WebBridgeMethod.OPEN_IMAGE_SEARCH -> { delegate.openImageSearch(); result.success(null) }
            WebBridgeMethod.OPEN_SYSTEM_PUSH_NOTIFICATION_SETTING -> { delegate.openSystemPushNotificationSetting(); result.success(null) }
            WebBridgeMethod.OPEN_SYSTEM_SETTINGS -> { delegate.openSystemSetting(); result.success(null) }
            WebBridgeMethod.SAVE_NOTIFICATION_PERMISSION_REQUEST_TIME -> { delegate.saveNotificationPermissionRequestTime(); result.success(null) }
            WebBridgeMethod.SHOW_LOCATION_PERMISSION_POPUP -> { delegate.showLocationPermissionPopup(); result.success(null) }
            WebBridgeMethod.PROCEED_LOGOUT -> { delegate.proceedLogout(); result.success(null) }
            WebBridgeMethod.WITHDRAWAL_FROM_MEMBERSHIP -> { delegate.proceedToWithdrawalFromMembership(); result.success(null) }
            WebBridgeMethod.MEMBER_SHIP_WITHDRAWAL_COMPLETE -> { delegate.membershipWithdrawalComplete(); result.success(null) }
            WebBridgeMethod.RENAME_OT_PROFILE -> { delegate.renameOTProfile(); result.success(null) }
            WebBridgeMethod.SHOW_OT_PREFERENCE -> { delegate.showOTPreference(); result.success(null) }
            WebBridgeMethod.SHOW_OT_BANNER -> { delegate.showOneTrustBanner(); result.success(null) }
            WebBridgeMethod.DPAY_CLOSE_WEBVIEW -> { delegate.closeDPayWebview(); result.success(null) }
            WebBridgeMethod.CLOSE_CARD_MIGRATION_WEBVIEW -> { delegate.closeCardMigrationWebView(); result.success(null) }
            WebBridgeMethod.OPEN_PAYMENT_OPTION -> { delegate.openPaymentOption(); result.success(null) }
            // A missing store id is passed as an empty string.
            WebBridgeMethod.OPEN_STORE_DETAIL -> { delegate.openStoreDetail(call.argument<String>("storeId") ?: ""); result.success(null) }
            WebBridgeMethod.SAVE_READ_MESSAGE_IDS -> {
                // A missing list becomes empty, so the delegate is still called with no ids.
                delegate.saveReadMessageIds(call.argument<List<String>>("messageIds") ?: emptyList())
                result.success(null)
            }
            // The orders the Flutter order screen loaded, as the order API's JSON list.
            WebBridgeMethod.SAVE_ORDERS_TO_CACHE -> {
                // The TypeToken keeps the element type that generic erasure would lose, so Gson
                // builds OrderStatusOrder objects rather than plain maps; the argument is a JSON
                // string, not a Dart list.
                val orders = Gson().fromJson<List<OrderStatusOrder>>(call.argument<String>("orders"), orderStatusOrderListType.type)
                // The parsed list is wrapped with a null second field and converted by toCache
                // before the delegate stores it.
                delegate.saveOrdersToCache(OrderStatusResult(orders, null).toCache())
                result.success(null)
            }
            // Search history: a search kept with its type, keyword, url and category levels (l1 to l3).
            WebBridgeMethod.CREATE_SEARCH_HISTORY -> delegate.createSearchHistory(
                call.argument<String>("type") ?: "", call.argument<String>("keyword"), call.argument<String>("url"),
                call.argument<String>("l1Name"), call.argument<Int>("l1Id"), call.argument<String>("l2Name"),
                call.argument<Int>("l2Id"), call.argument<String>("l3Name"), call.argument<Int>("l3Id"), result
            )
            // A missing index becomes -1 and is passed on unchanged; the delegate answers the
            // result.
            WebBridgeMethod.REMOVE_SEARCH_HISTORY -> delegate.deleteSearchHistory(call.argument<Int>("index") ?: -1, result)
            // Favourites, by the products' l2 ids.
            WebBridgeMethod.GET_FAVORITE_STATUS -> delegate.getFavoriteStatus(call.argument<List<String>>("l2Ids") ?: emptyList(), result)
            // The single-id form; a missing id is sent as an empty string.
            WebBridgeMethod.GET_FAVORITE_STATUS_WITH_L2_ID -> delegate.getFavoriteStatusWithL2Id(call.argument<String>("l2Id") ?: "", result)
            // Adds one favourite by l2 id, product id and name, each defaulting to an empty
            // string; the delegate answers the result.
            WebBridgeMethod.SYNC_POST_FAVORITE_STATUS -> delegate.syncPostFavoriteStatus(
                call.argument<String>("l2Id") ?: "", call.argument<String>("productId") ?: "", call.argument<String>("productName") ?: "", result
            )
            // Removes favourites for a whole list of l2 ids; a missing list becomes empty.
            WebBridgeMethod.SYNC_DELETE_FAVORITE_STATUS -> delegate.syncDeleteFavoriteStatus(call.argument<List<String>>("l2Ids") ?: emptyList(), result)
            WebBridgeMethod.SAVE_STORE -> {
                // The store id type is passed to StoreIdCompanion.fromRawValue as a nullable Int,
                // so an absent value reaches that conversion as null.
                delegate.saveStore(
                    call.argument<String>("storeId") ?: "", call.argument<String>("storeName") ?: "",
                    StoreIdCompanion.fromRawValue(call.argument<Int>("storeIdType"))
                )
                result.success(null)
            }
            WebBridgeMethod.OPEN_STORE_SELECTION -> {
                // Every product field defaults to an empty string, so the screen opens even with
                // partial data.
                delegate.openStoreSelection(
                    call.argument<String>("productId") ?: "", call.argument<String>("productName") ?: "", call.argument<String>("imageUrl") ?: "",
                    call.argument<String>("colorDisplayCode") ?: "", call.argument<String>("sizeDisplayCode") ?: "",
                    call.argument<String>("lengthDisplayCode") ?: "", call.argument<String>("l2Id") ?: ""
                )
                result.success(null)
            }
            WebBridgeMethod.OPEN_FIS -> {
                // Five string keys, each empty when missing.
                delegate.openFIS(
                    call.argument<String>("productId") ?: "", call.argument<String>("priceGroupSequence") ?: "",
                    call.argument<String>("l2Id") ?: "", call.argument<String>("productName") ?: "", call.argument<String>("eventId") ?: ""
                )
                result.success(null)
            }
            // The cached orders go back to Dart as a JSON string; Gson turns a null cache into the
            // text "null".
            WebBridgeMethod.GET_ORDERS_FROM_CACHE -> result.success(Gson().toJson(delegate.getOrdersFromCache()))
            WebBridgeMethod.OPEN_REVIEW_LIST -> {
                // Product id, name and price group sequence, each an empty string when missing.
                delegate.openReviewList(call.argument<String>("productId") ?: "", call.argument<String>("productName") ?: "", call.argument<String>("priceGroupSequence") ?: "")
                result.success(null)
            }
            WebBridgeMethod.OPEN_SHARING -> {
                // Eight string fields, each defaulting to an empty string; the storeId key is read
                // here too.
                delegate.openSharing(
                    call.argument<String>("productId") ?: "", call.argument<String>("colorDisplayCode") ?: "", call.argument<String>("sizeDisplayCode") ?: "",
                    call.argument<String>("productName") ?: "", call.argument<String>("priceGroupSequence") ?: "", call.argument<String>("lengthDisplayCode") ?: "",
                    call.argument<String>("imageUrl") ?: "", call.argument<String>("storeId") ?: ""
                )
                result.success(null)
            }
            WebBridgeMethod.OPEN_RECOMMENDED_PRODUCT_LIST -> {
                // The item ids arrive as one string, not a list, and are passed on as given.
                delegate.openRecommendedProductList(call.argument<String>("itemIds") ?: "", call.argument<String>("title") ?: "")
                result.success(null)
            }
            // Settings the app keeps, as the settings screens store them.
            WebBridgeMethod.SET_VIDEO_PLAY_BACK_SETTING -> { delegate.setVideoPlaybackSetting(call.argument<Any>("value")?.toString() ?: ""); result.success(null) }
            WebBridgeMethod.SAVE_SHOULD_SHOW_FLOOR_MAP_TOOL_TIP -> {
                // A missing flag becomes false.
                delegate.saveShowFloorMapToolTip(call.argument<Boolean>("shouldShowToolTip") ?: false)
                result.success(null)
            }
            // Same conversion as the video setting: any value is stringified, and a missing one
            // becomes an empty string.
            WebBridgeMethod.SET_IQ_SETTING -> { delegate.setIqSetting(call.argument<Any>("value")?.toString() ?: ""); result.success(null) }
            // Cart: the count and the basket the web cart shows.
            WebBridgeMethod.SYNC_CART_ITEM_COUNT -> { delegate.saveCartItemCount(call.argument<Int>("numberOfItem") ?: 0); result.success(null) }
            WebBridgeMethod.SYNC_BASKET_INFO ->
                delegate.saveBasketInfo(call.argument<String>("basketId") ?: "", call.argument<String>("basketETag") ?: "", result)
            WebBridgeMethod.UPDATE_SELECTED_COUNTRY -> {
                // The flow the switcher was opened for (its route's "from"; the settings when none is named).
                val flow = call.argument<String>("from") ?: ConsentFlow.SETTING.name
                val from = ConsentFlow.values().firstOrNull { it.name.equals(flow, ignoreCase = true) }
                if (from == null) {
                    result.error("", "Invalid from", null)
                } else {
                    // Missing country or language codes are sent as empty strings.
                    delegate.onRegionSelected(call.argument<String>("countryCode") ?: "", call.argument<String>("languageCode") ?: "", from)
                    result.success(null)
                }
            }
            // A missing gender key or session id is saved as an empty string.
            WebBridgeMethod.SAVE_PREFERRED_GENDER_KEY -> { delegate.savePreferredGenderKey(call.argument<String>("genderKey") ?: ""); result.success(null) }
            WebBridgeMethod.SAVE_SESSION_ID -> { delegate.saveSessionId(call.argument<String>("sessionId") ?: ""); result.success(null) }
            // Pay (the pay SDK, SMS check, d-pay and card migration).
            WebBridgeMethod.CYVOTEC_INITIALIZE_SDK -> delegate.initializeCyvotecSDK(call.argument<String>("mode") ?: "", result)
            // These pay calls pass the result on, and the delegate answers it after its
            // asynchronous work.
            WebBridgeMethod.CYVOTEC_REQUEST_ONE_TIME_ACCOUNT_TOKEN -> delegate.requestCyvotecOneTimeAccountToken(call.argument<String>("accountMethod") ?: "", result)
            WebBridgeMethod.CYVOTEC_REGISTER_CUSTOMER_ACCESS_TOKEN -> delegate.registerCyvotecCustomerAccessToken(call.argument<String>("customerAccessToken") ?: "", result)
            // Strings default to an empty string and flags to false, so the info object is always
            // fully populated.
            WebBridgeMethod.CYVOTEC_REGISTER_CREDIT_CARD -> delegate.registerCyvotecCreditCard(
                PayCreditCardRegistrationInfo(
                    call.argument<String>("accountType") ?: "", call.argument<String>("accountNum") ?: "",
                    call.argument<String>("expiryDate") ?: "", call.argument<String>("cvv") ?: "",
                    call.argument<Boolean>("activation") ?: false, call.argument<Boolean>("isThreeDSecure") ?: false,
                    call.argument<String>("cardAttributeJudgeType") ?: "", call.argument<String>("limitType") ?: "",
                    call.argument<String>("optionalData1") ?: "", call.argument<String>("optionalData2") ?: ""
                ), result
            )
            WebBridgeMethod.CYVOTEC_FETCH_BANK_ACCOUNT_REGISTRATION_PARAMETER ->
                delegate.fetchCyvotecBankAccountRegistrationParameter(call.argument<String>("bankCode") ?: "", result)
            // Branch code, account name, deposit type and account number stay nullable; the other
            // strings default to empty and the four flags to false.
            WebBridgeMethod.CYVOTEC_REGISTER_BANK -> delegate.registerCyvotecBank(
                PayBankRegistrationInfo(
                    call.argument<String>("accountType") ?: "", call.argument<String>("bankCode") ?: "",
                    call.argument<String>("branchCode"), call.argument<String>("accountName"),
                    call.argument<String>("depositType"), call.argument<String>("accountNum"),
                    call.argument<String>("limitType") ?: "",
                    call.argument<Boolean>("accountNameFlag") ?: false, call.argument<Boolean>("accountNumFlag") ?: false,
                    call.argument<Boolean>("branchCodeFlag") ?: false, call.argument<Boolean>("depositTypeFlag") ?: false
                ), result
            )
            // A missing account method is sent as an empty string.
            WebBridgeMethod.CYVOTEC_DELETE_PAYMENT_METHOD -> delegate.deleteCyvotecPaymentMethod(call.argument<String>("accountMethod") ?: "", result)
            // The result comes first in this call's arguments; the account type stays nullable.
            WebBridgeMethod.CYVOTEC_QUERY_ACCOUNT_DETAIL ->
                delegate.queryCyvotecAccountDetail(result, call.argument<String>("accountType"), call.argument<String>("accountMethod") ?: "")
            // A missing resend flag means a first send (false).
            WebBridgeMethod.SMS_AUTH_VERIFY_PHONE_NUMBER ->
                delegate.signInSMSChallenge(result, call.argument<String>("phoneNumber") ?: "", call.argument<Boolean>("isResend") ?: false)
            // Missing verification code or id is sent as an empty string.
            WebBridgeMethod.SMS_AUTH_SIGN_IN ->
                delegate.signInSMS(call.argument<String>("verificationCode") ?: "", call.argument<String>("verificationId") ?: "", result)
            // These two also hand the result to the delegate; missing strings are sent as empty
            // strings.
            WebBridgeMethod.DPAY_GET_SPECIFIED_PARAMETER -> delegate.getDPaySpecifiedParameter(call.argument<String>("designatedCode") ?: "", result)
            WebBridgeMethod.SET_DORMETOR_DATA_TO_WEBVIEW -> delegate.setDormeTorData(call.argument<String>("dormeTorData") ?: "", result)
            // Form data defaults to an empty string, and the reply is sent right after the
            // delegate call.
            WebBridgeMethod.CARD_MIGRATION_INIT_WEBVIEW -> { delegate.initCardMigrationWebView(call.argument<String>("formData") ?: ""); result.success(null) }
            WebBridgeMethod.DISPLAY_CARD_MIGRATION_ERROR_MESSAGE -> {
                // A missing error code becomes 0.
                delegate.displayCardMigrationErrorMessage(call.argument<Int>("errorCode") ?: 0)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Each callback class has a function type so the delegate can call it like a lambda; it holds
     * the channel result and answers it once per invoke. Here an empty or null country map is
     * answered with an error, for example an empty map gives "get country is empty or null", while
     * any non-empty map is sent back as is.
     */
    class CountryResultHandler(result: MethodChannel.Result) : (Map<*, *>?) -> Unit {
        private val result = result
        override fun invoke(countries: Map<*, *>?) {
            if (countries.isNullOrEmpty()) {
                result.error("", "get country is empty or null", null)
            } else {
                result.success(countries)
            }
        }
    }

    /**
     * The text is sent when the isNotNullOrEmpty extension holds for it; otherwise Dart receives
     * an error with an empty code.
     */
    class VersionHandler(result: MethodChannel.Result) : (String?) -> Unit {
        private val result = result
        override fun invoke(text: String?) {
            if (text.isNotNullOrEmpty) {
                result.success(text)
            } else {
                result.error("", "Version text is null or Empty", null)
            }
        }
    }

    /**
     * Same rule as VersionHandler, applied to the device hash.
     */
    class DeviceHashHandler(result: MethodChannel.Result) : (String?) -> Unit {
        private val result = result
        override fun invoke(deviceHash: String?) {
            if (deviceHash.isNotNullOrEmpty) {
                result.success(deviceHash)
            } else {
                result.error("", "DeviceHash is null or Empty", null)
            }
        }
    }

    /**
     * Same rule again, for the Firebase instance id.
     */
    class FirebaseIdHandler(result: MethodChannel.Result) : (String?) -> Unit {
        private val result = result
        override fun invoke(firebaseInstanceId: String?) {
            if (firebaseInstanceId.isNotNullOrEmpty) {
                result.success(firebaseInstanceId)
            } else {
                result.error("", "Firebase Instance ID is null or Empty", null)
            }
        }
    }

    /**
     * Turns a completion with no value into success(null).
     */
    class EmptySuccessHandler(result: MethodChannel.Result) : () -> Unit {
        private val result = result
        override fun invoke() {
            result.success(null)
        }
    }

    /**
     * The message becomes the error message; the code is empty and there are no details.
     */
    class ErrorMessageHandler(result: MethodChannel.Result) : (String) -> Unit {
        private val result = result
        override fun invoke(msg: String) {
                result.error("", msg, null)
        }
    }

    /**
     * The map is always sent as success, since this callback has no failure path.
     */
    class MigrateDataSuccessHandler(result: MethodChannel.Result) : (Map<*, *>) -> Unit {
        private val result = result
        override fun invoke(data: Map<*, *>) {
            result.success(data)
        }
    }

    /**
     * Unlike the handlers above, a null map is still answered with success, so Dart receives null
     * instead of an error.
     */
    class MigrateDataHandler(result: MethodChannel.Result) : (Map<*, *>?) -> Unit {
        private val result = result
        override fun invoke(returnData: Map<*, *>?) {
            Logger.setTag("flutter-android")
            Logger.logVerbose("getMigrateData return data: $returnData")
            result.success(returnData)
        }
    }

    class RemoteConfigHandler(result: MethodChannel.Result) : (Any?) -> Unit {
        private val result = result
        override fun invoke(remoteConfigValue: Any?) {
            // Only null counts as missing, so an empty string or a false value is still returned
            // as success.
            if (remoteConfigValue != null) {
                result.success(remoteConfigValue)
            } else {
                result.error("", "Invalid remoteConfigKey", null)
            }
        }
    }

}
