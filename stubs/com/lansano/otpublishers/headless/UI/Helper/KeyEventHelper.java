// Stand-in for the consent SDK's UI.Helper.KeyEventHelper (renamed OneTrust headless SDK, missing from the tree):
// turns a key event of a TV remote into the key it completes.
package com.lansano.otpublishers.headless.UI.Helper;

import android.view.KeyEvent;

public final class KeyEventHelper {
    private KeyEventHelper() {
    }

    /** The key code once the key is released, 0 while it is still down. */
    public static int resolveKeyCode(int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_UP ? keyCode : 0;
    }
}
