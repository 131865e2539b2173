// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class e_2 extends BottomSheetDialogFragment {
    public static final int W0 = 0;
    public BottomSheetDialog y0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 R0;
    public JSONObject C0;

    // Told when the screen is dismissed by the back key.
    public DismissCallback I0 = () -> { };

    public interface DismissCallback {
        void a();
    }

    // The vendor consent switch of this sheet (SwitchClickListener kind 7).
    public com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK B0;
    /** The vendor's id. */
    public String H0;
    public androidx.appcompat.widget.SwitchCompat D0;
    /** Receives the UI events of this screen, or null. */
    public com.lansano.otpublishers.headless.Internal.Event.a_2 U0;

    /** Shows the switch as on; the SDK tints it here, the stand-in draws nothing. */
    public void u3(androidx.appcompat.widget.SwitchCompat consentSwitch) { }

    /** Shows the switch as off; the SDK tints it here, the stand-in draws nothing. */
    public void s3(androidx.appcompat.widget.SwitchCompat consentSwitch) { }
}
