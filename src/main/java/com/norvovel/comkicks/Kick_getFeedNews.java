/*
 * Loads the news feed: start asks FusedLocationUtil for a location, then sends the feed request
 * with that location, or with null when none is found. On success the raw JSON is kept in Share,
 * and the newest release date across carousels and articles is saved to Memory before the
 * listener's success is called. On error the request is retried after the Memory retry interval up
 * to MAX_RETRY times, then failed is called. Context, tag, listener and retry count are static, so
 * a second start replaces them for any request still in flight.
 */
package com.norvovel.comkicks;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.Rcv_getFeedNews;
import com.norvovel.models.Rcv_getFeedNews_00_ok;
import com.norvovel.models.Rcv_getFeedNews_02_articles;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.FusedLocationUtil;
import com.norvovel.utilities.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EventListener;

import org.json.JSONObject;

public class Kick_getFeedNews {

    // 設定パラメータ
    private static Context mContext;
    private static String mTag;
    private static StatusListener mListener;

    // 再帰実行共通
    private static int retryCount = 0;
    /**
     * The count is reset only in start, so retries keep counting: the first failure moves it from
     * 0 to 1, the second from 1 to 2, and the third calls failed, which makes three requests in
     * all.
     */
    private static final int MAX_RETRY = 2;

    // リスナー設定
    public interface StatusListener extends EventListener {
        public void success();

        public void failed(); // volleyエラー
    }

    /**
     * 処理スタート
     */
    public static void start(Context context, String tag, StatusListener listener) {
        // パラメータを保存
        mContext = context;
        mTag = tag;
        mListener = listener;

        // 再帰実行カウント初期化
        retryCount = 0;

        Bundle args = FusedLocationUtil.newArgs(false, true);
        new FusedLocationUtil().sendRequest(mContext, args, new FusedLocationUtil.Listener() {
            @Override
            public void onSuccess(Location location) {
                startRcv_getFeedNews(location);
            }

            @Override
            public void onFailure() {
                // A missing location does not stop the flow; the feed is still requested, without
                // it.
                startRcv_getFeedNews(null);
            }
        });

    }

    private static void startRcv_getFeedNews(final Location location) {
        Logger.d("startRcv_getFeedNews Tag:" + mTag + " retryCount:" + retryCount);
        Rcv_getFeedNews api = new Rcv_getFeedNews(mContext, location, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("setNews");
                // Must be stored before the date update, which reads the news back through
                // Share.getNews.
                Share.setNews(response.toString());

                // ニュースの最新日時をメモリ保存
                setMemoryNewestReleaseDate();

                // 成功
                mListener.success();

            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                if (retryCount < MAX_RETRY) {
                    // リトライ
                    if (Memory.getVolleyRetryInterval() > 0) {
                        // volleyリトライ間隔が定義されている場合 休眠
                        Logger.volleyError(volleyError);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }

                    retryCount++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startRcv_getFeedNews(location);
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    // volleyエラー
                    mListener.failed();
                }
            }
        });
        api.sendRequest();
    }

    /**
     * ニュースの最新日時をメモリ保存する
     * carousels、articlesの両方から最新日時を求める
     */
    private static void setMemoryNewestReleaseDate() {
        // Reparses the text just stored, giving a fresh object.
        Rcv_getFeedNews_00_ok news = Share.getNews();

        // Starting from the saved date means the saved date only moves forward: with 10:00 saved,
        // a carousel at 09:30 and an article at 11:15, 11:15 is written; if every release is
        // older, the saved value is written back unchanged.
        Calendar newestCal = DateUtils.calFromDateString(Memory.getKeyNewestNewsReleaseDate(mContext));

        // carousels
        if (news.result.carousels != null) {
            for (Rcv_getFeedNews_02_articles carousel : news.result.carousels) {
                Calendar tmpCal = DateUtils.calFromDateString(carousel.release);
                if (tmpCal.getTimeInMillis() > newestCal.getTimeInMillis()) {
                    // 更新対象
                    newestCal = tmpCal;
                }
            }
        }

        // articles
        if (news.result.articles != null) {
            for (Rcv_getFeedNews_02_articles article : news.result.articles) {
                Calendar tmpCal = DateUtils.calFromDateString(article.release);
                if (tmpCal.getTimeInMillis() > newestCal.getTimeInMillis()) {
                    // 更新対象
                    newestCal = tmpCal;
                }
            }

        }

        // Saved to the minute only, so any seconds in a release time are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Memory.setKeyNewestNewsReleaseDate(mContext, sdf.format(newestCal.getTime()));
    }
}
