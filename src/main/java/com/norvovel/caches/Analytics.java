/*
 * Collects the fixed strings and numbers used in analytics reporting: UTM query parameter names
 * and values, screen names, event categories, actions, event labels and custom dimension indices.
 * There is no logic; each value is the text or number that ends up in reported data, so changing
 * one changes what is recorded rather than any behavior here. Several constants in different
 * groups share a value, so a label on its own does not identify its constant.
 */
package com.norvovel.caches;

public class Analytics {
    /**
     * The two UTM source values without public access are visible only inside com.norvovel.caches;
     * the member source and medium values are public.
     */
    static final String UTM_SOURCE_MEMBER_POPUP = "member_popup";
    public static final String UTM_SOURCE_MEMBER = "member";

    static final String UTM_SOURCE_POPUP = "popup";
    public static final String UTM_MEDIUM_GU_MOBILE_APP = "gu_mobile_app";

    /**
     * Keys of the standard UTM query parameters; the UTM_SOURCE_ and UTM_MEDIUM_ constants above
     * hold values for the source and medium keys.
     */
    public static final String UTM_PARAMETER_CAMPAIGN = "utm_campaign";
    public static final String UTM_PARAMETER_CONTENT = "utm_content";
    public static final String UTM_PARAMETER_MEDIUM = "utm_medium";
    public static final String UTM_PARAMETER_SOURCE = "utm_source";

    /**
     * Screen values are uppercase and some equal category values, for example Screen_Top and
     * Category_Top are both "TOP", so the text alone does not say whether it is a screen or a
     * category.
     */
    public static final String Screen_Top = "TOP";
    public static final String Screen_Member = "MEMBER";
    public static final String Screen_SCAN_CAMERA = "CAMERA";
    public static final String Screen_SCAN_INPUT = "CAMERA_INPUT";
    public static final String Screen_SCAN_HISTORY = "CAMERA_HISTORY";
    public static final String Screen_Search = "SEARCH";
    public static final String Screen_Styling = "STYLING";
    public static final String Screen_NewsList = "NEWS_LIST";
    public static final String Screen_NewsList_B = "NEWS_LIST_B";
    public static final String Screen_Popup = "POPUP";
    public static final String Screen_Mantenance = "MAINTENANCE";
    public static final String Screen_ForceUpdate = "FORCEUPDATE";
    public static final String Screen_Linkage_Popup = "LINKAGE_POPUP";
    public static final String Screen_GetMile = "GETMILE";
    public static final String Screen_Message = "MESSAGE";
    /**
     * The ShopMode and StoreMode screen constants all carry the "STOREMODE" prefix in their
     * values.
     */
    public static final String Screen_ShopMode_Toast = "STOREMODE_TOAST";
    public static final String Screen_ShopMode_Top = "STOREMODE_TOP";
    public static final String Screen_ShopMode_Pop = "STOREMODE_POPUP";
    public static final String Screen_StoreMode_GetMile = "STOREMODE_GETMILE";


    /* Member */
    public static final String Screen_Member_QR_Scan = "MEMBER_QR_SCAN";
    /**
     * Member screen values all start with "MEMBER_", except Screen_Wishlist below.
     */
    public static final String Screen_Member_QR_Input = "MEMBER_QR_INPUT";
    public static final String Screen_Member_QR_OK = "MEMBER_QR_OK";

    public static final String Screen_Member_Barcode_Scan = "MEMBER_BARCODE_SCAN";
    public static final String Screen_Member_Barcode_Input = "MEMBER_BARCODE_INPUT";

    public static final String Screen_Member_Popup = "MEMBER_POPUP";

    public static final String Screen_Member_Mile_History = "MEMBER_MILE_HISTORY";

    public static final String Screen_Wishlist = "WISHLIST";

