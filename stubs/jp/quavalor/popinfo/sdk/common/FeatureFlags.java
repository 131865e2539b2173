// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.FeatureFlags (vendor SDK, not served): a feature, a
// settings section or a location source is on when the app's popinfo configuration (string resource of that name) says
// "true"; receiving follows the push opt-in.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;

public class FeatureFlags {
    public static boolean isFeatureEnabled(Context context, String name) {
        return "true".equalsIgnoreCase(ConfigReader.getConfigValue(context, name));
    }

    public static boolean isReceiveEnabled(Context context) {
        return PopinfoSettings.isPushEnabled(context);
    }

    public static boolean isEnabled(Context context, String name) {
        return isFeatureEnabled(context, name);
    }

    public static boolean isPushSettingsEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_SHOW_PUSH_SETTINGS"); }

    public static boolean isPopupSettingEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_SHOW_POPUP_SETTINGS"); }

    public static boolean isLockScreenSettingEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_SHOW_LOCKSCREEN_SETTINGS"); }

    public static boolean isLocationSettingsEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_SHOW_LOCATION_SETTINGS"); }

    public static boolean isGpsSourceEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_USES_GPS"); }

    public static boolean isWifiSourceEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_USES_WIFI"); }

    public static boolean isBluetoothSourceEnabled(Context context) { return isFeatureEnabled(context, "POPINFO_USES_BLUETOOTH"); }
}
