// Stand-in for the consent SDK's logger (com.lansano.otpublishers.headless.Internal.Log.OTLogger, not in the tree):
// a(priority, tag, message) writes to android.util.Log at that priority.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {}

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
