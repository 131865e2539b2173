// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.DialogUtils (vendor SDK, not served): the SDK's
// numbered dialogs (4: loading, 7: could not fetch, 8: message not found, 13: segment error) as plain alert dialogs.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

public class DialogUtils {
    public static Dialog show(Activity activity, int code) {
        Dialog dialog;
        switch (code) {
            case 4:
                ProgressDialog progress = new ProgressDialog(activity);
                progress.setCancelable(false);
                dialog = progress;
                break;
            case 7:
                dialog = alert(activity, "The message could not be fetched.");
                break;
            case 8:
                dialog = alert(activity, "The message was not found.");
                break;
            default:
                dialog = alert(activity, "An error occurred (" + code + ").");
                break;
        }
        dialog.show();
        return dialog;
    }

    private static Dialog alert(Activity activity, String message) {
        return new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
