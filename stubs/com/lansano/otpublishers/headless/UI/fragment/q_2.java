// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class q_2 extends BottomSheetDialogFragment {
    public static final int L0 = 0;
    public BottomSheetDialog B0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 J0;

    // Closes this screen (its back button).
    public void k3() {
        dismiss();
    }
}
