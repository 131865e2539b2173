// Stand-in for the OneTrust headless SDK's (renamed com.lansano.otpublishers, not served) UI helper under its
// obfuscated name: sizing a bottom-sheet dialog (r) and reading a sheet title from its JSON (g).
package com.lansano.otpublishers.headless.UI.Helper;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.json.JSONObject;

public class f_2 {
    /** Opens the sheet fully expanded (a no-op without a context or a sheet frame). */
    public static void r(Context context, BottomSheetDialog dialog) {
        if (context == null || dialog == null) return;
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** The group name of a preference JSON object, empty when absent. */
    public static String g(JSONObject json) {
        return json.optString("GroupName");
    }

    /** Hands a UI event to the SDK screens' listener (to the internal listener, when one is set). */
    public static void s(com.lansano.otpublishers.headless.Internal.Event.b_2 event,
                         com.lansano.otpublishers.headless.Internal.Event.a_2 listener) {
        if (listener != null) listener.a(event);
    }

    /** Sets a text read from the SDK's JSON (it may hold HTML) into a text view. */
    public static void k(Context context, android.widget.TextView textView, String text) {
        textView.setText(text == null ? "" : android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY));
    }
}
