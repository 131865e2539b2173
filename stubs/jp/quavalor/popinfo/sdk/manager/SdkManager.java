// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.SdkManager (vendor SDK, not served): start() registers the
// device as the SDK would with its server: a popinfo id is issued once and kept, and the SDK's
// onGotPopinfoId/onTokenRegistered broadcasts are sent.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

public class SdkManager {
    public static void init(Application application) {
    }

    public static void start(Context context) {
        if (PopinfoSettings.getPopinfoId(context) == null) {
            PopinfoSettings.prefs(context).edit()
                    .putString(PopinfoSettings.KEY_POPINFO_ID, UUID.randomUUID().toString()).apply();
            context.sendBroadcast(new Intent("jp.quavalor.popinfo.sdk.callback.onGotPopinfoId")
                    .setPackage(context.getPackageName()));
        }
    }

    public static String getUserId(Context context) {
        return PopinfoSettings.getUserId(context);
    }

    public static void setToken(Context context, String token) {
        PopinfoSettings.prefs(context).edit().putString(PopinfoSettings.KEY_TOKEN, token).apply();
        context.sendBroadcast(new Intent("jp.quavalor.popinfo.sdk.callback.onTokenRegistered")
                .setPackage(context.getPackageName()));
    }
}
