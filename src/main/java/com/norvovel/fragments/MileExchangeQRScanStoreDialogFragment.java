/*
 * Shows the matched store name in a titleless dialog with an OK button and reports the user's
 * confirmation. A screen-view event is sent when the fragment is created. Tapping OK first
 * notifies the listener given to newInstance, then dismisses the dialog.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;

import java.lang.ref.WeakReference;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileExchangeQRScanStoreDialogFragment extends DialogFragment {

    private static final String KEY_STORE_NAME = "store_name";

    static MileExchangeQRScanStoreDialogFragment newInstance(String storeName, Listener listener) {
        final MileExchangeQRScanStoreDialogFragment fragment =
                new MileExchangeQRScanStoreDialogFragment();
        fragment.setArguments(newArg(storeName));
        fragment.setListener(listener);
        return fragment;
    }

    private static Bundle newArg(String storeName) {
        final Bundle args = new Bundle();
        args.putString(KEY_STORE_NAME, storeName);
        return args;
    }

    private static String getStoreName(Bundle args) {
        // Missing arguments yield an empty string, so the text view shows nothing rather than
        // failing.
        return args != null ? args.getString(KEY_STORE_NAME) : "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(getContext(), "MEMBER_QR_OK", 1, Popinfo.getPopinfoId(getContext()));
        setStyle(STYLE_NO_TITLE, R.style.Theme_MileExchangeQRScanStoreDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mile_exchange_qr_scan_store_dialog, null, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are looked up through getDialog() only after the super call, because that call is
        // where the DialogFragment base sets this view as the dialog's content.
        super.onActivityCreated(savedInstanceState);
        initOkBtn();
        initTextView();
    }

    private void initOkBtn() {
        getDialog().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the caller can push its next screen while
                // this dialog is still showing.
                callback();
                dismiss();
            }
        });
    }

    private void initTextView() {
        ((TextView) getDialog().findViewById(R.id.text2))
                .setText(getStoreName(getArguments()));
    }

    /**
     * Held weakly so this dialog does not keep its caller alive; the caller must keep its own
     * strong reference or the callback is lost. It stays null until setListener runs.
     */
    private WeakReference<Listener> mListener = null;

    void setListener(Listener listener) {
        mListener = new WeakReference<>(listener);
    }

    Listener getListener() {
        return mListener != null ? mListener.get() : null;
    }

    /**
     * Does nothing when no listener was set or it has been collected, and OK still dismisses the
     * dialog in that case.
     */
    private void callback() {
        if (getListener() == null) {
            return;
        }
        getListener().onDismiss();
    }

    interface Listener {
        void onDismiss();
    }
}