    /**
     * Donation and exchange screens follow a MEMBER_<FLOW>_<STEP> pattern; the step names match
     * across the two flows except MILECHOICE, which only donation has.
     */
    public static final String Screen_Member_Donation_List = "MEMBER_DONATION_LIST";
    public static final String Screen_Member_Donation_Detail = "MEMBER_DONATION_DETAIL";
    public static final String Screen_Member_Donation_Agree = "MEMBER_DONATION_AGREE";
    public static final String Screen_Member_Donation_Confirm = "MEMBER_DONATION_CONFIRM";
    public static final String Screen_Member_Donation_Complete = "MEMBER_DONATION_COMPLETE";
    public static final String Screen_Member_Donation_MileChoice = "MEMBER_DONATION_MILECHOICE";

    public static final String Screen_Member_Exchange_Agree = "MEMBER_EXCHANGE_AGREE";
    public static final String Screen_Member_Exchange_Complete = "MEMBER_EXCHANGE_COMPLETE";
    public static final String Screen_Member_Exchange_Confirm = "MEMBER_EXCHANGE_CONFIRM";
    public static final String Screen_Member_Exchange_Detail = "MEMBER_EXCHANGE_DETAIL";
    public static final String Screen_Member_Exchange_List = "MEMBER_EXCHANGE_LIST";

    /**
     * Custom dimension indices numbered 1 through 6 with no gaps; each must stay unique, since two
     * id kinds sharing an index would report into the same slot.
     */
    public static final int GA_DIMENTION_POPINFO_ID = 1;
    public static final int GA_DIMENTION_NEWS_ID = 2;
    public static final int GA_DIMENTION_BANNER_ID = 3;
    public static final int GA_DIMENTION_KEYWORD_ID = 4;
    public static final int GA_DIMENTION_LIKE_LATER_ID = 5;
    public static final int GA_DIMENTION_BARCODE_EVENT_ID = 6;

    /**
     * Category_ShopMode is "STOREMODE", the same prefix the store mode screen values use.
     */
    public static final String Category_Top = "TOP";
    public static final String Category_Search = "SEARCH";
    public static final String Category_Styling = "STYLING";
    public static final String Category_Member = "MEMBER";
    public static final String Category_Camera = "CAMERA";
    public static final String Category_ShopMode = "STOREMODE";
    public static final String Category_Popup = "POPUP";
    public static final String Category_ForceUpdate = "FORCEUPDATE";
    public static final String Category_Maintenance = "MAINTENANCE";
    public static final String Category_News = "NEWS";
    public static final String Category_LinkageBar = "LINKAGE_BAR";
    public static final String Category_Ssid = "SSID";
    public static final String Category_WebView = "WEBVIEW";


    /**
     * Action values are lowercase, unlike screens, categories and event labels.
     */
    public static final String Action_visit = "visit";
    public static final String Action_view = "view";
    public static final String Action_click = "click";
    public static final String Action_slide = "slide";
    public static final String Action_scan = "scan";

    /**
     * The _R variants give the MEN, WOMEN and KIDS labels a second, distinct value.
     */
    public static final String EVENT_TOP_MEN = "MEN";
    public static final String EVENT_TOP_WOMEN = "WOMEN";
    public static final String EVENT_TOP_KIDS = "KIDS";
    public static final String EVENT_TOP_SEARCH = "SEARCH";
    public static final String EVENT_TOP_STYLING = "STAFF_STYLING";
    public static final String EVENT_TOP_RECOMMEND = "RECOMMEND";
    public static final String EVENT_TOP_ONLINESTORE = "ONLINESTORE";
    public static final String EVENT_TOP_BROWSINGHISTORY = "BROWSINGHISTORY";
    public static final String EVENT_TOP_CART = "CART";
    public static final String EVENT_TOP_NEWS = "NEWS";
    public static final String EVENT_TOP_MEN_R = "MEN_R";
    public static final String EVENT_TOP_WOMEN_R = "WOMEN_R";
    public static final String EVENT_TOP_KIDS_R = "KIDS_R";
    public static final String EVENT_TOP_BARCODE = "BARCODE";
    public static final String EVENT_TOP_RETRY = "RETRY";
    /**
     * EVENT_WEBVIEW_CART equals EVENT_TOP_CART ("CART"), so only the category sent with it
     * separates the two.
     */
    public static final String EVENT_WEBVIEW_CART = "CART";


