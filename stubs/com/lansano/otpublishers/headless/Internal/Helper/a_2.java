// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) internal log helper under its
// obfuscated name: x(label, value, priority, tag) logs a labelled flag.
package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class a_2 {
    private a_2() {}

    public static void x(String label, boolean value, int priority, String tag) {
        OTLogger.a(priority, tag, label + value);
    }
}
