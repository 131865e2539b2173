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
}