    /**
     * The three popup linkage labels reuse the same strings as the EVENT_MEMBER_ linkage labels
     * below, and "GETMILE" also appears as EVENT_STOREMODE_GETMILE.
     */
    public static final String EVENT_VIEW_MESSAGE = "VIEW_MESSAGE";
    public static final String EVENT_CLOSE_MESSAGE = "CLOSE_MESSAGE";
    public static final String EVENT_POPUP_NEW_LINKAGE = "NEW_LINKAGE";
    public static final String EVENT_POPUP_LOGIN_LINKAGE = "LOGIN_LINKAGE";
    public static final String EVENT_POPUP_WITHOUT_LINKAGE = "WITHOUT_LINKAGE";
    public static final String EVENT_POPUP_GETMILE = "GETMILE";

    public static final String EVENT_VIEW_TOP = "VIEW_TOP";
    public static final String EVENT_CLOSE_TOP = "CLOSE_TOP";
    public static final String EVENT_LINKAGE_TOP = "LINKAGE_TOP";
    public static final String EVENT_LINKAGE_MESSAGE = "LINKAGE_MESSAGE";

    /**
     * The styling labels "MEN" and "WOMEN" equal EVENT_TOP_MEN and EVENT_TOP_WOMEN.
     */
    public static final String EVENT_STYLING_MEN = "MEN";
    public static final String EVENT_STYLING_WOMEN = "WOMEN";
    public static final String EVENT_STOREMODE_GETMILE = "GETMILE";
    public static final String EVENT_SHOPMODE_FIRST_OK = "FIRST_OK";
    public static final String EVENT_SHOPMODE_START = "START";

    public static final String EVENT_MEMBER_NEW_LINKAGE = "NEW_LINKAGE";
    public static final String EVENT_MEMBER_LOGIN_LINKAGE = "LOGIN_LINKAGE";
    public static final String EVENT_MEMBER_WITHOUT_LINKAGE = "WITHOUT_LINKAGE";
    /**
     * Member top labels share the "MEMBERTOP_" prefix, and the numbered pairs such as LOGIN1 and
     * LOGIN2 keep separate values.
     */
    public static final String EVENT_MEMBERTOP_LOGIN1 = "MEMBERTOP_LOGIN1";
    public static final String EVENT_MEMBERTOP_LOGIN2 = "MEMBERTOP_LOGIN2";
    public static final String EVENT_MEMBERTOP_EXCHANGE_RECOMMEND_ITEM = "MEMBERTOP_EXCHANGE_RECOMMEND_ITEM";
    public static final String EVENT_MEMBERTOP_EXCHANGE_ITEM_LIST1 = "MEMBERTOP_EXCHANGE_ITEM_LIST1";
    public static final String EVENT_MEMBERTOP_EXCHANGE_ITEM_LIST2 = "MEMBERTOP_EXCHANGE_ITEM_LIST2";
    public static final String EVENT_MEMBERTOP_USE_COUPON = "MEMBERTOP_USE_COUPON";
    public static final String EVENT_MEMBERTOP_ORDER_HISTORY = "MEMBERTOP_ORDER HISTORY";
    public static final String EVENT_MEMBERTOP_MILE_HISTORY = "MEMBERTOP_MILE_HISTORY";
    public static final String EVENT_MEMBERTOP_ABOUT_STAGE = "MEMBERTOP_ABOUT_STAGE";
    public static final String EVENT_MEMBERTOP_ABOUT_MILE = "MEMBERTOP_ABOUT_MILE";
    public static final String EVENT_MEMBERTOP_ABOUT_GETMILE = "MEMBERTOP_ABOUT_GETMILE";
    public static final String EVENT_MEMBERTOP_DONATION_LIST1 = "MEMBERTOP_DONATION_LIST1";
    public static final String EVENT_MEMBERTOP_DONATION_LIST2 = "MEMBERTOP_DONATION_LIST2";
    public static final String EVENT_MEMBERTOP_INFORMATION = "MEMBERTOP_INFORMATION";
    public static final String EVENT_MEMBERTOP_LOCATION = "MEMBERTOP_LOCATION";
    public static final String EVENT_MEMBERTOP_SHOP = "MEMBERTOP_SHOP";
    public static final String EVENT_MEMBERTOP_CONTACT_US = "MEMBERTOP_CONTACT_US";
    public static final String EVENT_MEMBERTOP_LEAVE = "MEMBERTOP_LEAVE";
    public static final String EVENT_MEMBERTOP_TERMS = "MEMBERTOP_TERMS";



