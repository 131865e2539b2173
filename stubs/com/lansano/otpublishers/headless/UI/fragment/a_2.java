// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) key listener under its
// obfuscated name: the one set on the b_2 sheet when it shows; it leaves every key to the dialog.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class a_2 implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
