// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class d0_2 extends BottomSheetDialogFragment {
    public static final int y1 = 0;
    public BottomSheetDialog Q0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 u1;
    public JSONObject U0;

    // Told when the screen is dismissed by the back key.
    public e_2.DismissCallback j1;
}
