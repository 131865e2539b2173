// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class d_2 extends BottomSheetDialogFragment {
    public static final int D0 = 0;
    public BottomSheetDialog C0;

    /** Lays the banner out for the given orientation (the stand-in keeps its layout). */
    public void x3(int orientation) {}

    // What the app's back-key listener reads.
    /** The banner configuration; null until the banner data is loaded. */
    public BannerConfig x0;
    public com.lansano.otpublishers.headless.Internal.Event.a_2 w0;

    /** Closes the banner after the interaction named by label. */
    public void v3(String label, boolean closeBanner) {
        dismiss();
    }

    /** What the banner back button does. */
    public static class BannerConfig {
        public boolean backButtonDisabled;
        public boolean backButtonDismissUI;
        public boolean backButtonCloseBanner;

        public boolean isBannerBackButtonDisabled() {
            return backButtonDisabled;
        }

        public boolean isBannerBackButtonDisMissUI() {
            return backButtonDismissUI;
        }

        public boolean isBannerBackButtonCloseBanner() {
            return backButtonCloseBanner;
        }
    }
}
