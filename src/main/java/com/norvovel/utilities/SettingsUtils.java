/*
 * Reports whether device location is switched on, and passes through the Popinfo library's own
 * location and push permission checks. isGPSSettingOn treats either the GPS or the network
 * provider being on as enabled.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.location.LocationManager;

import jp.quavalor.popinfo.sdk.PopinfoSettingUtils;

/*
 設定関連　Utility
 */

public class SettingsUtils {

    /*
    　GPS設定が端末で設定されているか確認
     */
    public static Boolean isGPSSettingOn(Context context) {

        // A null context or a missing location service reports off instead of throwing.
        if (context == null) {
            return false;
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }

        // A provider check that throws is logged and treated as off, so the network provider is
        // still checked.
        try {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        } catch (Exception e) {
            Logger.e("GPS_PROVIDER:", e);
        }

        try {
            // The network provider alone is enough: GPS off with network on returns true.
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return true;
            }
        } catch (Exception e) {
            Logger.e("NETWORK_PROVIDER:", e);
        }

        return false;
    }

    /*
     ポップインフォ位置情報の許可がOnになっているか(ライブラリで判定)
     */
    public static Boolean isPopinfoLocationEnabled(Context context) {
        // The result comes straight from the Popinfo library, with no extra handling here.
        return PopinfoSettingUtils.isLocationEnabled(context);
    }

    /*
     ポップインフォ通知許可がOnになっているか(ライブラリで判定)
     */
    public static Boolean isPopinfoPushEnabled(Context context) {
        return PopinfoSettingUtils.isPushEnabled(context);
    }
}
