// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class j_2 extends BottomSheetDialogFragment {
    public static final int K0 = 0;
    public BottomSheetDialog w0;
    public com.lansano.otpublishers.headless.UI.mobiledatautils.b_2 I0;
    public Context z0;

    // The consent choices as shown (D0) and as kept (E0).
    public Object D0;
    public Object E0;
}
