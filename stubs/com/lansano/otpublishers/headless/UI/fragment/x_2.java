// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// one of its bottom-sheet screens, with the members the app's key listener uses.
package com.lansano.otpublishers.headless.UI.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Public.OTEventListener;

public class x_2 extends BottomSheetDialogFragment {
    public OTEventListener v0;

    /** Told that a child screen of the given kind closed; kind 3 closes the preference center itself. */
    public void J0(int kind) {
        if (kind == 3) dismiss();
    }
}
