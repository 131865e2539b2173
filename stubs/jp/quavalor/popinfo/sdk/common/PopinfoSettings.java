// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.PopinfoSettings (vendor SDK, not served): the SDK's stored
// state (popinfo id, FCM token, user id, opt-in flags, whether the message list was synced) in its own SharedPreferences.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PopinfoSettings {
    static final String PREFS = "popinfo_settings";
    public static final String KEY_POPINFO_ID = "popinfo_id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_MESSAGE_LIST_SYNCED = "message_list_synced";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPopinfoId(Context context) { return prefs(context).getString(KEY_POPINFO_ID, null); }

    public static String getToken(Context context) { return prefs(context).getString(KEY_TOKEN, null); }

    public static String getUserId(Context context) { return prefs(context).getString(KEY_USER_ID, null); }

    public static boolean isPushEnabled(Context context) { return prefs(context).getBoolean("push_enabled", true); }

    public static boolean isLocationEnabled(Context context) { return prefs(context).getBoolean("location_enabled", false); }

    /** Whether the message list has been synced since the install (MessageSyncManager records each sync). */
    public static boolean isMessageListSynced(Context context) { return prefs(context).getBoolean(KEY_MESSAGE_LIST_SYNCED, false); }
}
