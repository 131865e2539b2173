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
 * Dialog state lives in static fields, so a newer newInstance call overwrites what an earlier
 * dialog will show and notify. Those values are also lost if the process is killed, because the
 * arguments Bundle is left empty.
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
        // The arguments Bundle stays empty. Recreating the dialog depends on the static fields
        // still holding values.
        frag.setArguments(args);

        ToastDialogFragment.context = context;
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
        mag.setText(message);

        return d;
    }

    public interface DialogListener extends EventListener {
        void close();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is called on every dismiss. If newInstance was never called, listener is
        // null here and this line throws.
        listener.close();
    }
}
