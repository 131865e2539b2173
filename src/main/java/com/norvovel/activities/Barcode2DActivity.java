package com.norvovel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.scan.ZxingController;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * Capture screen of the menu's barcode scan (IntentIntegrator.setCaptureActivity): the camera
 * decodes a barcode, or the user types its number; either goes back to the caller as the scan
 * result (Intents.Scan.RESULT).
 */
public class Barcode2DActivity extends BaseActivity {
    RelativeLayout keyLayout;
    DecoratedBarcodeView barcodeScannerView;
    EditText editText;
    RelativeLayout relativeFotter;
    ImageView imageFrame;
    ImageButton btnClose;

    private CaptureManager capture;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_barcode_2d;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Gu.sendScreen(this, "CAMERA", 1, Popinfo.getPopinfoId(this));
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {
        // The CaptureManager hands a decoded barcode back to the caller as the activity result.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ZxingController.releaseScanSound();
        }
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    void onClickActionbar_left() {
        ZxingController.releaseScanSound();
        finish();
    }

    /**
     * A typed barcode number is returned as a scan result, the same as one the camera decoded.
     */
    void onClickEnterBarcode() {
        String barcode = editText.getText().toString().trim();
        if (barcode.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intents.Scan.ACTION);
        intent.putExtra(Intents.Scan.RESULT, barcode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
