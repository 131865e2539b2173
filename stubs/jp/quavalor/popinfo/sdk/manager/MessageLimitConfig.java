// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.MessageLimitConfig (vendor SDK, not served): how many
// messages per category the SDK keeps.
package jp.quavalor.popinfo.sdk.manager;

import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

import android.content.Context;

public class MessageLimitConfig {
    public static int getLimit(Context context) {
        return 100;
    }

    public static boolean isEventTrackingEnabled(Context context) {
        return PopinfoSettings.prefs(context).getBoolean("event_tracking_enabled", true);
    }

    public static void setEventTrackingEnabled(Context context, boolean value) {
        PopinfoSettings.prefs(context).edit().putBoolean("event_tracking_enabled", value).apply();
    }
}
