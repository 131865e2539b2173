/*
 * Gates a one-shot location lookup on two settings checks. Only when both the Popinfo location
 * setting and the GuUtils.isGPSSettingOn check pass does it start a GeoLocationUtils request,
 * whose success or failure is forwarded to the caller's GPSListener. Otherwise the listener's
 * failed is called at once, before getLocation returns.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.location.Location;

import java.util.EventListener;

import jp.quavalor.popinfo.sdk.PopinfoSettingUtils;

public class GPSUtils {
	
	//------------------------------------------
	//
	// 位置情報を取得
	// 
	//------------------------------------------
	private static GPSListener mListener;

	public static void getLocation(final Context context, final GPSListener listener) {
		mListener = listener;

		if (PopinfoSettingUtils.isLocationEnabled(context) && GuUtils.isGPSSettingOn(context)) {
			new GeoLocationUtils(context, new GeoLocationUtils.GeoLocationListener() {
				@Override
                public void success(Location location) {
					listener.success(location);
                }
				@Override
                public void failed() {
					listener.failed();
                }
			});
		} else {
			mListener.failed();
		}
	}

	//位置情報の取得結果を通知する
	public interface GPSListener extends EventListener {
		public void success(Location location);//緯領・経線が取得できた時
		public void failed();//取得できなかった時
	}
}
