/*
 * Shows the first-time store-mode guide as a dialog without a title. The close button, the
 * background and the guide image all send a tap to dismissDialog. When a listener was given
 * through newInstance, the listener decides what happens next and must dismiss the dialog itself.
 * When there is no listener, the dialog closes on its own.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvovel.R;

public class ShopModeGuideDialogFragment extends DialogFragment {

    /**
     * Set only through newInstance and not saved; a dialog recreated by the system has no
     * listener, and a tap then just closes it in dismissDialog.
     */
    private DismissListener mlistener;

    public static ShopModeGuideDialogFragment newInstance(DismissListener listener) {
        ShopModeGuideDialogFragment fragment = new ShopModeGuideDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(DismissListener listener) {
        mlistener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ShopModeGuideDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopmode_guide_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views are looked up on getDialog() here, because the dialog has its content view by
        // this point in the lifecycle.
        super.onActivityCreated(savedInstanceState);
        initCloseBtn();
        initBackground();
        initImageView();
    }

    private void initCloseBtn() {
        getDialog().findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
    }

    private void initBackground() {
        getDialog().findViewById(R.id.dialog_background_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
    }

    private void initImageView() {
        ((ImageView) getDialog().findViewById(R.id.shop_guide))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
    }

    private void dismissDialog() {
        // With a listener, this method does not dismiss the dialog; in ShopModeFragment, the
        // listener calls dismiss after sending its request.
        if (mlistener == null) {
            dismiss();
            return;
        }
        mlistener.didGuideClose();
    }

    public interface DismissListener {
        void didGuideClose();
    }
}
