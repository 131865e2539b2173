// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.PLog (vendor SDK, not served): the SDK's log.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.util.Log;

public class PLog {
    private static final String TAG = "Popinfo";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void w(String msg) { Log.w(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(Throwable tr) { Log.e(TAG, String.valueOf(tr), tr); }

    public static void i(String msg) { Log.i(TAG, msg); }

    public static void v(String msg) { Log.v(TAG, msg); }

    /** The SDK's debug mode: the app's popinfo configuration "popinfo_debug" set to true. */
    public static boolean isDebugSdk(Context context) { return FeatureFlags.isFeatureEnabled(context, "popinfo_debug"); }
}
