/*
 * Dialog for typing a store code by hand when it is not scanned. The Next button is enabled only
 * while the text length exactly equals an integer resource, and it is re-evaluated by a
 * TextWatcher after each edit. The close button, the back button and the hardware Back key all go
 * to goPrev, which tells the listener, hides the keyboard and dismisses. Next hands the text to
 * the listener's onInputDone and leaves the dialog open. The listener is set by newInstance and
 * kept only in a field; while it is null, none of these actions does anything.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.utilities.KeyboardUtils;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileExchangeQRInputDialogFragment extends DialogFragment {

    interface Listener {
        void onDismiss();
        void onInputDone(String inputText);
    }

    /**
     * Runs after every edit, so typing, deleting and pasting all update the Next button.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an exact length match enables the button; one character short or one over
            // leaves it disabled.
            boolean isEnabled = MileExchangeQRInputDialogFragment.this.isNextBtnEnable(s.length());
            MileExchangeQRInputDialogFragment.this.setNextBtnEnabled(isEnabled);
        }
    };

    static MileExchangeQRInputDialogFragment newInstance(Listener listener) {
        MileExchangeQRInputDialogFragment fragment = new MileExchangeQRInputDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private Listener mListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(getContext(), "MEMBER_QR_INPUT", 1, Popinfo.getPopinfoId(getContext()));
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        this.setStyle(
                STYLE_NO_TITLE,
                R.style.Theme_MileExchangeQRInputDialog
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mile_exchange_qr_input_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These look views up through getDialog, which holds the inflated layout only after
        // super.onActivityCreated has set it as the dialog's content.
        this.initBackKeyListener();
        this.initCloseBtn();
        this.initPrevBtn();
        // initNextBtn disables the button before the watcher is attached, so it starts disabled
        // until the first edit.
        this.initNextBtn();
        this.initEditText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume, so the keyboard reappears when returning from the background.
        this.showKeyboard();
    }

    private void initBackKeyListener() {
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the key-up keeps the dialog's own Back cancel from running, so goPrev
                // is the only way Back closes it; key-down returns false and is left to the
                // default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    MileExchangeQRInputDialogFragment.this.goPrev();
                    return true;
                }
                return false;
            }
        });
    }

    private void initCloseBtn() {
        Dialog dialog = this.getDialog();
        View btn = dialog.findViewById(R.id.close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MileExchangeQRInputDialogFragment.this.goPrev();
            }
        });
    }

    private void initPrevBtn() {
        Dialog dialog = this.getDialog();
        View btn = dialog.findViewById(R.id.back);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MileExchangeQRInputDialogFragment.this.goPrev();
            }
        });
    }

    private void initNextBtn() {
        Dialog dialog = this.getDialog();
        Button btn = dialog.findViewById(R.id.nextBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on unchanged; the caller adds any prefix.
                String storeId = MileExchangeQRInputDialogFragment.this.getInputText();
                MileExchangeQRInputDialogFragment.this.goNext(storeId);
            }
        });
        this.setNextBtnEnabled(false);
    }

    private void initEditText() {
        EditText editText = (EditText) this.getDialog().findViewById(R.id.input);
        editText.addTextChangedListener(mTextWatcher);
        editText.requestFocus();
    }

    private String getInputText() {
        EditText editText = (EditText) this.getDialog().findViewById(R.id.input);
        // A null Editable gives null, which goNext ignores.
        return (editText.getText() != null) ? editText.getText().toString() : null;
    }

    private void showKeyboard() {
        if (this.getActivity() == null) {
            return;
        }
        EditText editText = (EditText) this.getDialog().findViewById(R.id.input);
        KeyboardUtils.show(this.getActivity(), editText);
    }

    private void hideKeyboard() {
        if (this.getActivity() == null) {
            return;
        }
        EditText editText = (EditText) this.getDialog().findViewById(R.id.input);
        KeyboardUtils.hide(this.getActivity(), editText);
    }

    private boolean isNextBtnEnable(int inputLength) {
        // Read from resources on each edit rather than cached.
        int maxInputNum = getResources().getInteger(R.integer.mile_exchange_qr_input_max);
        return (inputLength == maxInputNum);
    }

    private void setNextBtnEnabled(boolean enabled) {
        Dialog dialog = this.getDialog();
        Button btn = dialog.findViewById(R.id.nextBtn);
        btn.setEnabled(enabled);
        // Elevation and text colour follow the enabled state, so the disabled button looks flat
        // and grey.
        btn.setElevation((enabled) ? 16.0f : 0.0f);
        btn.setTextColor((enabled) ? ContextCompat.getColor(dialog.getContext(), R.color.white) : ContextCompat.getColor(dialog.getContext(), R.color.text_color_light_gray));
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    private void goPrev() {
        // With no listener the dialog is not dismissed either, so Back and close do nothing.
        if (mListener == null) {
            return;
        }
        // The listener is told before the keyboard is hidden and the dialog dismissed.
        mListener.onDismiss();
        this.hideKeyboard();
        this.dismiss();
    }

    private void goNext(String storeId) {
        if ((mListener == null) || (storeId == null)) {
            return;
        }
        // The dialog stays open; the listener's owner decides what happens next, such as showing
        // an error and letting the user retype.
        mListener.onInputDone(storeId);
    }
}
