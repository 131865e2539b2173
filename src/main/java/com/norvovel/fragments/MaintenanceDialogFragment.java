/*
 * Shows a full-screen, untitled dialog built entirely from its argument Bundle, which callers
 * assemble with BundleBuilder and pass to newInstance. onCreateDialog reads the type, title,
 * message, up to two buttons with optional colors and a barcode flag, then logs a screen view
 * named after the type. Each button click logs an event, passes its link to the Listener and
 * resets brightness. When the barcode card is shown, tapping its brightness view sets the host
 * activity's window to full brightness, and a button click or onPause restores the default.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.ImageUtilities;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MaintenanceDialogFragment extends DialogFragment {
    private static final String KEY_DIALOG_TYPE = "dialog_type";
    /**
     * The type only chooses which analytics screen and event names are sent. DIALOG_TYPE_OPTIONAL
     * sends neither, and any other value matches no case in either switch.
     */
    public static final int DIALOG_TYPE_FORCE = 0;
    public static final int DIALOG_TYPE_OPTIONAL = 1;
    public static final int DIALOG_TYPE_MAINTENANCE = 2;
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BARCODE = "barcode_display";
    private static final String KEY_BTN_TITLE_1 = "btn_title1";
    private static final String KEY_BTN_LINK_1 = "btn_link1";
    private static final String KEY_BTN_TEXT_COLOR_1 = "btn_text_color1";
    private static final String KEY_BTN_BACKGROUND_COLOR_1 = "btn_background_color1";
    private static final String KEY_BTN_BORDER_COLOR_1 = "btn_border_color1";
    private static final String KEY_BTN_TITLE_2 = "btn_title2";
    private static final String KEY_BTN_LINK_2 = "btn_link2";
    private static final String KEY_BTN_TEXT_COLOR_2 = "btn_text_color2";
    private static final String KEY_BTN_BACKGROUND_COLOR_2 = "btn_background_color2";
    private static final String KEY_BTN_BORDER_COLOR_2 = "btn_border_color2";
    /**
     * Set only through newInstance and may be null; clicks then still log and reset brightness.
     */
    private Listener mListener;
    /**
     * Assigned in onCreateDialog and read by the view setup and the click handlers, so none of
     * them may run before it is set.
     */
    private Context mContext;

    /**
     * The listener is held only in a field and is not saved in the arguments. A fragment recreated
     * by the system after a configuration change therefore has a null mListener, and a button
     * click then only restores brightness.
     */
    public static MaintenanceDialogFragment newInstance(Bundle args, Listener listener) {
        MaintenanceDialogFragment fragment = new MaintenanceDialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * A null Bundle and an absent key both yield 0, which equals DIALOG_TYPE_FORCE, so a fragment
     * without a type behaves as a forced update.
     */
    private static int acquireRequiredInt(Bundle args, String key) {
        return args != null ? args.getInt(key) : 0;
    }

    /**
     * Yields an empty string only for a null Bundle; an absent key in a present Bundle yields null
     * from getString.
     */
    private static String acquireRequiredString(Bundle args, String key) {
        return args != null ? args.getString(key) : "";
    }

    /**
     * Returns null for an absent key so an unset color can be told apart from a stored 0. The
     * builder's color setters skip null values and leave the key absent.
     */
    private static Integer acquireNotRequiredInt(Bundle args, String key) {
        return args != null && args.containsKey(key) ? args.getInt(key) : null;
    }

    private static String acquireNotRequiredString(Bundle args, String key) {
        return args != null && args.containsKey(key) ? args.getString(key) : null;
    }

    /**
     * An absent key or a null Bundle means false, so the barcode card stays off unless
     * setBarcodeDisplay(true) was called.
     */
    private static boolean acquireNotRequiredBoolean(Bundle args, String key) {
        return args != null && args.containsKey(key) && args.getBoolean(key);
    }

    private int getDialogType() {
        return acquireRequiredInt(getArguments(), KEY_DIALOG_TYPE);
    }

    private String getTitle() {
        return acquireRequiredString(getArguments(), KEY_TITLE);
    }

    private String getMessage() {
        return acquireRequiredString(getArguments(), KEY_MESSAGE);
    }

    private boolean getBarcodeDisplay() {
        return acquireNotRequiredBoolean(getArguments(), KEY_BARCODE);
    }

    private String getBtnTitle1() {
        return acquireNotRequiredString(getArguments(), KEY_BTN_TITLE_1);
    }

    private String getBtnLink1() {
        return acquireNotRequiredString(getArguments(), KEY_BTN_LINK_1);
    }

    private Integer getBtnTextColor1() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_TEXT_COLOR_1);
    }

    private Integer getBtnBackgroundColor1() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_BACKGROUND_COLOR_1);
    }

    private Integer getBtnBorderColor1() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_BORDER_COLOR_1);
    }

    private String getBtnTitle2() {
        return acquireNotRequiredString(getArguments(), KEY_BTN_TITLE_2);
    }

    private String getBtnLink2() {
        return acquireNotRequiredString(getArguments(), KEY_BTN_LINK_2);
    }

    private Integer getBtnTextColor2() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_TEXT_COLOR_2);
    }

    private Integer getBtnBackgroundColor2() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_BACKGROUND_COLOR_2);
    }

    private Integer getBtnBorderColor2() {
        return acquireNotRequiredInt(getArguments(), KEY_BTN_BORDER_COLOR_2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = requireContext();
        Dialog dialog = new Dialog(mContext, R.style.Theme_MyDialogV21);
        final Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must come before setContentView, or the platform throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.white)));
        }
        dialog.setContentView(R.layout.maintenance_dialog);

        if (window != null) {
            // Set after the content is in place so that the window fills the screen in both
            // directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // DialogFragment later copies its own cancelable flag onto the dialog, so this
        // fragment-level false, not the dialog call below, decides whether back or outside touches
        // dismiss it.
        setCancelable(false);

        dialog.setCancelable(true);
        initButton(dialog);
        initTitle(dialog);
        initMessage(dialog);
        if (getBarcodeDisplay()) {
            initBarcodeView(dialog);
        }

        // A screen view is logged each time the dialog is created, including recreation after a
        // configuration change.
        switch (getDialogType()) {
            case DIALOG_TYPE_FORCE:
                Gu.sendScreen(mContext, "FORCEUPDATE", 1, Popinfo.getPopinfoId(mContext));
                break;
            case DIALOG_TYPE_OPTIONAL:
                // 未対応
                break;
            case DIALOG_TYPE_MAINTENANCE:
                Gu.sendScreen(mContext, "MAINTENANCE", 1, Popinfo.getPopinfoId(mContext));
                break;
        }

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the host window's brightness whenever the host pauses, so a brightened screen
        // does not stay bright after the user leaves.
        setScreenBrightness(false);
    }

    private void initButton(Dialog dialog) {
        // With no first title, no button is set up and both containers keep their layout
        // visibility. A second button on its own is never shown.
        if (getBtnTitle1() == null) {
            return;
        }
        if (getBtnTitle2() == null) {
            initSingleButton(dialog);
        } else {
            initDoubleButton(dialog);
        }
    }

    private void initSingleButton(Dialog dialog) {
        TextView textViewSingle = (TextView) dialog.findViewById(R.id.link_single);
        View linearLayoutDouble = dialog.findViewById(R.id.link_double);
        // Only button 1's values are used, in the single full-width view.
        linearLayoutDouble.setVisibility(View.GONE);
        textViewSingle.setVisibility(View.VISIBLE);
        createButton(textViewSingle, getBtnTitle1(), getBtnLink1(), getBtnTextColor1(), getBtnBackgroundColor1(), getBtnBorderColor1(), "BUTTON1");
    }

    private void initDoubleButton(Dialog dialog) {
        TextView textViewSingle = (TextView) dialog.findViewById(R.id.link_single);
        View linearLayoutDouble = dialog.findViewById(R.id.link_double);
        textViewSingle.setVisibility(View.GONE);
        linearLayoutDouble.setVisibility(View.VISIBLE);
        // Button 1 goes on the left and button 2 on the right, each with its own colors and
        // analytics label.
        TextView textViewLeft = (TextView) dialog.findViewById(R.id.link_left);
        createButton(textViewLeft, getBtnTitle1(), getBtnLink1(), getBtnTextColor1(), getBtnBackgroundColor1(), getBtnBorderColor1(), "BUTTON1");
        TextView textViewRight = (TextView) dialog.findViewById(R.id.link_right);
        createButton(textViewRight, getBtnTitle2(), getBtnLink2(), getBtnTextColor2(), getBtnBackgroundColor2(), getBtnBorderColor2(), "BUTTON2");
    }

    private void createButton(TextView textView, String title, final String link, Integer textColor, Integer backgroundColor, Integer borderColor, final String analyticsEvent) {
        // On Android the separator is normally "\n". For a title such as "Update\nNow", indexOf
        // returns 6, which is above 0, so font padding is turned off. A separator at index 0 does
        // not count.
        final String insert = System.getProperty("line.separator");
        textView.setText(title);
        if (insert != null && title.indexOf(insert) > 0) {
            // 改行が含まれる場合は上下のパディングを無効にする
            textView.setIncludeFontPadding(false);
        }
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        // The layout's background must be a GradientDrawable for this cast to succeed. Colors left
        // null keep the drawable's own fill and stroke.
        final GradientDrawable darwable = (GradientDrawable) textView.getBackground();
        if (backgroundColor != null) {
            darwable.setColor(backgroundColor);
        }
        if (borderColor != null) {
            // The stroke width is 4 raw pixels and is not scaled for density.
            darwable.setStroke(4, borderColor);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read again from the arguments at click time, while the link and the
                // label are captured when the button is created.
                switch (getDialogType()) {
                    case DIALOG_TYPE_FORCE:
                        Gu.sendEvent(mContext, "FORCEUPDATE", "click", analyticsEvent);
                        break;
                    case DIALOG_TYPE_OPTIONAL:
                        // 未対応
                        break;
                    case DIALOG_TYPE_MAINTENANCE:
                        Gu.sendEvent(mContext, "MAINTENANCE", "click", analyticsEvent);
                        break;
                }
                onButtonClick(link);
            }
        });
    }

    private void onButtonClick(String link) {
        // The listener receives the raw link, which is null if setButton was given a null link.
        // Brightness is restored whether or not a listener exists.
        if (mListener != null) {
            mListener.onButtonClick(link);
        }
        setScreenBrightness(false);
    }

    private void initBrightness(Dialog dialog) {
        // Wired only from initBarcodeView, after a barcode bitmap has loaded.
        View textBrighterDisplay = dialog.findViewById(R.id.text_brighter_display);
        textBrighterDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBrightness();
            }
        });
    }

    private void onClickBrightness() {
        setScreenBrightness(true);
    }

    private void initTitle(Dialog dialog) {
        TextView textView = (TextView) dialog.findViewById(R.id.maintenance_dialog_title);
        textView.setText(getTitle());
    }

    private void initMessage(Dialog dialog) {
        TextView textView = (TextView) dialog.findViewById(R.id.maintenance_dialog_message);
        textView.setText(getMessage());
    }

    private void initBarcodeView(Dialog dialog) {
        final Bitmap bmpBarcode = ImageUtilities.loadBitmapFromBase64(Memory.getBarcodeBase64(mContext));
        // If the stored Base64 data yields no bitmap, the card area keeps its layout visibility
        // and the brightness view gets no click handler.
        if (bmpBarcode == null) {
            return;
        }
        View view = dialog.findViewById(R.id.relative_card_area);
        view.setVisibility(View.VISIBLE);

        // Screen width scaled by a stored ratio and truncated to int. For example, 1080 px times
        // 0.8 gives 864, which is applied to both the label and the barcode container.
        final int baseWidth = (int) (ImageUtilities.getWidthPixels(mContext) * Memory.getRatioImageMemberHeader());
        TextView textMembership = (TextView) dialog.findViewById(R.id.text_membership);
        textMembership.getLayoutParams().width = baseWidth;

        View relativeBarcode = dialog.findViewById(R.id.relative_barcode);
        relativeBarcode.getLayoutParams().width = baseWidth;

        final float ratio = Memory.getRatioImageBarcode();
        ImageView imageBarcode = (ImageView) dialog.findViewById(R.id.image_membership_barcode);
        // バーコード画像を高さの比率に合わせてリサイズする
        Bitmap resized = ImageUtilities.resizeDrawableFromHeight(bmpBarcode, mContext, ratio);
        imageBarcode.setImageBitmap(resized);

        // Each digit cell takes the width of the original bitmap, not the resized one.
        int baseMemberLength = bmpBarcode.getWidth();
        String memberId = Memory.getMemberId(mContext);
        // One TextView is appended per character, so an ID of "1234" adds four cells. A null ID
        // throws here.
        for (int i = 0; i < memberId.length(); i++) {
            initMemberIdTextView(dialog, baseMemberLength, memberId.substring(i, i + 1));
        }

        initBrightness(dialog);
    }

    private void initMemberIdTextView(Dialog dialog, int baseMemberLength, String text) {
        // The dimension is in pixels and is truncated to int. It is used for top and bottom
        // padding only.
        int padding = (int) mContext.getResources().getDimension(R.dimen.text_padding_extra_small);

        TextView textView = new TextView(mContext);
        textView.setText(text);
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Small);
        textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        // Starts as a weighted zero-width cell. The width is replaced below by the fixed cell
        // width, while the weight of 1 stays.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Memory.getGUFontRegular(mContext));
        // 上下のパディングを無効にする
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, padding, 0, padding);

        textView.getLayoutParams().width = baseMemberLength;

        // Cells are appended on every call, so the row collects one cell per character across the
        // loop.
        ViewGroup linearLayout = (ViewGroup) dialog.findViewById(R.id.linear_membership_id);
        linearLayout.addView(textView);
    }

    private void setScreenBrightness(Boolean isBright) {
        // Changes the host activity's window, not the dialog's, so the setting lasts beyond the
        // dialog until it is reset. requireActivity throws if the fragment is detached.
        Window window = requireActivity().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 1.0 forces full brightness, and -1 hands control back to the user's or the system's
        // setting.
        layoutParams.screenBrightness = isBright ? 1.f : -1.f;
        window.setAttributes(layoutParams);
    }

    /**
     * Receives the clicked button's link; the host implements it.
     */
    public interface Listener {
        void onButtonClick(String link);
    }

    public static class BundleBuilder {
        /**
         * Keys are written only by the setters that are called. build returns this same instance,
         * so a later setter call changes a Bundle that was already handed out.
         */
        private final Bundle args = new Bundle();

        /**
         * Type, title and message are always stored, so a built Bundle never falls back to the
         * empty-string or zero defaults.
         */
        public BundleBuilder(int dialogType, @NonNull String title, @NonNull String message) {
            args.putInt(KEY_DIALOG_TYPE, dialogType);
            args.putString(KEY_TITLE, title);
            args.putString(KEY_MESSAGE, message);
        }

        public BundleBuilder setBarcodeDisplay(boolean barcodeDisplay) {
            args.putBoolean(KEY_BARCODE, barcodeDisplay);
            return this;
        }

        /**
         * Stores both strings even when they are null. A null title reads back as null: for button
         * 1 this suppresses all buttons, and for button 2 it selects the single layout.
         */
        public BundleBuilder setButton1(String title, String link) {
            args.putString(KEY_BTN_TITLE_1, title);
            args.putString(KEY_BTN_LINK_1, link);
            return this;
        }

        public BundleBuilder setButtonTextColor1(Integer textColor) {
            // A null color leaves the key absent, so the button keeps its drawable's own color.
            // The same holds for every color setter below.
            if (textColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_TEXT_COLOR_1, textColor);
            return this;
        }

        public BundleBuilder setButtonBackgroundColor1(Integer backgroundColor) {
            if (backgroundColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_BACKGROUND_COLOR_1, backgroundColor);
            return this;
        }

        public BundleBuilder setButtonBorderColor1(Integer borderColor) {
            if (borderColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_BORDER_COLOR_1, borderColor);
            return this;
        }

        public BundleBuilder setButton2(String title, String link) {
            args.putString(KEY_BTN_TITLE_2, title);
            args.putString(KEY_BTN_LINK_2, link);
            return this;
        }

        public BundleBuilder setButtonTextColor2(Integer textColor) {
            if (textColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_TEXT_COLOR_2, textColor);
            return this;
        }

        public BundleBuilder setButtonBackgroundColor2(Integer backgroundColor) {
            if (backgroundColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_BACKGROUND_COLOR_2, backgroundColor);
            return this;
        }

        public BundleBuilder setButtonBorderColor2(Integer borderColor) {
            if (borderColor == null) {
                return this;
            }
            args.putInt(KEY_BTN_BORDER_COLOR_2, borderColor);
            return this;
        }

        public Bundle build() {
            return args;
        }
    }
}