    public static final String EVENT_DONATION_LIST_ITEMTAB = "DONATION_LIST_ITEMTAB";
    /**
     * A format pattern rather than a final label: String.format(EVENT_DONATION_LIST_ORGANIZATION,
     * "RED") gives "DONATION_LIST_RED", while using it unformatted reports the literal "%s".
     */
    public static final String EVENT_DONATION_LIST_ORGANIZATION = "DONATION_LIST_%s";

    public static final String EVENT_DONATION_COMPLETE = "DONATION_COMPLETE";

    public static final String EVENT_EXCHANGE_COMPLETE = "EXCHANGE_COMPLETE";

    public static final String EVENT_EXCHANGE_DETAIL_L4 = "EXCHANGE_DETAIL_L4";

    public static final String EVENT_EXCHANGE_LIST_GOODS = "EXCHANGE_LIST_GOODS";
    public static final String EVENT_EXCHANGE_LIST_DONATIONTAB = "EXCHANGE_LIST_DONATIONTAB";
    public static final String EVENT_EXCHANGE_LIST_WOMEN ="EXCHANGE_LIST_WOMEN";
    public static final String EVENT_EXCHANGE_LIST_MEN ="EXCHANGE_LIST_MEN";
    public static final String EVENT_EXCHANGE_LIST_KIDS ="EXCHANGE_LIST_KIDS";

    /**
     * Camera labels have no "CAMERA_" prefix in their values, so they rely on Category_Camera for
     * context.
     */
    public static final String EVENT_CAMERA_INPUT_PLU = "INPUT_PLU";
    public static final String EVENT_CAMERA_QRCODE = "QRCODE";
    public static final String EVENT_CAMERA_BARCODE_PLU = "BARCODE_PLU";
    public static final String EVENT_CAMERA_SCAN_HISTORY = "SCAN_HISTORY";

    /**
     * The TAP_ labels differ from the plain "MEN", "WOMEN" and "KIDS" labels, so both kinds can be
     * reported without colliding.
     */
    public static final String EVENT_TAP_MEN = "TAP_MEN";
    public static final String EVENT_TAP_WOMEN = "TAP_WOMEN";
    public static final String EVENT_TAP_KIDS = "TAP_KIDS";


    public static final String EVENT_ABOUT_MILE_AND_ITEM = "ABOUT_MILE_AND_ITEM";

    /**
     * EVENT_SEARCH_CATEGORY is "CATEGORY" and EVENT_SEARCH_TAB is "TAB", without the "SEARCH_"
     * prefix that the keyword and history labels carry.
     */
    public static final String EVENT_TREND_WORD ="TREND_WORD";
    public static final String EVENT_SEARCH_HISTORY = "SEARCH_HISTORY";

    public static final String EVENT_SEARCH_CATEGORY = "CATEGORY";

    public static final String EVENT_SEARCH_KEYWORD = "SEARCH_KEYWORD";
    public static final String EVENT_SEARCH_TAB = "TAB";

    /**
     * The force update and maintenance button labels share "BUTTON1" and "BUTTON2", so only the
     * category tells the two screens' buttons apart.
     */
    public static final String EVENT_FORCEUPDATE_BUTTON1 = "BUTTON1";
    public static final String EVENT_FORCEUPDATE_BUTTON2 = "BUTTON2";

    public static final String EVENT_MAINTENANCE_BUTTON1 = "BUTTON1";
    public static final String EVENT_MAINTENANCE_BUTTON2 = "BUTTON2";

    /**
     * "CAROUSEL" has no news prefix, so it depends on the category it is sent with.
     */
    public static final String EVENT_NEWS_CAROUSEL = "CAROUSEL";
}
