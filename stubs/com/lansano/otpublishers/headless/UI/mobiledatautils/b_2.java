// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// key helpers of the SDK's dialogs.
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.view.KeyEvent;

public final class b_2 {
    private b_2() {
    }

    /** True for the release of the back key. */
    public static boolean h(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}
