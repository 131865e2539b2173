// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated UI internals):
// one of its bottom-sheet screens, with the members the app's key listener uses.
package com.lansano.otpublishers.headless.UI.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Public.OTEventListener;

public class j_2 extends BottomSheetDialogFragment {
    /** The consent choices as shown (D0) and as kept (E0). */
    public Object D0;
    public Object E0;
}
