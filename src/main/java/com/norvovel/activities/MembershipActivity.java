/*
 * Shows the member screen: a barcode decoded from a cached base64 string, a close button and the
 * member id laid out one character per cell. setCreateCommands drives the setup in order: it sets
 * the title font, fills the images and id, then raises the window to full brightness. When no
 * cached barcode decodes, a network request is started; its callback shows the barcode if one can
 * then be decoded, and otherwise closes the screen, as it also does on failure.
 */
package com.norvovel.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.comkicks.Kick_getAccessToken;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MembershipActivity extends BaseActivityNoTitleBar {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.image_membership_barcode)
    ImageButton mImageBarcode;

    @BindView(R.id.linear_membership_id)
    LinearLayout linearMembership;

    @BindView(R.id.text_membership_title)
    TextView textMemberTitle;

    private boolean isLightOn = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_membership;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {

        Logger.d(Popinfo.getPopinfoId(this));
        textMemberTitle.setTypeface(Memory.getGUFontRegular(this));
        setImages();

        lighterScreen();

        Gu.sendScreen(this, "MEMBER", 1, Popinfo.getPopinfoId(this));

    }

    private void setImages() {
        // A null bitmap counts as "no cached barcode", so the network fetch runs instead of
        // showing an empty button.
        Bitmap imageBarode = ImageUtilities.loadBitmapFromBase64(Memory.getBarcodeBase64(this));
        if (imageBarode != null) {
            mImageBarcode.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(imageBarode, this, Memory.getRatioImageBarcode()));

        } else {
            // getBarcode returns before the request completes, so the close button and member id
            // below are set while the barcode may still be loading.
            getBarcode();
        }


        btnClose.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.close_white_2x, this, Memory.getRatioMemberClose()));
        setMembershipId();
    }

    private void setMembershipId() {

        String id = Memory.getMemberId(this);
        Logger.d("member_id : " + id);

        // Width 0 with weight 1 splits the row evenly, e.g. an 8-character id gives 8 equal cells;
        // an empty id adds no views.
        int width = 0;
        int padding = (int) getResources().getDimension(R.dimen.text_padding_extra_small);

        for (int i = 0; i < id.length(); i++) {

            TextView textView = new TextView(this);
            // Each cell holds one char of the id string.
            textView.setText(id.substring(i, i + 1));
            textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
            // Colour is set after setTextAppearance because the appearance style can also set a
            // text colour, which this call overrides.
            textView.setTextColor(getResources().getColor(android.R.color.black));
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Memory.getGUFontRegular(this));
            textView.setPadding(0, padding, 0, padding);

            linearMembership.addView(textView);
        }
    }

    private void lighterScreen() {

        // The flag makes the brightness change run once per activity instance.
        if (isLightOn == false) {

            isLightOn = true;

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 1f is the maximum value; it applies to this window's attributes only.
            lp.screenBrightness = 1f;
            getWindow().setAttributes(lp);
        }
    }

    private void getBarcode() {

        boolean needRetry = true;

        Kick_getAccessToken.getAccessTokenListener accessTokenListener = new Kick_getAccessToken.getAccessTokenListener() {

            @Override
            public void success(int recCode) {

                // The success callback reads the barcode back from Memory rather than from a
                // parameter; if it still fails to decode, the screen closes.
                Bitmap imageBarode = ImageUtilities.loadBitmapFromBase64(Memory.getBarcodeBase64(MembershipActivity.this));
                if (imageBarode != null) {
                    mImageBarcode.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(imageBarode, MembershipActivity.this, Memory.getRatioImageBarcode()));

                } else {
                    finish();
                }

            }

            @Override
            public void failed(VolleyError error, int recCode) {
                // Any request failure closes the screen.
                finish();
            }
        };

        new Kick_getAccessToken();
        Logger.d("Kick_1003(BarCode)");
        // needRetry is always true here and is passed straight through; the simple class name goes
        // along as the caller tag.
        Kick_getAccessToken.startRly1003_getBarcode(this, getClass().getSimpleName(), accessTokenListener, needRetry);

    }

    @OnClick(R.id.btn_close)
    void onClickBtnClose() {
        finish();
    }

}
