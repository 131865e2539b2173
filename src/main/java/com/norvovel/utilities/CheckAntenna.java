/*
 * Reports whether a mobile or Wi-Fi connection is currently up by reading each network type's
 * state from the connectivity service, logging both states, and returning true if either one is
 * CONNECTED.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckAntenna {

	//回線の接続をチェックしてbooleanを返すメゾッド
	//TrueかFalseかを返す
	public static boolean isConnected(Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

	    Logger.d("電波状態:チェック開始");
	    // Wi-Fi専用端末などではモバイル回線の情報がnullになる
	    NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // A missing network type gives a null state, which never equals CONNECTED, so that type
	    // simply counts as disconnected.
	    NetworkInfo.State xmobile = mobileInfo != null ? mobileInfo.getState() : null;
	    NetworkInfo.State xwifi = wifiInfo != null ? wifiInfo.getState() : null;

	    Logger.d( "mobile電波状態:" + xmobile);
	    Logger.d( "wifi電波状態;" + xwifi);

	    return xmobile == NetworkInfo.State.CONNECTED || xwifi == NetworkInfo.State.CONNECTED;
	}

}
