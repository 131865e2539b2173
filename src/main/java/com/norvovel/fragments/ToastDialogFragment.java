package com.norvovel.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.R;

import java.util.EventListener;

/**
 * The listener lives in a static field, so a newer newInstance call overwrites what an earlier
 * dialog will notify. It is also lost if the process is killed; only the message is kept in the
 * arguments Bundle.
 */
public class ToastDialogFragment extends DialogFragment {

    private static Context context;
    private static DialogListener listener;
    private static RelativeLayout parent;
    private static String message;

    public static ToastDialogFragment newInstance(
            Context context, String message,
            DialogListener listener) {

        ToastDialogFragment frag = new ToastDialogFragment();

        Bundle args = new Bundle();
        // The message is kept in the arguments Bundle so a recreated dialog can still show it.
        args.putString("message", message);
        frag.setArguments(args);

        ToastDialogFragment.context = context != null ? context.getApplicationContext() : null;
        ToastDialogFragment.message = message;
        ToastDialogFragment.listener = listener;

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity(), R.style.Theme_MyDialog);

        // to show custom background
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Full-screen and transparent, so the custom layout draws its own toast-like backdrop.
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // called by onBackPressed()
        // outside touchable
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setCancelable(true);
        // Back presses and outside taps both dismiss the dialog, which then triggers onDismiss.
        d.setCanceledOnTouchOutside(true);

        d.setContentView(R.layout.dialog_toast);

        TextView mag = (TextView) d.findViewById(R.id.message);
        mag.setText(getArguments().getString("message"));

        return d;
    }

    public interface DialogListener extends EventListener {
        void close();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is called on every dismiss when one is set.
        if (listener != null) {
            listener.close();
        }
    }
}
