/*
 * Lists events exchanged between native code and Flutter. Each constant carries a method-name
 * string, and in several entries that string is worded differently from the constant, as with
 * CART_ITEM_COUNT_DID_CHANGE and numberOfItemInCartDidChange.
 */
package app.bridge

/**
 * methodName is the only data each constant holds, and it is separate from the enum's own name and
 * ordinal.
 */
enum class NativeEvent(val methodName: String) {
    SELECTED_STORE_DID_CHANGE("selectedStoreDidChange"),
    CART_ITEM_COUNT_DID_CHANGE("numberOfItemInCartDidChange"),
    ON_TRANSITION_FROM_IQ_WEB_VIEW("onTransitionFromIqWebView"),
    ON_BACK_PRESSED_IN_FLUTTER_SUB_PAGE("onBackPressedInFlutterSubPage"),
    TOGGLE_MESSAGE_BADGE("toggleMessageBadge"),
    DID_REGISTER_DEVICE_TOKEN("didRegisterDeviceToken"),
    OPEN_FLUTTER_ROUTE("openFlutterRoute"),
    ON_TAB_RESELECTED("onTabReselected"),
    ON_NAVIGATION_TAB_SELECTED("onNavigationTabSelected"),
    EMAIL_EDITING_DID_COMPLETE("emailEditingDidComplete"),
    LOGIN_SUCCESS("loginSuccess"),
    LOGOUT_SUCCESS("logoutSuccess"),
    REGISTER_SUCCESS("registerSuccess"),
    SHOW_ORDERS_TAB("showOrdersTab"),
    OPENED_OT_BANNER("openedOTBanner"),
    CLOSED_OT_BANNER("closedOTBanner"),
    FOUND_INACTIVE_USER("foundInactiveUser"),
    PREPARE_CARD_MIGRATION("prepareCardMigration"),
    BACK_FROM_WAITING_ROOM("backFromWaitingRoom"),
    /**
     * The constant names and their method strings use different words in this entry and the next,
     * so search by the string when tracing where the event is handled.
     */
    WELLAREN_TOKEN_DID_UPDATE("caldaTraTokenDidUpdate"),
    REMOVE_WELLAREN_CACHE("removeCaldaTraCache"),
    OPEN_PAYMENT_OPTION("openPaymentOption"),
    /**
     * GET_PAY_DATA reads as a request rather than a notification, yet it is modelled like the
     * other entries, with only a method name.
     */
    GET_PAY_DATA("getPayData"),
    PAY_IS_INVALIDATED("payIsInvalidated"),
    RECEIVE_PAYMENT_COMPLETE("receivePaymentComplete"),
    ENTER_FOREGROUND("enterForeground"),
    HOME_TAB_CLICKED("homeTabClicked"),
    SELECT_FOR_YOU_WHEN_DEEP_LINK("selectForYouWhenDeepLink")
}
