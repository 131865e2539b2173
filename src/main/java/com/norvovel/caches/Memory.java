/*
 * Keeps the app's state across launches in one private SharedPreferences file. Nearly every
 * accessor reads or writes it through the small typed helpers below, and lists are saved as JSON
 * array text that is parsed back leniently. The message, news and feed methods compare stored id
 * lists with the articles Share holds at call time, so their results depend on what was last
 * received. The other members return fixed values such as request codes, ratios, timeouts and
 * URLs, or read logo frames from the default preferences instead of this file.
 */
package com.norvovel.caches;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.norvovel.R;
import com.norvovel.models.Is427Rcv_00_ok;
import com.norvovel.models.Is427Rcv_02_articles;
import com.norvovel.models.Rcv_getFeedNews_00_ok;
import com.norvovel.models.Rcv_getFeedNews_02_articles;
import com.norvovel.models.Rcv_getMessage_00_ok;
import com.norvovel.models.Rcv_getMessage_02_articles;
import com.norvovel.utilities.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The older program's store: values kept across starts in SharedPreferences, plus the fixed
 * settings (request codes, URLs, retry and ratio values) read by the screens.
 */
public class Memory {
    /**
     * Name of the preferences file behind every key below; renaming it leaves all earlier values
     * behind, and reads then fall back to their defaults.
     */
    private static final String PREFS = "gu_memory";

    /**
     * Stored key names. Renaming one makes the value already saved under it unreachable, so the
     * getter returns its default as on a fresh install.
     */
    private static final String KEY_APP_FIRST_STARTED = "app_first_started";
    private static final String KEY_APP_VERSION_FIRST_INSTALLED = "app_version_first_installed";
    private static final String KEY_READ_TUTORIAL = "read_tutorial";
    private static final String KEY_TOP_BASE = "top_base";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCESS_TOKEN_CREATE_DATE = "access_token_create_date";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_MEMBER_ID_LINKED = "member_id_linked";
    private static final String KEY_MEMBER_STATUS = "member_status";
    private static final String KEY_ACCOUNTPF_UID = "accountpf_uid";
    private static final String KEY_MEMBER_RANK = "member_rank";
    private static final String KEY_MEMBER_POINT = "member_point";
    private static final String KEY_MEMBER_LOSE_POINT = "member_lose_point";
    private static final String KEY_MEMBER_COUPONS = "member_coupons";
    private static final String KEY_BARCODE_BASE64 = "barcode_base64";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PREV_USER_INFO = "prev_user_info";
    private static final String KEY_CART_ITEM_COUNT = "cart_item_count";
    private static final String KEY_CURRENT_STORE_ID = "current_store_id";
    private static final String KEY_STORE_INFO_JSON = "store_info_json";
    private static final String KEY_NUM_MESSAGE_BADGE = "num_message_badge";
    private static final String KEY_NEED_SHOW_NEWS_BADGE = "need_show_news_badge";
    private static final String KEY_NEWEST_NEWS_RELEASE_DATE = "newest_news_release_date";
    private static final String KEY_READ_MESSAGE_IDS = "read_message_ids";
    private static final String KEY_PREVIOUS_MESSAGE_IDS = "previous_message_ids";
    private static final String KEY_PREVIOUS_NEWS_IDS = "previous_news_ids";
    private static final String KEY_PREVIOUS_PFFEED_IDS = "previous_pffeed_ids";
    private static final String KEY_READ_NEWS_IDS = "read_news_ids";
    private static final String KEY_READ_PFFEED_IDS = "read_pffeed_ids";
    private static final String KEY_FAVORITE_PF_TAG_IDS = "favorite_pf_tag_ids";
    private static final String KEY_LAST_SELECTED_WMK = "last_selected_wmk";
    private static final String KEY_ATTENTION_PREVIOUS_SHOWED_TIME = "attention_previous_showed_time";
    private static final String KEY_DISABLE_ATTENTION_NEWS_IDS = "disable_attention_news_ids";
    private static final String KEY_DISABLE_ATTENTION_GDS = "disable_attention_gds";
    private static final String KEY_DISABLE_ATTENTION_PUSH = "disable_attention_push";
    private static final String KEY_SHOWED_NEWS_GUIDE = "showed_news_guide";
    private static final String KEY_SHOWED_SHOP_MODE_GUIDE = "showed_shop_mode_guide";
    private static final String KEY_SHOWN_BANNER_EIDS = "shown_banner_eids";
    private static final String KEY_REVIEW_DIALOG_SHOWN_HISTORY = "review_dialog_shown_history";
    private static final String KEY_SCAN_HISTORY = "scan_history";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_SEARCH_HISTORY_V2 = "search_history_v2";
    private static final String KEY_TREND_WORD = "trend_word";
    private static final String KEY_MILE_EXCHANGEABLE_PRODUCTS = "mile_exchangeable_products";
    private static final String KEY_WEBVIEW_LAST_PAGE = "webview_last_page";

