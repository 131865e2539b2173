// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class f_2 extends BottomSheetDialogFragment {
    public static final int J0 = 0;
    public BottomSheetDialog w0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 F0;
    public Texts H0 = new Texts();

    /** The sheet's texts; N is the title shown on the dialog. */
    public static class Texts {
        public String N;
    }
}
