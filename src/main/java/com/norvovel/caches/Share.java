/*
 * Holds app-wide state in static fields that screens and request helpers read and write: user-info
 * progress flags and the last tab-switch time, member coupon, point and rank values, pending tab
 * and page targets, saved WebView bundles, raw JSON responses for news, messages, the personal
 * feed and read-later lists, search category data, rank-up values and logo bitmaps. Raw response
 * strings are kept as text and parsed with LoganSquare on every get, so each getter returns a
 * fresh object, or null when parsing fails. Nothing is synchronized, so the last writer wins, and
 * all values are lost when the process ends.
 */
package com.norvovel.caches;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.adapters.TopTabAdapter;
import com.norvovel.models.Is427Rcv_00_ok;
import com.norvovel.models.Is427Rcv_02_articles;
import com.norvovel.models.Is427Rcv_tags_00_ok;
import com.norvovel.models.Rcv_getFeedNews_00_ok;
import com.norvovel.models.Rcv_getMessage_00_ok;
import com.norvovel.models.SearchCategoryItem;
import com.norvovel.shop_mode.HttpGetGeofenceConfigResp;
import com.norvovel.utilities.Logger;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class Share {

    ////////////////////
    // 共通変数
    ////////////////////
    private static Boolean isFirstUserInfo = true;
    /**
     * Epoch milliseconds of the last tab switch; starting at 0 means the first check in
     * isAbleTermPassed_UserInfo finds the five minutes passed.
     */
    private static Long lastSwitchingTabTime = 0L;                // タブ切替時刻
    private static Boolean isCanceledShowProgress = false;

    private static String member_cupon = "";            // 会員クーポン数
    /**
     * Null until setMemberPoint is called, unlike the coupon and rank strings, which start as
     * text.
     */
    private static Long member_point = null;             // 会員ポイント数
    private static String member_rank = "";             // 会員ランク名

    public static Boolean isUpdatedUser = false;

    private static int losePoint = 0;                // ポイントロス中の保存

    // 各画面で使う共通変数・関数置き場
    private static Boolean afterShownPopinfoSettings = false; // Popinfo設定表示後か？

    private static int changeCurrentBottomTab = -1;            // 切替先ボトムタブ

    private static TopTabAdapter.TabType changeCurrentTopTab = TopTabAdapter.TabType.NONE;    // 前回表示TopTabページ

    /**
     * -1 is the value restored after each read by getChangeCurrentMemberPageOnce.
     */
    private static int changeCurrentMemberPage = -1;            // 前回表示Memberページ

    /**
     * Five slots indexed by the caller; an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException, and slots never set return null.
     */
    private static Bundle[] webViewBundle = new Bundle[5];        // webView 状態保存
    /**
     * Boxed Booleans start null, which isWebFragmentNeedSaveRestore reports as false.
     */
    private static Boolean[] webFragmentNeedSaveRestore = new Boolean[5];    // webFragmentがsave,restoreを使っているか
    private static String WebFragmentForceLoadURL = "";            // 強制読み込みURL

    /**
     * Raw response text, parsed again on each getNews or getMessage call.
     */
    private static String news = "";        // ニュース　レスポンス保存
    private static String message = "";        // メッセージレスポンス 保存

    private static String activityName = "";    // 最後に閉じたアクティビティ名

    private static int SCROLL_OFFSET = 0;        // 遷移先スクロール制御

    private static HttpGetGeofenceConfigResp geofenceConfig = null;

    ////////////////////
    // メソッド
    ////////////////////
    public static Boolean isFirstGetUserInfo() {
        return isFirstUserInfo;
    }

    public static void setFirstGetUserInfo(Boolean isFirstUserInfo) {
        Share.isFirstUserInfo = isFirstUserInfo;
    }

    public static void setLastSwitchingTabTime(Long lastSwitchingTabTime) {
        Logger.d(String.valueOf(lastSwitchingTabTime));
        Share.lastSwitchingTabTime = lastSwitchingTabTime;
    }

    public static Boolean isCanceledShowProgress() {
        return isCanceledShowProgress;
    }

    public static void setCancelShowProgress(Boolean isCanceledShowProgress) {
        Share.isCanceledShowProgress = isCanceledShowProgress;
    }

    public static void setForceFlg_showUserInfoProgres() {
        // Puts both progress flags back to their start values, so the next user-info load is
        // treated as the first one and not as cancelled.
        isFirstUserInfo = true;
        isCanceledShowProgress = false;
    }

    /**
     * 前回タブ切替時刻から一定時間(5分)が経過していればtrue, そうでなければ false
     */
    public static Boolean isAbleTermPassed_UserInfo() {
        Logger.d("現在:" + String.valueOf(System.currentTimeMillis()));
        Logger.d("前回:" + lastSwitchingTabTime);
        // 300000 ms is five minutes, and the test is strict: with the last switch at 1,000,000, a
        // time of 1,300,000 gives false and 1,300,001 gives true.
        if ((System.currentTimeMillis() - lastSwitchingTabTime) > 300000L) {
            // 一定時間が経過している
            return true;
        } else {
            // 一定時間が経過していない
            return false;
        }
    }

    public static String getMemberCupon() {
        return member_cupon;
    }

    public static void setMemberCupon(String member_cupon) {
        Share.member_cupon = member_cupon;
    }

    public static Long getMemberPoint() {
        return member_point;
    }

    public static void setMemberPoint(Long member_point) {
        Logger.d("PointSet:" + member_point);
        Share.member_point = member_point;
    }

    public static String getMemberRank() {
        return member_rank;
    }

    public static void setMemberRank(String member_rank) {
        Share.member_rank = member_rank;
    }

    public static void setIsUpdatedUser(Boolean isUpdatedUser) {
        Share.isUpdatedUser = isUpdatedUser;
    }

    public static Boolean isUpdatedUser() {
        return isUpdatedUser;
    }

    public static int getLosePoint() {
        return losePoint;
    }

    public static void setLosePoint(int losePoint) {
        Share.losePoint = losePoint;
    }

    public static Boolean afterShownPopinfoSettings() {
        return afterShownPopinfoSettings;
    }

    public static void setAfterShownPopinfoSettings(Boolean flg) {
        afterShownPopinfoSettings = flg;
    }

    public static int getChangeCurrentBottomTabPage() {
        return changeCurrentBottomTab;
    }

    public static void setChangeCurrentBottomTabPage(int val) {
        changeCurrentBottomTab = val;
    }

    public static TopTabAdapter.TabType getChangeCurrentTopTabPage() {
        return changeCurrentTopTab;
    }

    public static void setChangeCurrentTopTabPage(TopTabAdapter.TabType val) {
        changeCurrentTopTab = val;
    }

    public static int getChangeCurrentMemberPageOnce() {
        // Reading consumes the value: after a set to 2, the first call returns 2 and any later
        // call returns -1 until it is set again.
        int pageNumber = changeCurrentMemberPage;
        setChangeCurrentMemberPage(-1);
        return pageNumber;
    }

    public static void setChangeCurrentMemberPage(int val) {
        changeCurrentMemberPage = val;
    }

    public static Bundle getWebViewBundle(int index) {
        return webViewBundle[index];
    }

    public static void setWebViewBundle(int index, Bundle bundle) {
        webViewBundle[index] = bundle;
    }

    public static Boolean isWebFragmentNeedSaveRestore(int index) {
        // Slots never set are null, and unboxing them directly would throw, so they count as
        // false.
        if (webFragmentNeedSaveRestore[index] == null) {
            return false;
        } else {
            return webFragmentNeedSaveRestore[index];
        }
    }

    public static void setIsWebFragmentNeedSaveRestore(int index, Boolean flg) {
        webFragmentNeedSaveRestore[index] = flg;
    }

    public static String getWebFragmentForceLoadURL() {
        return WebFragmentForceLoadURL;
    }

    public static void setWebFragmentForceLoadURL(String val) {
        WebFragmentForceLoadURL = val;
    }

    public static Rcv_getFeedNews_00_ok getNews() {
        Rcv_getFeedNews_00_ok mNews = null;
        try {
            // Parsed anew on every call, so callers get a separate object each time; on
            // IOException the error is logged and null is returned.
            mNews = LoganSquare.parse(news, Rcv_getFeedNews_00_ok.class);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        return mNews;
    }

    public static void setNews(String val) {
        news = val;
    }

    public static Rcv_getMessage_00_ok getMessage() {
        Rcv_getMessage_00_ok mMessage = null;
        try {
            mMessage = LoganSquare.parse(message, Rcv_getMessage_00_ok.class);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        return mMessage;
    }

    public static void setMessage(String val) {
        message = val;
    }

    public static String getPreviousActivityName() {
        return activityName;
    }

    public static void setPreviousActivityName(String val) {
        activityName = val;
    }

    public static void setScrollOffset(int height) {
        SCROLL_OFFSET = height;
    }

    public static void setGeofenceConfig(HttpGetGeofenceConfigResp config) {
        geofenceConfig = config;
    }

    public static HttpGetGeofenceConfigResp getGeofenceConfig() {
        // When no config was stored, a new default instance is returned on each call, so callers
        // never see null, but changes made to that instance are not kept here.
        return geofenceConfig != null ? geofenceConfig : new HttpGetGeofenceConfigResp();
    }

    ////////////////////
    // search category, trend words
    ////////////////////
    private static JSONObject categoryJson = null;
    private static JSONObject trendWordJson = null;
    private static SearchCategoryItem savedSearchCategory = null;
    private static int selectedGenderType = 0;

    public static JSONObject getCategoryJson() {
        return categoryJson;
    }

    public static void setCategoryJson(JSONObject json) {
        categoryJson = json;
    }

    public static void setTrendWordJson(JSONObject json) {
        trendWordJson = json;
    }

    public static SearchCategoryItem getSavedSearchCategory() {
        return savedSearchCategory;
    }

    public static void setSavedSearchCategory(SearchCategoryItem item) {
        savedSearchCategory = item;
    }

    public static int getSelectedGenderType() {
        return selectedGenderType;
    }

    ////////////////////
    // personal feed, read later
    ////////////////////
    private static String pfFeed = null;
    private static String pfTags = null;
    private static String newsReadLater = null;
    private static ArrayList<String> newsReadLaterArray = null;

    /** Null while nothing is stored or the stored text does not parse. */
    public static Is427Rcv_00_ok getPFFeed() {
        return parse(pfFeed, Is427Rcv_00_ok.class);
    }

    public static void setPFFeed(String val) {
        pfFeed = val;
    }

    public static Is427Rcv_tags_00_ok getPFTags() {
        return parse(pfTags, Is427Rcv_tags_00_ok.class);
    }

    public static Is427Rcv_00_ok getNewsReadLater() {
        return parse(newsReadLater, Is427Rcv_00_ok.class);
    }

    /** Also resets the list of read-later article ids to the stored list's. */
    public static void setNewsReadLater(String val) {
        newsReadLater = val;
        // The id list is rebuilt before parsing, so null or unparsable text leaves it empty rather
        // than null, and ids from the previous list are dropped.
        newsReadLaterArray = new ArrayList<>();
        Is427Rcv_00_ok list = getNewsReadLater();
        if (list != null && list.result != null && list.result.articles != null) {
            for (Is427Rcv_02_articles article : list.result.articles) {
                newsReadLaterArray.add(article.id);
            }
        }
    }

    /** Null until a read-later list was stored. */
    public static ArrayList<String> getNewsReadLaterArray() {
        return newsReadLaterArray;
    }

    public static void updateNewsReadLaterArray(String id, boolean isLater) {
        if (newsReadLaterArray == null) {
            // Creates the list when nothing was stored yet, so toggles made before
            // setNewsReadLater are kept until setNewsReadLater replaces them.
            newsReadLaterArray = new ArrayList<>();
        }
        // Removing before adding moves an id to the end instead of adding it twice: with [a, b],
        // update(a, true) gives [b, a], and then update(b, false) gives [a].
        newsReadLaterArray.remove(id);
        if (isLater) {
            newsReadLaterArray.add(id);
        }
    }

    /**
     * Shared by the personal-feed and read-later getters: null text gives null without parsing,
     * and an IOException from parsing is logged and gives null.
     */
    private static <T> T parse(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return LoganSquare.parse(json, cls);
        } catch (IOException e) {
            Logger.d(e.getMessage());
            return null;
        }
    }

    ////////////////////
    // member rank, logo images
    ////////////////////
    private static String rank = "";
    private static Long rankUpMoney = 0L;
    private static int rankUpPercent = 0;
    private static String rankUpStatus = "";
    private static Bitmap logoBackground = null;
    private static Bitmap logoForeground = null;

    public static String getRank() { return rank; }

    public static void setRank(String val) { rank = val; }

    public static Long getRankUpMoney() { return rankUpMoney; }

    public static void setRankUpMoney(Long val) { rankUpMoney = val; }

    public static int getRankUpPercent() { return rankUpPercent; }

    public static void setRankUpPercent(int val) { rankUpPercent = val; }

    public static String getRankUpStatus() { return rankUpStatus; }

    public static void setRankUpStatus(String val) { rankUpStatus = val; }

    public static Bitmap getLogoBackground() { return logoBackground; }

    public static void setLogoBackground(Bitmap bitmap) { logoBackground = bitmap; }

    public static Bitmap getLogoForeground() { return logoForeground; }

    public static void setLogoForeground(Bitmap bitmap) { logoForeground = bitmap; }

    /** The system status bar's height in pixels. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means it was
        // not found, so 0 px is returned.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