    /**
     * Cap for the scan and search history lists; when full, addToList drops the oldest entry
     * first.
     */
    private static final int SEARCH_HISTORY_MAX = 10;
    /**
     * Cap for the read-id lists and the disabled attention news ids; the 101st distinct id evicts
     * the oldest one.
     */
    private static final int READ_IDS_MAX = 100;

    /**
     * Going through the application context keeps a passed-in Activity from being referenced by
     * the preferences lookup; MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // An absent key reads as "" rather than null, which is why callers test with isEmpty.
        // Because putString with null removes a key, a value set to null also reads back as "".
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // no success or failure reaches the caller.
        prefs(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a new mutable list on every call, so callers may change it freely before writing it
     * back with putList. A missing or empty value gives an empty list.
     */
    private static List<String> getList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = getString(context, key);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed value is logged and swallowed; any elements parsed before the failure
            // stay in the returned list, and the stored text is left unchanged.
            Logger.e("Memory.getList " + key, e);
        }
        return list;
    }

    private static void putList(Context context, String key, List<String> list) {
        // Order is preserved, so ["a","b"] is stored and read back as ["a","b"]; this replaces
        // whatever text the key held before.
        putString(context, key, new JSONArray(list).toString());
    }

    /**
     * Read-modify-write of a bounded, duplicate-free list; two threads adding at the same moment
     * can overwrite each other. An existing value keeps its old position instead of moving to the
     * end. Example with max 10 and 10 entries: the new value is appended, making 11, and index 0,
     * the oldest, is removed.
     */
    private static void addToList(Context context, String key, String value, int max) {
        List<String> list = getList(context, key);
        if (list.contains(value)) {
            return;
        }
        list.add(value);
        while (list.size() > max) {
            list.remove(0);
        }
        putList(context, key, list);
    }

    ////////////////////
    // start
    ////////////////////

    /** True until the main screen has been shown once. */
    public static Boolean getAppFirstStarted(Context context) {
        // Defaults to true, so a fresh install counts as a first start until
        // setAppFirstStarted(false) is called.
        return getBoolean(context, KEY_APP_FIRST_STARTED, true);
    }

    public static void setAppFirstStarted(Context context, Boolean value) {
        putBoolean(context, KEY_APP_FIRST_STARTED, value);
    }

    /**
     * The first call records the currently installed version code, and every later call returns
     * that recorded value. Later updates therefore never change it.
     */
    public static int getAppVersionFirstInstalled(Context context) {
        SharedPreferences p = prefs(context);
        // contains() is used rather than a default value, because 0 is itself a value that can be
        // stored.
        if (!p.contains(KEY_APP_VERSION_FIRST_INSTALLED)) {
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                Logger.e("getAppVersionFirstInstalled", e);
            }
            // Saved before returning, so later calls take the stored branch. If the package lookup
            // failed, 0 is stored and returned from then on.
            p.edit().putInt(KEY_APP_VERSION_FIRST_INSTALLED, versionCode).apply();
            return versionCode;
        }
        return p.getInt(KEY_APP_VERSION_FIRST_INSTALLED, 0);
    }

    public static Boolean getReadTutorial(Context context) {
        return getBoolean(context, KEY_READ_TUTORIAL, false);
    }

    public static void setReadTutorial(Context context, Boolean value) {
        putBoolean(context, KEY_READ_TUTORIAL, value);
    }

    /** The top page paths, stored as the JSON array that setTopBase was given. */
    public static List<String> getTopBase(Context context) {
        // Parses the text that setTopBase stored; text that is not a JSON array is logged and
        // yields an empty list.
        return getList(context, KEY_TOP_BASE);
    }

    public static void setTopBase(Context context, String topBaseJson) {
        // Stored unparsed, so the caller must pass JSON array text for getTopBase to read it.
        putString(context, KEY_TOP_BASE, topBaseJson);
    }

    ////////////////////
    // member
    ////////////////////

    public static String getAccessToken(Context context) {
        return getString(context, KEY_ACCESS_TOKEN);
    }

    public static void setAccessToken(Context context, String value) {
        putString(context, KEY_ACCESS_TOKEN, value);
    }

    /**
     * The Long is unboxed for putLong, so it must not be null.
     */
    public static void setAccessTokenCreateDate(Context context, Long date) {
        prefs(context).edit().putLong(KEY_ACCESS_TOKEN_CREATE_DATE, date).apply();
    }

    public static String getRefreshToken(Context context) {
        return getString(context, KEY_REFRESH_TOKEN);
    }

    public static void setRefreshToken(Context context, String value) {
        putString(context, KEY_REFRESH_TOKEN, value);
    }

    public static String getMemberId(Context context) {
        return getString(context, KEY_MEMBER_ID);
    }

    public static void setMemberId(Context context, String memberId, Boolean linked) {
        // Both values go in a single edit so they are written together. linked is unboxed and must
        // not be null.
        prefs(context).edit().putString(KEY_MEMBER_ID, memberId)
                .putBoolean(KEY_MEMBER_ID_LINKED, linked).apply();
    }

    public static String getMemberStatus(Context context) {
        return getString(context, KEY_MEMBER_STATUS);
    }

    public static void setMemberStatus(Context context, String status) {
        putString(context, KEY_MEMBER_STATUS, status);
    }

    /** Forgets the member status after a failed user-info request, so the next one starts clean. */
    public static void setMemberInfoInFailed(Context context) {
        // Stores "" rather than removing the key; getMemberStatus returns "" either way.
        putString(context, KEY_MEMBER_STATUS, "");
    }

    public static String getAccountpfUid(Context context) {
        return getString(context, KEY_ACCOUNTPF_UID);
    }

    public static void setMemoryBasicInfo(Context context, String userStatus, String memberId,
                                          String uid, String rank, Long point, int losePoint,
                                          String coupons) {
        // All member fields go in one batch, so a reader never sees a mix of old and new values. A
        // null point is stored as 0 here and in Share alike.
        prefs(context).edit()
                .putString(KEY_MEMBER_STATUS, userStatus)
                .putString(KEY_MEMBER_ID, memberId)
                .putString(KEY_ACCOUNTPF_UID, uid)
                .putString(KEY_MEMBER_RANK, rank)
                .putLong(KEY_MEMBER_POINT, point != null ? point : 0L)
                .putInt(KEY_MEMBER_LOSE_POINT, losePoint)
                .putString(KEY_MEMBER_COUPONS, coupons)
                .apply();
        // the running app's copy that the screens and crash reports read
        Share.setMemberRank(rank);
        Share.setMemberPoint(point != null ? point : 0L);
        Share.setLosePoint(losePoint);
        Share.setMemberCupon(coupons);
    }

    public static String getBarcodeBase64(Context context) {
        return getString(context, KEY_BARCODE_BASE64);
    }

    public static void setBarcodeBase64(Context context, String value) {
        putString(context, KEY_BARCODE_BASE64, value);
    }

    public static String getUserName(Context context) {
        return getString(context, KEY_USER_NAME);
    }

    public static void setUserName(Context context, String value) {
        putString(context, KEY_USER_NAME, value);
    }

    public static String getPrevUserInfo(Context context) {
        return getString(context, KEY_PREV_USER_INFO);
    }

    public static void setPrevUserInfo(Context context, String value) {
        putString(context, KEY_PREV_USER_INFO, value);
    }

    /** After a resign the member's tokens, ids and barcode are forgotten. */
    public static void clearMemoriesByResigned(Context context) {
        // The removals are applied as one batch. Keys not listed here, such as the cart count,
        // store id, histories and read ids, survive a resign.
        prefs(context).edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_ACCESS_TOKEN_CREATE_DATE)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_MEMBER_ID)
                .remove(KEY_MEMBER_ID_LINKED)
                .remove(KEY_MEMBER_STATUS)
                .remove(KEY_ACCOUNTPF_UID)
                .remove(KEY_BARCODE_BASE64)
                .remove(KEY_USER_NAME)
                .remove(KEY_PREV_USER_INFO)
                .apply();
    }

    /** The app's authorization code sent with an access-token request. */
    public static String getAuthCode() {
        // A fixed value that does not depend on any stored state.
        return "android";
    }

    ////////////////////
    // cart, store
    ////////////////////

    public static int getCartItemCount(Context context) {
        // 0 when never set.
        return prefs(context).getInt(KEY_CART_ITEM_COUNT, 0);
    }

    public static void setCartItemCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_CART_ITEM_COUNT, count).apply();
    }

    public static String getCurrentStoreId(Context context) {
        return getString(context, KEY_CURRENT_STORE_ID);
    }

    public static void saveCurrentStoreId(Context context, String storeId) {
        putString(context, KEY_CURRENT_STORE_ID, storeId);
    }

    public static void clearCurrentStoreId(Context context) {
        // Removes the key rather than writing "", although both read back as "" and end shop mode.
        prefs(context).edit().remove(KEY_CURRENT_STORE_ID).apply();
    }

    /** In a store while a store id is kept. */
    public static boolean isShopModeTransitions(Context context) {
        // Any non-empty id counts as being in a store, so saveCurrentStoreId("") also ends shop
        // mode.
        return !TextUtils.isEmpty(getCurrentStoreId(context));
    }

    public static String getStoreInfoJsonString(Context context) {
        return getString(context, KEY_STORE_INFO_JSON);
    }

    public static void saveStoreInfoJsonString(Context context, String json) {
        putString(context, KEY_STORE_INFO_JSON, json);
    }

    ////////////////////
    // messages, news
    ////////////////////

    public static int getNumMessageBadge(Context context) {
        // 0 when never set.
        return prefs(context).getInt(KEY_NUM_MESSAGE_BADGE, 0);
    }

    public static void setNumMessageBadge(Context context, int num) {
        prefs(context).edit().putInt(KEY_NUM_MESSAGE_BADGE, num).apply();
    }

    public static Boolean needShowNewsBadge(Context context) {
        // Defaults to false until setKeyNeedShowNewsBadge stores a value.
        return getBoolean(context, KEY_NEED_SHOW_NEWS_BADGE, false);
    }

    public static void setKeyNeedShowNewsBadge(Context context, Boolean value) {
        putBoolean(context, KEY_NEED_SHOW_NEWS_BADGE, value);
    }

    public static String getKeyNewestNewsReleaseDate(Context context) {
        // "" when no release date has been stored.
        return getString(context, KEY_NEWEST_NEWS_RELEASE_DATE);
    }

    public static void setKeyNewestNewsReleaseDate(Context context, String date) {
        putString(context, KEY_NEWEST_NEWS_RELEASE_DATE, date);
    }

    public static boolean isExistedReadMessageId(Context context, String id) {
        // A linear search over at most 100 stored ids.
        return getList(context, KEY_READ_MESSAGE_IDS).contains(id);
    }

    public static void setReadMessageId(Context context, String id) {
        // An id already present is ignored; a new one is appended and may evict the oldest.
        addToList(context, KEY_READ_MESSAGE_IDS, id, READ_IDS_MAX);
    }

    public static boolean isExistedReadNewsId(Context context, String id) {
        return getList(context, KEY_READ_NEWS_IDS).contains(id);
    }

    public static void setReadNewsId(Context context, String id) {
        addToList(context, KEY_READ_NEWS_IDS, id, READ_IDS_MAX);
    }

    public static boolean isExistedReadPFFeedId(Context context, String id) {
        return getList(context, KEY_READ_PFFEED_IDS).contains(id);
    }

    public static void setReadPfFeedId(Context context, String id) {
        addToList(context, KEY_READ_PFFEED_IDS, id, READ_IDS_MAX);
    }

    /** Ids of the messages last received (Share.getMessage), in their order; empty when none parse. */
    private static List<String> currentMessageIds() {
        // Reads the most recent message response held in Share. If the response, its result or its
        // article list is missing, the result is empty, and optimizeExistedReadMessageId would
        // then clear every read id.
        List<String> ids = new ArrayList<>();
        Rcv_getMessage_00_ok message = Share.getMessage();
        if (message != null && message.result != null && message.result.articles != null) {
            for (Rcv_getMessage_02_articles article : message.result.articles) {
                ids.add(article.id);
            }
        }
        return ids;
    }

    /** Ids of the news articles last received (Share.getNews). */
    private static List<String> currentNewsIds() {
        List<String> ids = new ArrayList<>();
        // Same shape as currentMessageIds, taken from the news response held in Share.
        Rcv_getFeedNews_00_ok news = Share.getNews();
        if (news != null && news.result != null && news.result.articles != null) {
            for (Rcv_getFeedNews_02_articles article : news.result.articles) {
                ids.add(article.id);
            }
        }
        return ids;
    }

    /** Ids of the personal feed articles last received (Share.getPFFeed). */
    private static List<String> currentPFFeedIds() {
        List<String> ids = new ArrayList<>();
        // Same shape again, taken from the personal feed response held in Share.
        Is427Rcv_00_ok feed = Share.getPFFeed();
        if (feed != null && feed.result != null && feed.result.articles != null) {
            for (Is427Rcv_02_articles article : feed.result.articles) {
                ids.add(article.id);
            }
        }
        return ids;
    }

    /** Keeps only the read ids of messages still in the received list. */
    public static void optimizeExistedReadMessageId(Context context) {
        List<String> read = getList(context, KEY_READ_MESSAGE_IDS);
        // Drops read ids whose messages are no longer received. Example: read [a,b,c] with
        // received [b,c,d] leaves [b,c].
        read.retainAll(currentMessageIds());
        putList(context, KEY_READ_MESSAGE_IDS, read);
    }

    /** The number of received messages that were not in the list stored by setMessaageIdList. */
    public static int getDifferencePreviousMessage(Context context) {
        // Example: stored previous [a,b] with received [a,c,d] counts c and d, giving 2. A
        // received id that appears twice is counted twice.
        List<String> previous = getList(context, KEY_PREVIOUS_MESSAGE_IDS);
        int count = 0;
        for (String id : currentMessageIds()) {
            if (!previous.contains(id)) {
                count++;
            }
        }
        return count;
    }

    /** Stores the received message ids as the ones seen before. */
    public static void setMessaageIdList(Context context) {
        // Overwrites the stored list. Calling this before getDifferencePreviousMessage makes the
        // difference 0.
        putList(context, KEY_PREVIOUS_MESSAGE_IDS, currentMessageIds());
    }

    /** Keeps only the read ids of news still in the received list. */
    public static void optimizeExistedReadNewsId(Context context) {
        List<String> read = getList(context, KEY_READ_NEWS_IDS);
        // Keeps read news ids only while the news is still in the received list, which stops the
        // list from growing with stale ids.
        read.retainAll(currentNewsIds());
        putList(context, KEY_READ_NEWS_IDS, read);
    }

    /** Whether the received news are the ones stored by setNewsIdLIST. */
    public static boolean isSamePreviousNews(Context context) {
        // A set comparison that ignores order and duplicates; two empty lists also count as the
        // same.
        return new HashSet<>(getList(context, KEY_PREVIOUS_NEWS_IDS)).equals(new HashSet<>(currentNewsIds()));
    }

    public static void setNewsIdLIST(Context context) {
        // Replaces the stored list with the received news ids, in their received order.
        putList(context, KEY_PREVIOUS_NEWS_IDS, currentNewsIds());
    }

    /** Whether the received personal feed is the one stored by setPfFeedIdLIST. */
    public static boolean isSamePreviousPFFeed(Context context) {
        // Compares as sets, like isSamePreviousNews, so a reordered feed still counts as the same.
        return new HashSet<>(getList(context, KEY_PREVIOUS_PFFEED_IDS)).equals(new HashSet<>(currentPFFeedIds()));
    }

    public static void setPfFeedIdLIST(Context context) {
        putList(context, KEY_PREVIOUS_PFFEED_IDS, currentPFFeedIds());
    }

    public static ArrayList<String> getFavoritePFTagIds(Context context) {
        // Copied into an ArrayList because the declared return type is ArrayList.
        return new ArrayList<>(getList(context, KEY_FAVORITE_PF_TAG_IDS));
    }

    public static void setFavoritePFTagId(Context context, List<String> tagIds) {
        // The whole list is replaced; nothing is merged with earlier tag ids.
        putList(context, KEY_FAVORITE_PF_TAG_IDS, tagIds);
    }

    public static Set<String> getShownBannerEId(Context context) {
        // Returned as a set, so any duplicate stored entries collapse into one.
        return new HashSet<>(getList(context, KEY_SHOWN_BANNER_EIDS));
    }

    ////////////////////
    // attention popup
    ////////////////////

    public static long getAttentionPreviousShowedTime(Context context) {
        // 0 when the popup has never been shown.
        return prefs(context).getLong(KEY_ATTENTION_PREVIOUS_SHOWED_TIME, 0);
    }

    public static void setAttentionPreviousShowedTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_ATTENTION_PREVIOUS_SHOWED_TIME, time).apply();
    }

    public static void addDisableAttentionNewsId(int id, Context context) {
        // The int is stored as decimal text, and isDisableAttentionNews converts it the same way
        // so the two match; the list is capped at 100.
        addToList(context, KEY_DISABLE_ATTENTION_NEWS_IDS, String.valueOf(id), READ_IDS_MAX);
    }

    public static boolean isDisableAttentionNews(Context context, int id) {
        return getList(context, KEY_DISABLE_ATTENTION_NEWS_IDS).contains(String.valueOf(id));
    }

    public static boolean isDisableAttentionGds(Context context) {
        // Defaults to false, so the popup is allowed until a value is stored.
        return getBoolean(context, KEY_DISABLE_ATTENTION_GDS, false);
    }

    public static void setDisableAttentionGds(Context context, boolean value) {
        putBoolean(context, KEY_DISABLE_ATTENTION_GDS, value);
    }

    public static boolean isDisableAttentionPush(Context context) {
        return getBoolean(context, KEY_DISABLE_ATTENTION_PUSH, false);
    }

    public static void setDisableAttentionPush(Context context, boolean value) {
        putBoolean(context, KEY_DISABLE_ATTENTION_PUSH, value);
    }

    /** The attention popup waits while the tutorial has not been read. */
    public static boolean isPopupDisplayWait(Context context) {
        // Reads only the tutorial flag; it defaults to false, so on a fresh install the popup
        // waits until setReadTutorial(true).
        return !getReadTutorial(context);
    }

    public static Boolean getShowedNewsGuide(Context context) {
        return getBoolean(context, KEY_SHOWED_NEWS_GUIDE, false);
    }

    public static Boolean getShowedShopModeGuide(Context context) {
        // Defaults to false until setShowedShopModeGuide stores true.
        return getBoolean(context, KEY_SHOWED_SHOP_MODE_GUIDE, false);
    }

    public static void setShowedShopModeGuide(Context context, Boolean value) {
        putBoolean(context, KEY_SHOWED_SHOP_MODE_GUIDE, value);
    }

    public static String getReviewDialogShownHistory(Context context) {
        // "" when nothing has been stored; it holds whatever setReviewDialogShownHistory was last
        // given.
        return getString(context, KEY_REVIEW_DIALOG_SHOWN_HISTORY);
    }

    public static void setReviewDialogShownHistory(Context context, String versionName) {
        putString(context, KEY_REVIEW_DIALOG_SHOWN_HISTORY, versionName);
    }

    ////////////////////
    // histories
    ////////////////////

    public static List<String> getScanHistory(Context context) {
        // Entries come back oldest first, at most 10.
        return getList(context, KEY_SCAN_HISTORY);
    }

    public static void setScanHistory(Context context, String json) {
        // Each call adds one JSON string as a list element; an identical string is skipped, and
        // the 11th entry evicts the oldest.
        addToList(context, KEY_SCAN_HISTORY, json, SEARCH_HISTORY_MAX);
    }

    public static boolean isExistScanHistory(Context context) {
        // Parses the whole list just to test whether it is empty.
        return !getScanHistory(context).isEmpty();
    }

    public static void setSearchHistory(Context context, String keyword) {
        // Keeps the last 10 distinct keywords; a repeated keyword keeps its old place.
        addToList(context, KEY_SEARCH_HISTORY, keyword, SEARCH_HISTORY_MAX);
    }

    public static String getSearchHistoryV2(Context context) {
        // Returned as the raw stored text, without parsing.
        return getString(context, KEY_SEARCH_HISTORY_V2);
    }

    public static void setSearchHistoryV2(Context context, String history) {
        // Stored unparsed; removeSearchHistoryV2 reads it as a JSON array of strings, so that is
        // the format it must have.
        putString(context, KEY_SEARCH_HISTORY_V2, history);
    }

    public static void removeSearchHistoryV2(Context context, String keyword) {
        List<String> list = getList(context, KEY_SEARCH_HISTORY_V2);
        // Removes only the first entry equal to the keyword; a keyword that is not present leaves
        // the list as it was.
        list.remove(keyword);
        // Rewrites the key as a JSON array. Stored text that did not parse becomes the partly
        // parsed list, often "[]".
        putList(context, KEY_SEARCH_HISTORY_V2, list);
    }

    public static String getTrendWord(Context context) {
        // Raw JSON text as stored by setTrendWord, or "" when never set.
        return getString(context, KEY_TREND_WORD);
    }

    public static void setTrendWord(Context context, String json) {
        putString(context, KEY_TREND_WORD, json);
    }

    public static String getMileExchangeableProducts(Context context) {
        // Raw JSON text as stored by setMileExchangeableProducts, or "" when never set.
        return getString(context, KEY_MILE_EXCHANGEABLE_PRODUCTS);
    }

    public static void setMileExchangeableProducts(Context context, String json) {
        putString(context, KEY_MILE_EXCHANGEABLE_PRODUCTS, json);
    }

    public static int getLastSelectedWMK(Context context, int def) {
        // The caller supplies the default returned when nothing has been stored.
        return prefs(context).getInt(KEY_LAST_SELECTED_WMK, def);
    }

    public static void setLastSelectedWMK(Context context, int wmk) {
        prefs(context).edit().putInt(KEY_LAST_SELECTED_WMK, wmk).apply();
    }

    public static String getWebviewLastPage(Context context) {
        // The page string last given to setWebviewLastPage, or "" when none.
        return getString(context, KEY_WEBVIEW_LAST_PAGE);
    }

    public static void setWebviewLastPage(Context context, String url) {
        putString(context, KEY_WEBVIEW_LAST_PAGE, url);
    }

    ////////////////////
    // fonts
    ////////////////////

    public static Typeface getGUFontLight(Context context) {
        // Returns the platform sans-serif at normal style; getGUFontRegular returns the same.
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    public static Typeface getGUFontRegular(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    ////////////////////
    // communication settings
    ////////////////////

    public static int getVolleyTimeOut() {
        // Fixed communication values, independent of any stored state.
        return 10000;
    }

    public static int getVolleyRetry() {
        return 3;
    }

    public static long getVolleyRetryInterval() {
        return 1000L;
    }

    ////////////////////
    // request codes (SplashActivity.onActivityResult matches 103 and 113)
    ////////////////////

    public static int getReqCodeRly() { return 101; }
    /**
     * Codes in this group are passed to activity starts and matched in onActivityResult, so each
     * must stay distinct from the others.
     */
    public static int getReqCodeAccount() { return 102; }
    public static int getReqCodeCustomURL() { return 103; }
    public static int getReqCodeCuponList() { return 104; }
    public static int getReqCodeExchangeCupon() { return 105; }
    public static int getReqCodeGetPoint() { return 106; }
    public static int getReqCodeRecyclePoint() { return 107; }
    public static int getReqCodeGamePark() { return 108; }
    public static int getReqCodeMailContact() { return 109; }
    public static int getReqCodeGDSLogin() { return 110; }
    public static int getReqCodeLeaveActivity() { return 111; }
    public static int getReqCodeBarcode() { return 113; }
    // TutorialActivity.onActivityResult matches 1001, 1003 and 1005
    public static int getReqCodeRly1001_AccessToken() { return 1001; }
    public static int getReqCodeRly1003_Barcode() { return 1003; }
    public static int getReqCodeRly1005_PopInfoId() { return 1005; }
    public static int getReqCodeRly1021_Resignation() { return 1021; }

    ////////////////////
    // image ratios
    ////////////////////

    public static float getRatioBarcodeButtons() { return 1.0f; }
    /**
     * Fixed ratios, independent of the device or of stored state.
     */
    public static float getRatioImageBarcode() { return 1.0f; }
    public static float getRatioImageGLogo() { return 1.0f; }

    /**
     * The value returned by getLogoIdsCount. getGlogoIDs sizes its result from the resource array
     * instead.
     */
    private static final int LOGO_IDS_COUNT = 10;
    // AsyncBmpLoad keeps each compressed logo frame in the default preferences under these keys
    private static final String KEY_LOGO_BMP_IDS = "key_logo_bmp_ids_";
    /**
     * Key prefix used when isCB is false; the frame id is appended, so frame 3 is stored under
     * this prefix followed by "3".
     */
    private static final String KEY_LOGO2_BMP_IDS = "key_logo2_bmp_ids_";

    /** The number of frames of the G logo animation. */
    public static int getLogoIdsCount() {
        return LOGO_IDS_COUNT;
    }

    /**
     * The drawables of the G logo animation's frames, in the order they appear: the C-to-B logo
     * (isCB) or the B-to-A one.
     */
    public static int[] getGlogoIDs(Context context, Boolean isCB) {
        // isCB is unboxed here and must not be null.
        TypedArray array = context.getResources().obtainTypedArray(isCB ? R.array.g_logo_cb : R.array.g_logo_ba);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // Any entry that is not a resource reference comes back as 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray must be recycled once read, and must not be read after that; the ids were
        // copied out first.
        array.recycle();
        return ids;
    }

    /** A logo frame as AsyncBmpLoad stored it, or null while it has not been stored. */
    public static Bitmap getLogoBmp(Context context, int id, Boolean isCB) {
        // Reads the default preferences, not the private file above, with the key built from the
        // prefix chosen by isCB and the frame id.
        String stored = PreferenceManager.getDefaultSharedPreferences(context)
                .getString((isCB ? KEY_LOGO_BMP_IDS : KEY_LOGO2_BMP_IDS) + id, "");
        if (stored.isEmpty()) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text. decodeByteArray returns
        // null if the bytes are not an image.
        byte[] bytes = Base64.decode(stored, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    public static float getRatioImageMemberHeader() { return 0.5f; }
    /**
     * Fixed layout ratios.
     */
    public static float getRatioImageNew() { return 0.1f; }
    public static float getRatioImageNewsGrid() { return 0.5f; }
    public static float getRatioMemberClose() { return 1.0f; }

    ////////////////////
    // URLs
    ////////////////////

    private static final String URL_SHOP = "https://www.apparel-shop.example";
    private static final String URL_API = "https://api-gateway.example";

    /**
     * Fixed relay endpoints built on the API base.
     */
    public static String apiRly1001_getToken() { return URL_API + "/relay/v1/token"; }
    public static String apiRly1002_refreshToken() { return URL_API + "/relay/v1/token/refresh"; }
    public static String apiRly1003_getBarcod() { return URL_API + "/relay/v1/barcode"; }
    public static String apiRly1004_getUserInfo() { return URL_API + "/relay/v1/userinfo"; }
    public static String apiRly1021_setResignation() { return URL_API + "/relay/v1/resignation"; }

    public static String apiRly1010_getGDSLogin(Context context) {
        // The stored token is read at call time. When none is stored the parameter is left empty.
        return URL_SHOP + "/jp/gds/login?access_token=" + getAccessToken(context);
    }

    public static String getGDSLoginUrlFromLinkageDialog(Context context) {
        // Appended with "&" because the login URL already carries a query.
        return apiRly1010_getGDSLogin(context) + "&utm_source=" + Analytics.UTM_SOURCE_MEMBER_POPUP;
    }

    public static String getGDSLoginUrlFromMembership(Context context) {
        return apiRly1010_getGDSLogin(context) + "&utm_source=" + Analytics.UTM_SOURCE_MEMBER;
    }

    public static String getNewEntryUrlFromLinkageDialog() {
        // "?" is correct here because the entry path has no query of its own.
        return URL_SHOP + "/jp/member/entry?utm_source=" + Analytics.UTM_SOURCE_MEMBER_POPUP;
    }

    public static String getNewEntryUrlFromMembership() {
        return URL_SHOP + "/jp/member/entry?utm_source=" + Analytics.UTM_SOURCE_MEMBER;
    }

    public static String getUrlLeave(Context context) {
        // The same token rule as the login URL applies.
        return URL_SHOP + "/jp/app/leave?access_token=" + getAccessToken(context);
    }

    /**
     * Fixed shop pages with no query of their own.
     */
    public static String getUrlAboutMyPagePoint() { return URL_SHOP + "/jp/app/mypage/point"; }
    public static String getUrlAppAgreement() { return URL_SHOP + "/jp/app/agreement"; }
    /** Carries a query of its own: the coupon scheme appends its query with "&". */
    public static String getUrlCuponList() { return URL_SHOP + "/jp/app/coupon/list?from=app"; }
    public static String getUrlEmplyment() { return URL_SHOP + "/jp/recruit"; }
    public static String getUrlExchangeCupon() { return URL_SHOP + "/jp/app/coupon/exchange"; }
    public static String getUrlFaq() { return URL_SHOP + "/jp/faq"; }
    public static String getUrlGPaper() { return URL_SHOP + "/jp/gpaper"; }
    public static String getUrlGUShare() { return URL_SHOP + "/jp/share"; }
    public static String getUrlGamePark() { return URL_SHOP + "/jp/app/gamepark"; }
    public static String getUrlGettingPoint() { return URL_SHOP + "/jp/app/point/get"; }
    public static String getUrlLike() { return URL_SHOP + "/jp/app/like"; }
    public static String getUrlLookBook() { return URL_SHOP + "/jp/lookbook"; }
    public static String getUrlMailContact() { return URL_SHOP + "/jp/contact"; }
    public static String getUrlNewArrival() { return URL_SHOP + "/jp/new"; }
    public static String getUrlOnlineShop() { return URL_SHOP + "/jp/store"; }
    public static String getUrlOrderHistory() { return URL_SHOP + "/jp/store/order/history"; }
    public static String getUrlPointIndex() { return URL_SHOP + "/jp/app/point"; }
    public static String getUrlRecyclePoint() { return URL_SHOP + "/jp/app/point/recycle"; }
    public static String getUrlSearchShop() { return URL_SHOP + "/jp/shop/search"; }
    public static String getUrlShopBlog() { return URL_SHOP + "/jp/shop/blog"; }
}
