/*
 * Pairs each bridge method constant with a fixed methodName string given in its constructor. The
 * string is written separately from the constant, so the two often differ in wording or letter
 * case, and only the string holds the exact text. Entries are grouped loosely by feature, such as
 * favorites, search history, message box, cart and payment-related calls. The last entry,
 * NOT_DEFINED, holds an empty string instead of a method name.
 */
package app.bridge

/**
 * methodName is set once per constant and never changes at runtime; renaming a constant leaves it
 * untouched, while editing the string changes what every reader of methodName sees.
 */
enum class WebBridgeMethod(val methodName: String) {
    OPEN_PDP("openPDP"),
    OPEN_ROUTE("openRoute"),
    PUT_PERF_METRIC("putPerfMetric"),
    GET_FLOOR_MAP_ENABLED("getFloorMapEnabled"),
    GET_FLOOR_MAP_ENABLED_STORE_IDS("getFloorMapEnabledStoreIds"),
    GET_FAVORITE_STATUS("getFavoriteStatus"),
    /**
     * These two favorite entries differ only by Post versus Delete in their strings, so that one
     * word must stay exact.
     */
    SYNC_POST_FAVORITE_STATUS("syncPostFavoriteStatus"),
    SYNC_DELETE_FAVORITE_STATUS("syncDeleteFavoriteStatus"),
    SAVE_STORE("saveStore"),
    SEND_GA_EVENT("sendGAEvent"),
    GET_SUB("getSub"),
    OPEN_STYLING("openStyling"),
    OPEN_APPLICATION("openApplication"),
    OPEN_FAVORITE_MODAL("openFavoriteModal"),
    SAVE_SESSION_ID("saveSessionId"),
    PROCEED_REGISTER("proceedRegister"),
    GET_SESSION_ID("getSessionId"),
    PROCEED_LOGIN("proceedLogin"),
    GET_LINKAGE_STATUS("getLinkageStatus"),
    GET_LINKAGE_EC_MEMBER_ID("getLinkageEcMemberId"),
    OPEN_REVIEW_LIST("openReviewList"),
    /**
     * The string says recommendation products list, which does not match the constant's wording,
     * so keep the string exact when renaming the constant.
     */
    OPEN_RECOMMENDED_PRODUCT_LIST("openRecommendationProductsList"),
    OPEN_STORE_SELECTION("openStoreSelection"),
    GET_REMOTE_CONFIG("getRemoteConfig"),
    OPEN_STORE_DETAIL("openStoreDetail"),
    OPEN_FIS("openFIS"),
    GET_STORE_PURCHASE_CONFIRM("getStorePurchaseConfirm"),
    SAVE_STORE_PURCHASE_CONFIRM("saveStorePurchaseConfirm"),
    /**
     * The string reads syncNumberOfItemInCart rather than echoing the constant, so a text search
     * for the constant's wording will not find uses of the string.
     */
    SYNC_CART_ITEM_COUNT("syncNumberOfItemInCart"),
    GET_BASKET_ID("getBasketId"),
    SYNC_BASKET_INFO("syncBasketInfo"),
    OPEN_SHARING("openSharing"),
    OPEN_SHARING_WITH_REFERRAL_CODE("openSharingWithReferralCode"),
    OPEN_MESSAGE_BOX("openMessageBox"),
    OPEN_WISH_LIST("openWishList"),
    OPEN_CART("openCart"),
    BACK_TO_PREVIOUS_PAGE("backToPreviousPage"),
    REQUEST_PERMISSION("requestPermission"),
    PROCEED_REFRESH_TOKEN("proceedRefreshToken"),
    /**
     * These two strings contain a hash sign between a prefix and a method name, unlike the plain
     * camel case of every other entry.
     */
    CRASHLYTICS_RECORD_ERROR("Crashlytics#recordError"),
    CRASHLYTICS_LOG("Crashlytics#log"),
    SEND_APPS_FLYER_EVENT("sendAppsFlyerEvent"),
    OPEN_NAVIGATION_SCREEN("openNavigationScreen"),
    GET_PREFERRED_GENDER("getPreferredGender"),
    GET_PREFERRED_GENDER_KEY("getPreferredGenderKey"),
    SAVE_PREFERRED_GENDER_KEY("savePreferredGenderKey"),
    /**
     * The constant drops the get and should words that its string keeps, while the matching save
     * entry below keeps them in both.
     */
    SHOW_FLOOR_MAP_TOOL_TIP("getShouldShowFloorMapToolTip"),
    SAVE_SHOULD_SHOW_FLOOR_MAP_TOOL_TIP("saveShouldShowFloorMapToolTip"),
    OPEN_IMAGE_SEARCH("openImageSearch"),
    SAVE_FLOWER_DISCLAIMER_CONFIRMATION_BY_USER("saveFlowerDisclaimerConfirmationByUser"),
    GET_FLOWER_DISCLAIMER_CONFIRMATION_BY_USER("getFlowerDisclaimerConfirmationByUser"),
    GET_VIDEO_PLAYBACK_SETTING("getVideoPlaybackSetting"),
    GET_NETWORK_CONNECTION_TYPE("getNetworkConnectionType"),
    SHOULD_SHOW_PUSH_NOTIFICATION_DIALOG("shouldShowPushNotificationDialog"),
    /**
     * This string is stopShowPushNotificationDialog and the next begins with go, so neither
     * follows its constant's verb.
     */
    STOP_PUSH_NOTIFICATION_DIALOG("stopShowPushNotificationDialog"),
    OPEN_SYSTEM_PUSH_NOTIFICATION_SETTING("goSystemPushNotificationSetting"),
    SAVE_NOTIFICATION_PERMISSION_REQUEST_TIME("saveNotificationPermissionRequestTime"),
    GET_STORE_SELECTION("getStoreSelection"),
    GET_ALL_SEARCH_HISTORY("getAllSearchHistory"),
    CREATE_SEARCH_HISTORY("createSearchHistory"),
    REMOVE_SEARCH_HISTORY("removeSearchHistory"),
    CLEAR_ALL_SEARCH_HISTORY("clearAllSearchHistory"),
    SHOW_LOCATION_PERMISSION_POPUP("showLocationPermissionPopup"),
    GET_LAST_PRODUCT_ID_ON_PDP("getLastProductIdOnPDP"),
    SET_USER_DEMOGRAPHICS_GA_PROPERTIES("setUserDemographicsGAProperties"),
    GET_ON_BOARDING_WITH_SURVEY_INTERESTS_GENDER("getOnboardingWithSurveyInterestsGender"),
    /**
     * The string ends in Click, not Clicked.
     */
    CCPA_CONTINUE_BUTTON_CLICKED("ccpaContinueButtonClick"),
    GET_DEVICE_HASH("getDeviceHash"),
    SAVE_ONBOARDING_COMPLETION("saveOnboardingCompletion"),
    /**
     * The constant says set, but its string starts with send.
     */
    SET_USER_PROPERTY("sendGAUserProperty"),
    OPEN_IQ_CHAT_WINDOW("openIQChatWindow"),
    UPDATE_IQ_PAGE_INFO("updateIQPageInfo"),
    SET_BOTTOM_NAVIGATION_HIDDEN("setBottomNavigationHidden"),
    CHECK_PERMISSION_STATUS("checkPermissionStatus"),
    OPEN_APP_SETTINGS("openAppSettings"),
    UPDATE_SELECTED_COUNTRY("updateSelectedCountry"),
    /**
     * The string is goToSystemSettings, whereas the push notification setting entry above uses go
     * without To; both spellings are kept exactly as given.
     */
    OPEN_SYSTEM_SETTINGS("goToSystemSettings"),
    TOGGLE_NATIVE_SYSTEM_BACK("toggleNativeSystemBack"),
    GET_SELECTED_TAB("getSelectedTab"),
    GET_PRESENTATION_TYPE("getPresentationType"),
    GET_MEMBER_ID("getMemberId"),
    GET_MIGRATION_PAY_DATA("getMigrationPayData"),
    /**
     * Every cyvotec string starts with the same lowercase cyvotec prefix.
     */
    CYVOTEC_INITIALIZE_SDK("cyvotecInitializeSDK"),
    CYVOTEC_REQUEST_ONE_TIME_ACCOUNT_TOKEN("cyvotecRequestOneTimeAccountToken"),
    CYVOTEC_REGISTER_CUSTOMER_ACCESS_TOKEN("cyvotecRegisterCustomerAccessToken"),
    CYVOTEC_REGISTER_CREDIT_CARD("cyvotecRegisterCreditCard"),
    CYVOTEC_FETCH_BANK_ACCOUNT_REGISTRATION_PARAMETER("cyvotecFetchBankAccountRegistrationParameter"),
    CYVOTEC_REGISTER_BANK("cyvotecRegisterBank"),
    CYVOTEC_DELETE_PAYMENT_METHOD("cyvotecDeletePaymentMethod"),
    CYVOTEC_QUERY_ACCOUNT_DETAIL("cyvotecQueryAccountDetail"),
    GET_BOTTOM_NAVIGATION_HEIGHT("getBottomNavigationHeight"),
    IS_EXISTING_USER_FOR_KR("isExistingUserForKR"),
    /**
     * The string adds Push and Status around the constant's words.
     */
    GET_NOTIFICATION_AUTHORIZATION("getPushNotificationAuthorizationStatus"),
    GET_SHOULD_MIGRATE_CONSENT_FLAG("getShouldMigrateConsentFlag"),
    SET_SHOULD_MIGRATE_CONSENT_FLAG("setShouldMigrateConsentFlag"),
    GET_READ_MESSAGE_IDS("getReadMessageIds"),
    SAVE_READ_MESSAGE_IDS("saveReadMessageIds"),
    GET_DEVICE_TOKEN("getDeviceToken"),
    SAVE_LATEST_MESSAGE_ID("saveLatestMessageId"),
    NEED_GET_MESSAGES_FROM_CACHE("needGetMessagesFromCache"),
    GET_ORDERS_FROM_CACHE("getOrdersFromCache"),
    SAVE_ORDERS_TO_CACHE("saveOrdersToCache"),
    GET_DEVICE_NAME("getDeviceName"),
    DID_OPEN_MESSAGE_BOX("didOpenMessageBox"),
    SET_HOME_BALLOON_TIP_HIDDEN("setHomeBalloonTipHidden"),
    GET_VERSION_TEXT("getVersionText"),
    GET_FIREBASE_INSTANCE_ID("getFirebaseInstanceId"),
    PROCEED_LOGOUT("proceedLogout"),
    PROCEED_WITHDRAWAL("proceedWithdrawal"),
    WITHDRAWAL_FROM_MEMBERSHIP("withdrawalFromMembership"),
    FETCH_EC_USER("fetchECUser"),
    START_OT_SDK("startOTSDK"),
    SHOW_OT_BANNER("showOTBanner"),
    RENAME_OT_PROFILE("renameOTProfile"),
    SHOW_OT_PREFERENCE("showOTPreference"),
    SET_VIDEO_PLAY_BACK_SETTING("setVideoPlaybackSetting"),
    /**
     * Letter case differs within this pair, setIqSetting versus getIQSetting, so one string cannot
     * be derived from the other by swapping set and get.
     */
    SET_IQ_SETTING("setIqSetting"),
    GET_IQ_SETTING("getIQSetting"),
    GET_CURRENT_COUNTRY_AND_LANGUAGE("getCurrentCountryAndLanguage"),
    GET_FAVORITE_STATUS_WITH_L2_ID("getFavoriteStatusWithL2Id"),
    SMS_AUTH_VERIFY_PHONE_NUMBER("smsAuthVerifyPhoneNumber"),
    SMS_AUTH_SIGN_IN("smsAuthSignIn"),
    /**
     * dPayInitWebview ends in a lowercase v, while cardMigrationInitWebView below uses an
     * uppercase V.
     */
    DPAY_INIT_WEBVIEW("dPayInitWebview"),
    DPAY_GET_SPECIFIED_PARAMETER("dPayGetSpecifiedParameter"),
    /**
     * This entry's string is closePresentedWebview and carries no dPay prefix.
     */
    DPAY_CLOSE_WEBVIEW("closePresentedWebview"),
    /**
     * The string uses Recommend and drops Component, unlike the constant.
     */
    IS_OT_RECO_COMPONENT_AVAILABLE("isOTRecommendAvailable"),
    GET_OT_JS_CONSENT("getOTJSConsent"),
    GET_SHOW_HOME_NOTIFICATION_DIALOG_FLAG("getShowHomeNotificationDialogFlag"),
    HIDE_HOME_NOTIFICATION_DIALOG_FLAG("hideHomeNotificationDialogFlag"),
    ENABLE_COUNTRY_SWITCHER("enableCountrySwitcher"),
    CARD_MIGRATION_INIT_WEBVIEW("cardMigrationInitWebView"),
    DISPLAY_CARD_MIGRATION_ERROR_MESSAGE("displayCardMigrationErrorMessage"),
    /**
     * The string keeps the mixed casing DormeTor and ends in WebView.
     */
    SET_DORMETOR_DATA_TO_WEBVIEW("setDormeTorDataToWebView"),
    CLOSE_CARD_MIGRATION_WEBVIEW("closeCardMigrationWebView"),
    GET_ACCESS_TOKEN("getAccessToken"),
    /**
     * The constant splits membership into two words; the string does not.
     */
    MEMBER_SHIP_WITHDRAWAL_COMPLETE("membershipWithdrawalComplete"),
    GET_SHAPE_SECURE_VALUES("getShapeSecureValues"),
    SET_SHAPE_SECURE_VALUES("setShapeSecureValues"),
    POST_LINKAGE_SUCCESS("postLinkageSuccess"),
    RECEIVE_ANALYTICS_DATA("receiveAnalyticsData"),
    OPEN_WAITING_ROOM("openWaitingRoom"),
    /**
     * The constant and string use different words here; only the string is what methodName yields.
     */
    WELLAREN_ACCEPTED_COOKIES_DID_UPDATE("caldaTraAcceptedCookiesDidUpdate"),
    GET_MIGRATION_DATA("getMigrationData"),
    OPEN_GOOGLE_PAY("openGooglePay"),
    OPEN_PAYMENT_OPTION("openPaymentOption"),
    /**
     * NOT_DEFINED is the only entry with an empty methodName, and its semicolon ends the constant
     * list before the empty class body.
     */
    NOT_DEFINED("");

}
