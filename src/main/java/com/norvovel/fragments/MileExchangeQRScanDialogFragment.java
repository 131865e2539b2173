/*
 * Dialog that scans a QR code with the camera through a DecoratedBarcodeView set to decode a
 * single QR code. onActivityCreated wires the close, Back and manual-input actions, sets up the
 * scanner, registers a focus listener that re-arms it, and asks for the camera permission when it
 * is missing. The scanner runs between onResume and onPause only while the permission is granted.
 * A decoded text plays a sound, goes to the listener's onQRScanCompleted and pauses the scanner;
 * the input button calls onInputSelected and dismisses; close and Back call onDismiss and dismiss.
 */
package com.norvovel.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.service.MediaService;
import com.norvovel.utilities.DialogUtils;

import java.util.List;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileExchangeQRScanDialogFragment extends DialogFragment {

    interface Listener {
        void onDismiss();
        void onInputSelected();
        void onQRScanCompleted(String result);
    }

    @SuppressWarnings("all")
    private static int REQUEST_CODE_PERMISSION_CAMERA = 1;

    static MileExchangeQRScanDialogFragment newInstance(Listener listener) {
        MileExchangeQRScanDialogFragment fragment = new MileExchangeQRScanDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private DecoratedBarcodeView mQRView;
    private Listener mListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(getContext(), "MEMBER_QR_SCAN", 1, Popinfo.getPopinfoId(getContext()));
        this.setStyle(
                STYLE_NO_TITLE,
                R.style.Theme_MileExchangeQRScanDialog
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mile_exchange_qr_scan_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.initBackKeyListener();
        this.initCloseBtn();
        this.initInputBtn();
        this.initQRView();
        this.initRescanOnFocus();
        this.requestPermissionIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without the camera permission the scanner is never resumed, and nothing restarts it
        // until the next onResume or until the dialog gets the focus back.
        if (!this.checkPermission()) {
            return;
        }
        this.resumeScanning();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Empty results, as when the request is interrupted, count as a denial; a grant
                // returns without starting the scanner here.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    return;
                }
                // The alert takes the window focus; when it closes, the focus listener re-checks
                // the permission and starts nothing while it is still denied.
                this.showPermissionErrorDialog();
                break;
            default:
                break;
        }
    }

    private void requestPermissionIfNeeded() {
        if (this.checkPermission()) {
            return;
        }

        this.requestPermissions(
                new String[] {
                        Manifest.permission.CAMERA
                }, REQUEST_CODE_PERMISSION_CAMERA
        );
    }

    @SuppressLint("NewApi")
    private boolean checkPermission() {
        //Android 6.0未満は、マニフェストに許可設定すれば OK
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        //コンテキストがなければ許可済みとみなす
        if (this.getContext() == null) {
            return true;
        }

        // Context.checkSelfPermission exists only from API 23, which the version check above
        // guarantees; hence the lint suppression.
        int check = this.getContext().checkSelfPermission(Manifest.permission.CAMERA);
        return check == PackageManager.PERMISSION_GRANTED;
    }

    private void showPermissionErrorDialog() {
        String title = this.getString(R.string.mile_exchange_barcode_scan_permmison_error_title);
        String text = this.getString(R.string.mile_exchange_barcode_scan_permmison_error_text);
        DialogUtils.showSimpleAlert_OK(this.getContext(), title, text);
    }

    private void playScanSound() {
        if (this.getActivity() == null) {
            return;
        }

        Intent intent = new Intent(this.getActivity(), MediaService.class);
        // The sound to play is named only by this extra; the service is started without waiting
        // for it.
        intent.putExtra("play_sound", "scan");
        this.getActivity().startService(intent);
    }

    private void initBackKeyListener() {
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    MileExchangeQRScanDialogFragment.this.goPrev();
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
                MileExchangeQRScanDialogFragment.this.goPrev();
            }
        });
    }

    private void initInputBtn() {
        Dialog dialog = this.getDialog();
        View btn = dialog.findViewById(R.id.qr_input_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MileExchangeQRScanDialogFragment.this.goToInput();
            }
        });
    }

    private void initQRView() {
        this.mQRView = this.getDialog().findViewById(R.id.zxing_qr_scanner);
        // decodeSingle delivers one result and then stops decoding, so each new scan needs this
        // set-up again. A null text is dropped without reaching the listener.
        mQRView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String QRData = result.getText();
                if (QRData == null) {
                    return;
                }

                MileExchangeQRScanDialogFragment.this.goNext(QRData);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

        // IntentIntegrator only builds an intent holding the scanner settings: QR codes only,
        // orientation not locked and the library beep off, since playScanSound plays its own
        // sound.
        Intent intent = new IntentIntegrator(
                getActivity()
        ).setOrientationLocked(
                false
        ).setDesiredBarcodeFormats(
                "QR_CODE"
        ).setBeepEnabled(
                false
        ).createScanIntent();
        this.mQRView.initializeFromIntent(intent);
    }

    /**
     * A scan result pauses the scanner and spends its single decode; when the dialog gets the focus
     * back (an alert over it, such as an unknown code's, has closed) the scanner is set up again.
     */
    private void initRescanOnFocus() {
        this.getDialog().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(
                new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        // The permission is re-checked so that regaining focus after the denial
                        // alert does not start the camera.
                        if (hasFocus && MileExchangeQRScanDialogFragment.this.checkPermission()) {
                            // Each focus gain re-registers the single decode and reapplies the
                            // intent settings before resuming.
                            MileExchangeQRScanDialogFragment.this.initQRView();
                            MileExchangeQRScanDialogFragment.this.resumeScanning();
                        }
                    }
                });
    }

    private void resumeScanning() {
        // Guards calls made before initQRView has found the view.
        if (this.mQRView == null) {
            return;
        }
        this.mQRView.resume();
    }

    private void pauseScanning() {
        if (this.mQRView == null) {
            return;
        }
        this.mQRView.pause();
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    private void goPrev() {
        // With no listener the dialog is not dismissed either, so close and Back do nothing.
        if (mListener == null) {
            return;
        }
        mListener.onDismiss();
        this.dismiss();
    }

    private void goNext(String inputText) {
        if (mListener == null) {
            return;
        }
        // The sound plays before the listener runs; scanning is paused afterwards, but the dialog
        // stays open and scans again once it gets the focus back (see initRescanOnFocus).
        this.playScanSound();

        mListener.onQRScanCompleted(inputText);
        // Pausing comes after the listener call, so the listener runs while the preview is still
        // live.
        this.pauseScanning();
    }

    private void goToInput() {
        if (mListener == null) {
            return;
        }
        // The listener is told before the dialog is dismissed, so the listener can open the input
        // screen first.
        mListener.onInputSelected();
        this.dismiss();
    }
}
