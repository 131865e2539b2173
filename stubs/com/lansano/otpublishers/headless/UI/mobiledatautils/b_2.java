// Stand-in for the OneTrust headless SDK's (renamed com.lansano.otpublishers, not served) mobile data utilities
// under their obfuscated name: the per-key check the sheets run before sizing (j) and the sheet sizing (a).
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class b_2 {
    /** Whether the step named by key runs: here whenever there is a context. */
    public static boolean j(Context context, String key) {
        return context != null;
    }

    /** Sizes the sheet as the UI helper does. */
    public static void a(Context context, BottomSheetDialog dialog) {
        com.lansano.otpublishers.headless.UI.Helper.f_2.r(context, dialog);
    }

    /** True for the release of the back key. */
    public static boolean h(int keyCode, android.view.KeyEvent event) {
        return keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP;
    }
}
