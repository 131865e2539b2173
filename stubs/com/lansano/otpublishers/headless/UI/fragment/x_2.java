// Stand-in for a OneTrust headless SDK (renamed com.lansano.otpublishers, not served) bottom-sheet fragment under
// its obfuscated name: only the members the app's DialogShowListener reads and writes when the sheet shows.
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.json.JSONObject;

public class x_2 extends BottomSheetDialogFragment {
    public static final int G0 = 0;
    public com.lansano.otpublishers.headless.UI.Helper.f_2 x0;

    /** The sheet's view model: o holds the data model whose t.b is the title property. */
    public final ViewModel viewModel = new ViewModel();

    public ViewModel z3() {
        return viewModel;
    }

    public static class ViewModel {
        public final Holder o = new Holder();
    }

    public static class Holder {
        public DataModel value;

        public DataModel d() {
            return value;
        }
    }

    public static class DataModel {
        public UiProperties t;
    }

    public static class UiProperties {
        public Object b;
    }

    // What the app's back-key listener uses.
    public com.lansano.otpublishers.headless.Internal.Event.a_2 v0;

    /** Told that a child screen of the given kind closed; kind 3 closes the preference center itself. */
    public void J0(int kind) {
        if (kind == 3) dismiss();
    }
}
