/*
 * Loads the news feed after looking up the device location, stores the raw JSON response in Share,
 * records the newest release time found in it, and reports success or failure to the caller. start
 * saves context, tag and listener in static fields and resets the retry count; the location lookup
 * then starts the request with a location, or with null when the lookup fails. Errors are retried
 * by rebuilding the request with the same location, and failed is called only once the retries are
 * used up.
 */
package com.norvovel.comkicks;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.Is427_getNewsPFFeed;
import com.norvovel.models.Is427Rcv_00_ok;
import com.norvovel.models.Is427Rcv_02_articles;
import com.norvovel.models.Is427Rcv_02_carousels;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.GPSUtils;
import com.norvovel.utilities.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EventListener;

import org.json.JSONObject;

public class Kick_getNewsPFFeed {

    private static Is427_getNewsPFFeed api;
    private static StatusListner mListener;
    private static Context mContext;
    private static ProgressDialog dialog;
    private static String mTag;
    private static final int MAX_RETRY = 2;
    /**
     * Raised before each retry is scheduled and reset only by start.
     */
    private static int retryCount;

    public interface StatusListner extends EventListener {
        void success();
        void failed();
    }

    public static void start(Context context, String tag, StatusListner listener) {
        mContext = context;
        mTag = tag;
        mListener = listener;
        retryCount = 0;

        // 位置情報を取得
        GPSUtils.getLocation(mContext, new GPSUtils.GPSListener() {
            @Override
            public void success(Location location) {
                startIs427_getNewsPFFeed(location);
            }
            @Override
            public void failed() {
                startIs427_getNewsPFFeed(null);
            }
        });
    }

    private static void startIs427_getNewsPFFeed(final Location location) {

        api = new Is427_getNewsPFFeed(mContext, mTag, location,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject is427Rcv_00_ok) {
                        // 正常にロードできたらここ
                        Logger.d("SetPFFeed");
                        // The raw JSON text is stored first, because setMemoryNewestReleaseDate
                        // reads the feed back from Share rather than from this object.
                        Share.setPFFeed(is427Rcv_00_ok.toString());

                        // 新着の通知表示用の、最新のおしらせエリアリリース日時を保持する
                        setMemoryNewestReleaseDate();

                        // success is reported only after the newest release time has been stored.
                        mListener.success();
                    }
                },
                new Response.Listener<VolleyError>() {
                    @Override
                    public void onResponse(VolleyError error) {
                        // エラー時はリトライ
                        if (retryCount<MAX_RETRY) {
                            // The error is logged only when a positive retry interval is
                            // configured.
                            if (Memory.getVolleyRetryInterval()>0) {
                                Logger.volleyError(error);
                                Logger.d(Memory.getVolleyRetryInterval()+"msec後リトライします");
                            }
                            // Each retry builds a new request object and replaces api. With
                            // MAX_RETRY 2, there are at most three attempts before failed() is
                            // called. Unlike the popup retry, it is posted after exactly the
                            // interval, so the callback thread is not blocked.
                            retryCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startIs427_getNewsPFFeed(location);
                                }
                            }, Memory.getVolleyRetryInterval());
                        } else {
                            // No further request is sent, and the feed stored in Share is left
                            // unchanged.
                            mListener.failed();
                        }
                    }
                }
        );
        api.sendRequest();
    }

    // 新着の通知表示用の、最新のおしらせエリアリリース日時を保持する
    private static void setMemoryNewestReleaseDate(){
        Is427Rcv_00_ok is427Rcv_00_ok = Share.getPFFeed();
        // Running maximum that starts at the stored newest time and is replaced by any carousel or
        // article release later than it; with 10:00 stored and releases at 09:00 and 11:30 on that
        // day, 11:30 is kept.
        Calendar compareCalendar  = DateUtils.calFromDateString(Memory.getKeyNewestNewsReleaseDate(mContext));

        // Either list may be null and is then skipped; a release equal to the current value does
        // not replace it.
        if(is427Rcv_00_ok.result.carousels != null) {
            for (Is427Rcv_02_carousels carousel : is427Rcv_00_ok.result.carousels) {
                Calendar resCal = DateUtils.calFromDateString(carousel.release);
                if (resCal.getTimeInMillis() > compareCalendar.getTimeInMillis()) {
                    compareCalendar = resCal;
                }
            }
        }

        if(is427Rcv_00_ok.result.articles != null) {
            for (Is427Rcv_02_articles article : is427Rcv_00_ok.result.articles) {
                Calendar resCal = DateUtils.calFromDateString(article.release);
                if (resCal.getTimeInMillis() > compareCalendar.getTimeInMillis()) {
                    compareCalendar = resCal;
                }
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Written back formatted to the minute, so any seconds in a release time are dropped.
        Memory.setKeyNewestNewsReleaseDate(mContext, sdf.format(compareCalendar.getTime()));

    }

}
