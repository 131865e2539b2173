// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class r_2 extends BottomSheetDialogFragment {
    public static final int T0 = 0;
    public BottomSheetDialog y0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 I0;

    // Receives the UI events of this screen; D0 is the preference center that opened it, or null.
    public EventCallback H0 = event -> { };
    public x_2 D0;

    public interface EventCallback {
        void a(com.lansano.otpublishers.headless.Internal.Event.b_2 event);
    }

    // Closes this screen (its back button).
    public void k3() {
        dismiss();
    }
}
