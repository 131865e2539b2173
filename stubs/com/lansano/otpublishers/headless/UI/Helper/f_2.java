// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// hands a UI event to the app's event listener.
package com.lansano.otpublishers.headless.UI.Helper;

import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Public.OTEventListener;

public final class f_2 {
    private f_2() {
    }

    /** The stand-in SDK has no event-specific callbacks to run: the event reaches no listener method. */
    public static void s(b_2 event, OTEventListener listener) {
    }
}
