/*
 * Holds the shop mode config that Moshi parses from the server or from an asset file. Numeric
 * fields absent from the JSON stay 0, and each getter replaces a value below 1 with a default: 200
 * m detect range, opening hour 11 and closing hour 20. getDuration turns the opening and closing
 * hours into the length of the active window in minutes.
 */
package com.norvovel.shop_mode;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

/**
 * GetGeofenceConfig APIのレスポンス。
 */
public class HttpGetGeofenceConfigResp implements Serializable {

    private static final long serialVersionUID = 301318892218779080L;

    private static final long default_storeModeDetectRange = 200L;
    private static final long default_storeModeOpenTime = 11L;
    private static final long default_storeModeCloseTime = 20L;

    /**
     * Moshi fills these fields by name, so the names must match the JSON keys.
     */
    boolean stopNotification; // 通知の中止
    long storeModeDetectRange; // ジオフェンスの有効範囲
    long storeModeOpenTime; // ジオフェンスの有効開始時間(hour)
    long storeModeCloseTime; // ジオフェンスの有効終了時間(hour)

    static HttpGetGeofenceConfigResp from(Context context,
                                          String path) {
        // A null context yields null, while a failed asset read is rethrown as an unchecked
        // exception.
        if (context == null) {
            return null;
        }
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetGeofenceConfigResp> jsonAdapter = moshi.adapter(HttpGetGeofenceConfigResp.class);
        String j;
        try {
            j = ReadTextUtility.readTextFileFromAssets(
                    context, path, false);
            return jsonAdapter.fromJson(j);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 通知の中止
     *
     * @return true:中止する
     */
    public boolean getStopNotification() {
        return this.stopNotification;
    }

    /**
     * ジオフェンスの有効範囲を取得する。
     *
     * @return meter
     */
    public long getDetectRange() {
        return this.storeModeDetectRange < 1 ? default_storeModeDetectRange : this.storeModeDetectRange;
    }

    /**
     * ジオフェンスの有効開始時間(hour)を取得する。
     *
     * @return hour
     */
    public int getOpenTime() {
        return (int) (this.storeModeOpenTime < 1 ? default_storeModeOpenTime : this.storeModeOpenTime);
    }

    /**
     * ジオフェンスの有効終了時間を取得する。
     *
     * @return hour
     */
    public int getCloseTime() {
        return (int) (this.storeModeCloseTime < 1 ? default_storeModeCloseTime : this.storeModeCloseTime);
    }

    /**
     * ジオフェンスの有効時間を分で取得する。
     *
     * @return minute
     */
    public int getDuration() {
        int openTime = getOpenTime();
        int closeTime = getCloseTime();
        // A closing hour earlier than the opening hour wraps past midnight: 22 and 5 give (24 - 22
        // + 5) * 60 = 420. Hours 11 and 20 give 540, and equal hours give 0.
        return (openTime > closeTime ? (24 - openTime + closeTime) : closeTime - openTime) * 60;
    }

}
