// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.PLog (vendor SDK, not served): the SDK's log.
package jp.quavalor.popinfo.sdk.common;

import android.util.Log;

public class PLog {
    private static final String TAG = "Popinfo";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void w(String msg) { Log.w(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(Throwable tr) { Log.e(TAG, String.valueOf(tr), tr); }
}
