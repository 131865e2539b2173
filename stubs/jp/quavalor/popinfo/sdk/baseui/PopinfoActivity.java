// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.baseui.PopinfoActivity (vendor SDK, not served):
// the Activity base of the SDK's screens and of the app's popinfo screens; a plain support-library activity that
// keeps the one SDK dialog it shows.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

public class PopinfoActivity extends AppCompatActivity {
    private Dialog mDialog;

    protected void setDialog(Dialog dialog) {
        mDialog = dialog;
    }

    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
