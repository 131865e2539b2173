/*
 * Lets the user supply a barcode in one of three ways: a camera scan, a typed number or a pick
 * from scan history. A typed or picked code goes back to the caller as an activity result. Three
 * tab buttons switch which frame is visible. Each switch swaps the button icons, recolors the
 * labels and pauses or resumes the shared CaptureManager, so the camera runs only on the camera
 * tab. Typed codes are checked through ZxingController before returning, while history picks
 * return at once; both leave through finishActivityForResult, which puts the code and its source
 * type into the "entryBarcode" extra.
 */
package com.norvovel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.adapters.BarcodeHistoryAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.scan.HttpGetScanBarcodeConversion;
import com.norvovel.scan.HttpGetScanBarcodeConversionResp;
import com.norvovel.scan.ScanHistory;
import com.norvovel.scan.ZxingController;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.KeyboardUtils;

import jp.quavalor.popinfo.sdk.Popinfo;

public class BarcodeQRActivity extends BaseActivity {
    @BindView(R.id.detectable_layout)
    RelativeLayout keyLayout;
    @BindView(R.id.zxing_qrcode_scanner)
    DecoratedBarcodeView qrScannerView;
    @BindView(R.id.relative_footer_barcode)
    RelativeLayout relativeFotter;
    @BindView(R.id.zxing_barcodde_frame)
    ImageView imageFrame;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_camera)
    ImageButton btnCamera;
    @BindView(R.id.btn_keyboard)
    ImageButton btnKeyboard;
    @BindView(R.id.btn_history)
    ImageButton btnHistory;
    @BindView(R.id.frame_camera)
    RelativeLayout frameCamera;
    @BindView(R.id.frame_keyboard)
    RelativeLayout frameKeyboard;
    @BindView(R.id.frame_history)
    RelativeLayout frameHistory;
    @BindView(R.id.tv_title_barcodescan)
    TextView textTitleBarcode;
    @BindView(R.id.text_camera)
    TextView textCamera;
    @BindView(R.id.text_keyboard)
    TextView textKeyboard;
    @BindView(R.id.text_history)
    TextView textHistory;
    @BindView(R.id.text_input_barcode)
    EditText editText;
    @BindView(R.id.list_barcode)
    RecyclerView listBarcode;
    @BindView(R.id.text_no_history)
    TextView textNoHistory;
    @BindView(R.id.frame_history_content)
    RelativeLayout frameHistoryContent;
    /**
     * Created in initData and filled in setListView, so it must exist before setListView runs; its
     * click listener is how the history tab closes the screen.
     */
    BarcodeHistoryAdapter historyAdapter;

    /**
     * Null until setCreateCommands builds it, yet onResume, onPause, onDestroy and
     * onSaveInstanceState all dereference it, so it must be built before any of them run.
     */
    private CaptureManager capture;

    @Override
    protected int getLayoutResource() {
        // A caller can pass another layout id under "KEY_QR_LAYOUT", otherwise activity_qr_barcode
        // is used; any replacement layout must still contain every id bound by the @BindView
        // fields, because each lookup is required.
        return getIntent().getIntExtra("KEY_QR_LAYOUT", R.layout.activity_qr_barcode);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        historyAdapter = new BarcodeHistoryAdapter(this);
        // The initial icons mark the camera tab active, and this is the same Gu.sendScreen call
        // with "CAMERA" that onClickCamera makes when that tab is reopened.
        Gu.sendScreen(BarcodeQRActivity.this, "CAMERA", 1, Popinfo.getPopinfoId(BarcodeQRActivity.this));

    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {
        // Icons are scaled by height ratios read from Memory; the first set marks camera active
        // and keyboard and history normal, the same state onClickCamera restores.
        ImageUtilities.resizeDrawableFromHeight(R.mipmap.close_white_2x, this, Memory.getRatioMemberClose(), btnClose);
        ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_camera_active, this, Memory.getRatioBarcodeButtons(), btnCamera);
        ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_keyboard_normal, this, Memory.getRatioBarcodeButtons(), btnKeyboard);
        ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_history_normal, this, Memory.getRatioBarcodeButtons(), btnHistory);
        // The CaptureManager reads its options from the launching intent and any saved state, then
        // decode() starts decoding on qrScannerView; scanned results are handled by CaptureManager
        // itself, not by finishActivityForResult.
        capture = new CaptureManager(this, qrScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        setEditTextSettings();
        setListView();

        // Pushes the history content down by 30% of the screen height, e.g. a 1920 px tall screen
        // gives a top margin of 576 px; the params object is changed in place rather than
        // replaced.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameHistoryContent.getLayoutParams();
        layoutParams.topMargin = (int) ((float) ImageUtilities.getHeightPixels(mContext) * 0.3f);
    }

    /**
     * Listviewをセットする
     */
    private void setListView() {
        // 履歴があるかどうかで表示を変える
        if (Memory.isExistScanHistory(this)) {
            // With saved history the empty-state text is hidden and the list shown; the else
            // branch does the reverse and never attaches the adapter or the click listener.
            textNoHistory.setVisibility(View.GONE);
            listBarcode.setVisibility(View.VISIBLE);
            historyAdapter.setDataList();
            // 幅高さは全て同じサイズ
            listBarcode.setHasFixedSize(true);
            listBarcode.setLayoutManager(new LinearLayoutManager(this));
            listBarcode.setAdapter(historyAdapter);
            historyAdapter.setOnItemClickListener(new BarcodeHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ScanHistory scanHistory) {
                    // key値　タイプ　(1:キーボード履歴、2:QRコード履歴)
                    String keyString = String.format("%s|%s", scanHistory.getBarcode(), 2);
                    // A picked row returns its code tagged with type 2, e.g. "4901234567894|2",
                    // without the server check that typed codes go through.
                    finishActivityForResult(keyString);
                }
            });
        } else {
            textNoHistory.setVisibility(View.VISIBLE);
            listBarcode.setVisibility(View.GONE);
        }
    }

    private void setEditTextSettings() {
        // Sets the raw input type without changing the text transformation, and drops font padding
        // so the large entry text sits tight in its box.
        editText.setRawInputType(2);
        editText.setIncludeFontPadding(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: an empty field uses the hint text size and any content
                // uses the entry size, so clearing the field switches back to the hint size.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension((s.length() < 1) ? R.dimen.textsize_input_barcode_hint:R.dimen.textsize_enter_barcode));
                // A length above 12, i.e. the 13th digit of a code such as "4901234567894", sends
                // the trimmed text for checking; each further edit while the length stays above 12
                // sends again.
                if (s.length() > 12) {
                    String barcode = editText.getText().toString().trim();
                    sendRequest(barcode);
                }
            }
        });
    }

    /**
     * リクエストを送る
     */
    private void sendRequest(String barcode) {
        // Only on success does the screen close, with the code tagged type 1, e.g.
        // "4901234567894|1"; on failure an OK-only error dialog is shown and the typed text stays
        // in the field.
        ZxingController.sendRequestForKeyboard(BarcodeQRActivity.this, barcode, new HttpGetScanBarcodeConversion.Listener() {
            @Override
            public void onSuccess(HttpGetScanBarcodeConversionResp success) {
                // key値　タイプ　(1:キーボード履歴、2:QRコード履歴)
                String keyString = String.format("%s|%s", barcode, 1);
                finishActivityForResult(keyString);
            }

            @Override
            public void onFailure() {
                DialogUtils.showOnlyMessage_OK(BarcodeQRActivity.this, getResources().getString(R.string.alert_barcode_scan_error));
            }
        });
    }

    /**
     * ActivityをfinishしてResultを返す
     */
    private void finishActivityForResult(String keyString) {
        // Puts the "code|type" string under "entryBarcode" with RESULT_OK; the value after the "|"
        // tells a typed code (1) from a history pick (2), and finish() then applies this screen's
        // exit animation.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("entryBarcode", keyString);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 戻るボタン
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back releases the scan sound before the default handling runs; other keys pass
            // straight through.
            ZxingController.releaseScanSound();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview follows the activity lifecycle through the capture manager; the tab
        // handlers also pause and resume it directly when the camera frame is hidden or shown.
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
    public void finish() {
        // The result paths and the close button all go through this override, so each leaves with
        // pull_out_below and no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.pull_out_below);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the capture manager store its own state so initializeFromIntent can restore it from
        // savedInstanceState after recreation.
        capture.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_close)
    void onClickActionbar_left() {
        // Releases the scan sound, then closes without setting a result, so the caller receives
        // RESULT_CANCELED.
        ZxingController.releaseScanSound();
        finish();
    }

    @OnClick(R.id.btn_camera)
    void onClickCamera() {
        // The visibility guard makes a tap on the tab already open do nothing; camera mode alone
        // shows the footer and uses white content over the preview, hides the soft keyboard and
        // resumes capture.
        if (frameCamera.getVisibility() != View.VISIBLE) {
            Gu.sendScreen(this, "CAMERA", 1, Popinfo.getPopinfoId(this));
            frameCamera.setVisibility(View.VISIBLE);
            relativeFotter.setVisibility(View.VISIBLE);
            frameKeyboard.setVisibility(View.GONE);
            frameHistory.setVisibility(View.GONE);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_camera_active,
                    this, Memory.getRatioBarcodeButtons(),
                    btnCamera);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_keyboard_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnKeyboard);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_history_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnHistory);
            changeContentColor(false);
            KeyboardUtils.hide(BarcodeQRActivity.this, editText);
            capture.onResume();
        }
    }

    @OnClick(R.id.btn_keyboard)
    void onClickKeyboard() {
        // Typed entry hides the camera frame and footer, marks the keyboard icon active, turns
        // content blue on the white background and opens the soft keyboard on editText;
        // capture.onPause stops the camera while it is hidden.
        if (frameKeyboard.getVisibility() != View.VISIBLE) {
            Gu.sendScreen(this, "CAMERA_INPUT", 1, Popinfo.getPopinfoId(this));
            frameCamera.setVisibility(View.GONE);
            relativeFotter.setVisibility(View.GONE);
            frameKeyboard.setVisibility(View.VISIBLE);
            frameHistory.setVisibility(View.GONE);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_camera_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnCamera);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_keyboard_active,
                    this, Memory.getRatioBarcodeButtons(),
                    btnKeyboard);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_history_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnHistory);
            changeContentColor(true);
            KeyboardUtils.show(BarcodeQRActivity.this, editText, 100);
            capture.onPause();
        }
    }

    @OnClick(R.id.btn_history)
    void onClickHistory() {
        // History mode shows the list prepared in setListView, hides the soft keyboard and pauses
        // capture like the keyboard tab.
        if (frameHistory.getVisibility() != View.VISIBLE) {
            Gu.sendScreen(this, "CAMERA_HISTORY", 1, Popinfo.getPopinfoId(this));
            frameCamera.setVisibility(View.GONE);
            relativeFotter.setVisibility(View.GONE);
            frameKeyboard.setVisibility(View.GONE);
            frameHistory.setVisibility(View.VISIBLE);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_camera_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnCamera);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_keyboard_normal,
                    this, Memory.getRatioBarcodeButtons(),
                    btnKeyboard);
            ImageUtilities.resizeDrawableFromHeight(R.mipmap.reader_btn_history_active,
                    this, Memory.getRatioBarcodeButtons(),
                    btnHistory);
            changeContentColor(true);
            KeyboardUtils.hide(BarcodeQRActivity.this, editText);
            capture.onPause();
        }
    }

    /**
     * 背景別に文字、アイコンの色を変更する
     */
    private void changeContentColor(boolean isWhite) {
        // isWhite means a white background, so the close icon and all four labels turn blue;
        // otherwise they are white to read over the camera preview, and the close icon keeps the
        // ratio used at start.
        ImageUtilities.resizeDrawableFromHeight(isWhite ? R.mipmap.close_blue : R.mipmap.close_white_2x,
                this, Memory.getRatioMemberClose(),
                btnClose);
        textTitleBarcode.setTextColor(ContextCompat.getColor(this, isWhite ? R.color.barcord_blue : android.R.color.white));
        textCamera.setTextColor(ContextCompat.getColor(this, isWhite ? R.color.barcord_blue : android.R.color.white));
        textKeyboard.setTextColor(ContextCompat.getColor(this, isWhite ? R.color.barcord_blue : android.R.color.white));
        textHistory.setTextColor(ContextCompat.getColor(this, isWhite ? R.color.barcord_blue : android.R.color.white));
    }
}
