// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.CommonUtils (vendor SDK, not served): the SDK's
// numbered dialogs; 12 shows this device's popinfo id and token.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;

public class CommonUtils {
    public static void showDialog(Activity activity, int code) {
        if (code == 12) {
            new AlertDialog.Builder(activity)
                    .setMessage("popinfo id: " + PopinfoSettings.getPopinfoId(activity)
                            + "\ntoken: " + PopinfoSettings.getToken(activity))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        DialogUtils.show(activity, code);
    }
}
