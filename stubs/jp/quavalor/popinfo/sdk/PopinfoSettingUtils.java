// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoSettingUtils (vendor SDK, not served): the user's popinfo
// settings as the SDK keeps them.
package jp.quavalor.popinfo.sdk;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

import android.content.Context;

import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

public class PopinfoSettingUtils {
    public static boolean isPushEnabled(Context context) {
        return PopinfoSettings.isPushEnabled(context);
    }

    public static boolean isLocationEnabled(Context context) {
        return PopinfoSettings.isLocationEnabled(context);
    }

    private static boolean get(Context context, String key, boolean byDefault) {
        return PopinfoSettings.prefs(context).getBoolean(key, byDefault);
    }

    private static void put(Context context, String key, boolean value) {
        PopinfoSettings.prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Turning push on or off is told to the popinfo server, which can't be had: the choice is kept here. */
    public static void setPushEnabled(Context context, boolean enabled, PopinfoAsyncCallback<Boolean> callback) {
        put(context, "push_enabled", enabled);
        if (callback != null) {
            callback.onResponse(true);
        }
    }

    public static void setLocationEnabled(Context context, boolean enabled, PopinfoAsyncCallback<Boolean> callback) {
        put(context, "location_enabled", enabled);
        if (callback != null) {
            callback.onResponse(true);
        }
    }

    public static boolean isPopupEnabled(Context context) { return get(context, "popup_enabled", true); }

    public static void setPopupEnabled(Context context, boolean value) { put(context, "popup_enabled", value); }

    public static boolean isShowOnLockScreenEnabled(Context context) { return get(context, "lockscreen_enabled", false); }

    public static void setShowOnLockScreenEnabled(Context context, boolean value) { put(context, "lockscreen_enabled", value); }

    public static boolean isSoundEnabled(Context context) { return get(context, "sound_enabled", true); }

    public static void setSoundEnabled(Context context, boolean value) { put(context, "sound_enabled", value); }

    public static boolean isVibrationEnabled(Context context) { return get(context, "vibration_enabled", true); }

    public static void setVibrationEnabled(Context context, boolean value) { put(context, "vibration_enabled", value); }

    public static boolean isHeadsUpPersistenceEnabled(Context context) { return get(context, "headsup_persistence_enabled", false); }

    public static void setHeadsUpPersistenceEnabled(Context context, boolean value) { put(context, "headsup_persistence_enabled", value); }

    /** The location sources in use: "all" or a pipe-wrapped list such as "|gps|wifi|". */
    public static String getLocationMode(Context context) {
        return PopinfoSettings.prefs(context).getString("location_mode", "all");
    }

    public static void setLocationSource(Context context, String mode, PopinfoAsyncCallback<Boolean> callback) {
        PopinfoSettings.prefs(context).edit().putString("location_mode", mode).apply();
        if (callback != null) {
            callback.onResponse(true);
        }
    }
}
