// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class h_2 extends BottomSheetDialogFragment {
    public static final int J1 = 0;
    public BottomSheetDialog U0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 z1;
    public JSONObject w1;

    // The preference center that opened this screen; null when opened alone.
    public x_2 Y0;
}
