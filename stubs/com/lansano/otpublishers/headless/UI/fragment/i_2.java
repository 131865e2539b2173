// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class i_2 extends BottomSheetDialogFragment {
    public static final int n1 = 0;
    public BottomSheetDialog H0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 W0;

    // What the app's back-key listener uses.
    public com.lansano.otpublishers.headless.Internal.Event.a_2 U0;

    /** Closes this screen; the type tells why, and dismiss whether the dialog goes too. */
    public void t3(int type, boolean dismiss) {
        if (dismiss) dismiss();
    }
}
