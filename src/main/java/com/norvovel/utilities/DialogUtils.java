/*
 * Builds AlertDialogs that cannot be cancelled and shows them at once, returning the shown dialog
 * so callers can dismiss it. All one-button variants go through the four-argument
 * showSimpleAlert_OK, and every listener may be null.
 */
package com.norvovel.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The older program's plain alert dialogs.
 */
public class DialogUtils {

    /** The OK button of a one-button alert. */
    public interface ClickListener {
        /**
         * Called after the OK button is pressed; the dialog closes itself.
         */
        void onPositive();
    }

    /** The two buttons of a yes/no alert. */
    public interface ClickListener2 {
        void onPositive();

        void onNegative();
    }

    /**
     * Same as showSimpleAlert_OK without a listener, so OK only closes the dialog.
     */
    public static AlertDialog ShowAlert_OK(Context context, String title, String message) {
        return showSimpleAlert_OK(context, title, message);
    }

    public static AlertDialog showSimpleAlert_OK(Context context, String title, String message) {
        return showSimpleAlert_OK(context, title, message, null);
    }

    public static AlertDialog showSimpleAlert_OK(Context context, String title, String message,
                                                 final ClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title sets no title, so only the message shows.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Because the dialog cannot be cancelled, the back key and touches outside it do not close
        // it, so a button is the only way out and the listener is always reached before the dialog
        // goes away.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                });
        // show() creates the dialog and shows it in one step.
        return builder.show();
    }

    public static AlertDialog showOnlyMessage_OK(Context context, String message) {
        return showSimpleAlert_OK(context, null, message, null);
    }

    public static AlertDialog showOnlyMessage_OK(Context context, String message, ClickListener listener) {
        return showSimpleAlert_OK(context, null, message, listener);
    }

    /**
     * The button labels are taken from the caller as strings, not resources. With a null listener,
     * both buttons only close the dialog.
     */
    public static AlertDialog showOnlyMessage_YesNo(Context context, String message, String yes, String no,
                                                    final ClickListener2 listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same null check is kept on each button, so a listener-free yes/no
                        // dialog works.
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .show();
    }
}
