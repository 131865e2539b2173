/*
 * Shows a title-less dialog announcing a mile amount that newInstance stores in the fragment
 * arguments, so the amount survives recreation. onCreate applies the theme, onCreateView inflates
 * the layout, and onActivityCreated wires the close button, the OK button and a background tap to
 * one dismiss path before filling in the formatted amount. Each of those taps calls Gu.sendEvent
 * with a POPUP click before dismissing.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;

import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileAcquiredForFirstDialogFragment extends DialogFragment {
    private static final String KEY_LINKAGE_MILE = "linkage_mile";

    /**
     * Use this factory rather than the constructor; without the argument the dialog shows 0.
     */
    public static MileAcquiredForFirstDialogFragment newInstance(long mile) {
        MileAcquiredForFirstDialogFragment fragment = new MileAcquiredForFirstDialogFragment();
        Bundle arg = new Bundle();
        arg.putLong(KEY_LINKAGE_MILE, mile);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gu.sendScreen(getContext(), "GETMILE", 1, Popinfo.getPopinfoId(getContext()));

        // setStyle has to run here, before the dialog is created, or the style and theme would not
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.Theme_MileAcquiredForFirstDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed; the DialogFragment places the returned view inside its own dialog.
        return inflater.inflate(R.layout.fragment_mile_acquired_for_first_dialog, null, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These run here rather than in onCreateView because they look up views through
        // getDialog(), which holds the content view by this point.
        initCloseBtn();
        initOkBtn();
        initTextView();
        initBackground();
    }

    private void initCloseBtn() {
        Dialog d = getDialog();
        View view = d.findViewById(R.id.close);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    private void initOkBtn() {
        Dialog d = getDialog();
        View view = d.findViewById(R.id.ok);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    private void initTextView() {
        Dialog d = getDialog();
        TextView textView = (TextView)d.findViewById(R.id.acquired_mile);
        textView.setText(getMessage());
    }

    private void initBackground() {
        Dialog d = getDialog();
        d.findViewById(R.id.dialog_background_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Returning true consumes every touch on the base layout, so taps on the dialog body are
        // not passed up to parent views.
        d.findViewById(R.id.dialog_base_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The string resource must contain one conversion that accepts a long; the default locale
     * decides how the digits are formatted.
     */
    private String getMessage() {
        long mile = getLinkageMile();
        String message = getString(R.string.mile_acquired_mile);
        return String.format(Locale.getDefault(), message, mile);
    }

    /**
     * A missing arguments bundle and a missing key both give 0.
     */
    private long getLinkageMile() {
        Bundle arg = getArguments();
        if (arg == null) {
            return 0;
        }
        return arg.getLong(KEY_LINKAGE_MILE, 0);
    }

    /**
     * All three tap handlers end up here, so the Gu.sendEvent call always runs before dismiss().
     */
    private void dismissDialog() {
        Gu.sendEvent(getContext(), "POPUP", "click", "GETMILE");
        dismiss();
    }
}
