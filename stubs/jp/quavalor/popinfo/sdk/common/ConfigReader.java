// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.ConfigReader (vendor SDK, not served): reads the SDK's
// configuration, which the host app gives as string resources (popinfo_class_messageview, ...).
package jp.quavalor.popinfo.sdk.common;

import android.os.Build;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

public class ConfigReader {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getConfigValue(Context context, String key) {
        int id = getResourceId(context, key, "string");
        return id != 0 ? context.getString(id) : "";
    }

    public static String getString(Context context, String key) {
        return getConfigValue(context, key);
    }

    public static String getFriendlyTime(Context context, long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The popup text as delivered, with the escaped line breaks turned into real ones. */
    public static String formatMessage(String message) {
        return message == null ? "" : message.replace("\\n", "\n");
    }

    /** Whether the popup is being shown over the lock screen. */
    public static boolean isLockScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** A GCM delivery: GCM is gone (messages come through FCM, fcm.FcmMessageReceiver), so it is only logged. */
    public static void handleIntent(Context context, Intent intent) {
        PLog.d("<ConfigReader> GCM intent ignored: " + intent.getAction());
    }

    public static int getIdentifier(Context context, String name, String type) {
        return getResourceId(context, name, type);
    }

    public static boolean isNotificationChannelSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isHeadsUpPersistenceSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
