// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// one of its bottom-sheet screens, with the members the app's key listener uses.
package com.lansano.otpublishers.headless.UI.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Public.OTEventListener;

public class d_2 extends BottomSheetDialogFragment {
    /** The banner configuration; null until the banner data is loaded. */
    public BannerConfig x0;
    public OTEventListener w0;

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
