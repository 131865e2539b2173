// Stand-in for com.adyen.checkout.core.log.Logger (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.core.log;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void v(String tag, String msg) { Log.v(tag, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, msg, tr); }
}
