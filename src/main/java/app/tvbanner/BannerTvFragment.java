/*
 * Builds and runs a TV consent banner: it inflates a fixed layout, styles its texts, buttons, logo
 * and QR code from the shared TvBannerData singleton, and reacts to remote-control focus and key
 * events. onCreateView does all setup in a fixed order: bind views, register this fragment as key
 * and focus listener, choose the button row, apply styles, pick the logo source, build the
 * optional QR code, then request initial focus. Focus changes restyle the affected control through
 * the apply* helpers. Key presses forward numbered actions to the TvConsentFragment in controller,
 * so that field must be assigned before any key arrives.
 */
package app.tvbanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tvdata.TvBannerData;
import com.lansano.otpublishers.headless.Internal.Helper.w_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator;
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils;
import com.norvovel.R;

import java.net.MalformedURLException;
import java.net.URL;

public class BannerTvFragment extends Fragment implements View.OnFocusChangeListener, View.OnKeyListener {

    public FragmentActivity activity;
    public Button partnersButton, acceptButton, rejectButton, vendorListButton, closeButton;
    public LinearLayout tvLayout, bottomButtonLayout, buttonLayout, qrCodeLayout;
    public TextView titleText, descriptionText, iabTitleText, iabDescText, adAfterTitleText, adAfterDpdText, adAfterDescText, qrCodeText;
    public ImageView closeImage, logoImage, qrCodeImage;
    /**
     * Assigned from outside this class; onKey dereferences it for every handled key, so it has to
     * be set before the banner receives input.
     */
    public TvConsentFragment controller;
    public TvBannerData bannerData;
    public View buttonDivider;
    /**
     * Chooses the initial focus at the end of onCreateView: 1 focuses the partners button, 2 the
     * vendor-list link, 0 (the default when no argument is given) walks the fallback chain, and
     * any other value requests no focus.
     */
    public int focusedButtonId;
    /**
     * Read only when choosing an offline logo; a null value leaves the logo view as the layout
     * defines it.
     */
    public OTConfiguration otConfiguration;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes, so fields set from outside, such as
        // controller and otConfiguration, survive recreation of the view.
        setRetainInstance(true);
        activity = requireActivity();
    }

    @Override
    public final View onCreateView(@androidx.annotation.NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the helper check passes, the inflater is cloned with an AppCompat light theme, so
        // the layout inflates under that theme instead of the activity's own.
        if (com.lansano.otpublishers.headless.Internal.b_2.x(activity))
            layoutInflater = layoutInflater.cloneInContext(
                    new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar));

        View v = layoutInflater.inflate(R.layout.ot_banner_tvfragment, viewGroup, false);

        acceptButton = v.findViewById(R.id.btn_accept_TV);
        rejectButton = v.findViewById(R.id.btn_reject_TV);
        partnersButton = v.findViewById(R.id.btn_mp_TV);
        titleText = v.findViewById(R.id.banner_title_tv);
        descriptionText = v.findViewById(R.id.banner_desc_tv);
        tvLayout = v.findViewById(R.id.banner_tv_layout);
        iabTitleText = v.findViewById(R.id.banner_iab_title_tv);
        iabDescText = v.findViewById(R.id.banner_iab_desc_tv);
        buttonDivider = v.findViewById(R.id.ot_tv_button_divider);
        closeImage = v.findViewById(R.id.tv_close_banner);
        logoImage = v.findViewById(R.id.ot_tv_banner_logo);
        adAfterDescText = v.findViewById(R.id.banner_ad_after_desc_tv);
        adAfterTitleText = v.findViewById(R.id.banner_ad_after_title_tv);
        adAfterDpdText = v.findViewById(R.id.banner_ad_after_dpd_tv);
        vendorListButton = v.findViewById(R.id.btn_VL_link_TV);
        closeButton = v.findViewById(R.id.tv_close_banner_text);
        bottomButtonLayout = v.findViewById(R.id.button_layout_bottom);
        buttonLayout = v.findViewById(R.id.button_layout);
        qrCodeLayout = v.findViewById(R.id.tv_qr_code_banner);
        qrCodeImage = v.findViewById(R.id.qrcode_img_tv_banner);
        qrCodeText = v.findViewById(R.id.tv_qr_code_text_banner);

        // Only key and focus listeners are attached, so presses reach onKey and focus moves reach
        // onFocusChange; the QR views get a key listener but no focus listener.
        acceptButton.setOnKeyListener(this);
        rejectButton.setOnKeyListener(this);
        partnersButton.setOnKeyListener(this);
        closeImage.setOnKeyListener(this);
        vendorListButton.setOnKeyListener(this);
        closeButton.setOnKeyListener(this);
        qrCodeImage.setOnKeyListener(this);
        qrCodeText.setOnKeyListener(this);

        acceptButton.setOnFocusChangeListener(this);
        rejectButton.setOnFocusChangeListener(this);
        partnersButton.setOnFocusChangeListener(this);
        vendorListButton.setOnFocusChangeListener(this);
        closeButton.setOnFocusChangeListener(this);
        closeImage.setOnFocusChangeListener(this);

        // Without this argument focusedButtonId keeps its default of 0, which selects the fallback
        // focus chain below.
        if (getArguments() != null && getArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButtonId = this.getArguments().getInt("OT_TV_FOCUSED_BTN");
        }

        bannerData = TvBannerData.getInstance();

        //Initial setup of other buttons and texts
        if (TvBannerData.getInstance().buttonLayoutPosition.equalsIgnoreCase("bottom")) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.GONE);
            // One params object is shared by all four buttons: each gets weight 1, vertical
            // centering and margins of 20 px left and 10 px right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.setMargins(20, 0, 10, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            // addView throws for a view that still has a parent, so buttonLayout is emptied before
            // its buttons are re-added to the bottom row.
            buttonLayout.removeAllViewsInLayout();
            bottomButtonLayout.addView(this.acceptButton,params);
            bottomButtonLayout.addView(rejectButton,params);
            bottomButtonLayout.addView(partnersButton,params);
            bottomButtonLayout.addView(vendorListButton,params);
        } else {
            bottomButtonLayout.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // Each TextView takes visibility, color and font settings from its own entry in
        // uiProperty.
        applyTextStyle(bannerData.uiProperty.c, titleText);
        applyTextStyle(bannerData.uiProperty.e, descriptionText);
        applyTextStyle(bannerData.uiProperty.d, iabTitleText);
        applyTextStyle(bannerData.uiProperty.f, iabDescText);

        com.lansano.otpublishers.headless.UI.UIProperty.b_2 adsManager = bannerData.uiProperty.g;
        // The extra text is shown only when both checks allow it; the position string picks its
        // slot, and any value other than "AfterTitle" or "AfterDPD" falls back to the slot after
        // the description.
        if (!com.lansano.otpublishers.headless.Internal.b_2.o(adsManager.e)
                && adsManager.a()) {
            switch (bannerData.additionalDescPosition) {
                case "AfterTitle":
                    applyAfterTextStyle(adAfterTitleText, adsManager);
                    break;
                case "AfterDPD":
                    applyAfterTextStyle(adAfterDpdText, adsManager);
                    break;
                default:
                    applyAfterTextStyle(adAfterDescText, adsManager);
            }
        }

        // Offline data, or offline data without a connection, shows the configured logo instead of loading one
        if (bannerData.uiProperty.n.b()) {
            boolean showConfiguredLogo = getOtPreferences(activity).getBoolean("OTT_LOAD_OFFLINE_DATA", false);
            if (!showConfiguredLogo && getOtPreferences(activity).getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active; that counts as
                // disconnected.
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                com.lansano.otpublishers.headless.Internal.Helper.a_2.x("isConnected = ", isConnected, 4, "NWUtils");
                showConfiguredLogo = !isConnected;
            }
            if (showConfiguredLogo) {
                if (otConfiguration != null && otConfiguration.getPcLogo() != null) {
                    logoImage.setImageDrawable(otConfiguration.getPcLogo());
                }
            } else {
                // In the online path the raw URL and its proxied form are both handed to w_2.i,
                // with ic_ot as the drawable id; the proxied form is null when the URL is
                // malformed.
                String url = bannerData.uiProperty.n.a();
                w_2.i(R.drawable.ic_ot,
                        logoImage, getPcLogoImageFromProxyOrCDN(url), url, "Banner");
            }
        }

        //Banner and button colors
        buttonDivider.setBackgroundColor(Color.parseColor(bannerData.uiProperty.e.c));
        // A null banner background falls back to white; the same fallback is repeated wherever the
        // background color is needed.
        String bgColor = bannerData.uiProperty.a != null ? bannerData.uiProperty.a : "#FFFFFF";

        tvLayout.setBackgroundColor(Color.parseColor(bgColor));
        bottomButtonLayout.setBackgroundColor(Color.parseColor(bgColor));

        com.lansano.otpublishers.headless.UI.Helper.d_2.f(bannerData.uiProperty.i, acceptButton);
        com.lansano.otpublishers.headless.UI.Helper.d_2.f(bannerData.uiProperty.j, rejectButton);
        com.lansano.otpublishers.headless.UI.Helper.d_2.f(bannerData.uiProperty.k, partnersButton);
        com.lansano.otpublishers.headless.UI.Helper.d_2.f(bannerData.vendorListLinkProperty, vendorListButton);

        com.lansano.otpublishers.headless.UI.Helper.a_2 s = bannerData.closeButtonConfig;
        // Paints the close icon in its unfocused state at startup, using the accept button's
        // property (uiProperty.i) as the style source, the same one onFocusChange passes later.
        applyCloseStyle(false, bannerData.uiProperty.i);
        // s.m and s.q are used directly as View visibility constants, and they also gate the last
        // two steps of the focus fallback chain.
        closeImage.setVisibility(s.m);

        //set close prompt
        if (!com.lansano.otpublishers.headless.Internal.b_2.o(s.a())) {
            closeButton.setText(s.a());
            // The close prompt is styled either as a button from s.p or as an underlined link;
            // onFocusChange makes the same choice again so focus styling matches the start state.
            if (w_2.w(s.p.h)) {
                com.lansano.otpublishers.headless.UI.Helper.d_2.f(s.p, closeButton);
            } else {
                String closePromptColor = s.c();
                applyLinkStyle(closeButton, closePromptColor);
            }
        }
        closeButton.setVisibility(s.q);

        //Add QR code if configured
        com.lansano.otpublishers.headless.UI.UIProperty.i_2 qrCodeProperty = bannerData.uiProperty.l;
        final String qrCodeUrl = qrCodeProperty.b;
        // All QR setup sits inside one try, so a failure is only logged and the view is still
        // returned; qrCodeLayout then keeps whatever visibility it had.
        try {
            // The QR block is shown only when all three checks pass, including a check that takes
            // the activity and the "OT_BANNER" key; otherwise the layout is hidden.
            if (w_2.w(qrCodeProperty.c)
                    && !com.lansano.otpublishers.headless.Internal.b_2.o(qrCodeUrl)
                    && com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.j(
                    requireActivity(), "OT_BANNER")) {
                qrCodeLayout.setVisibility(View.VISIBLE);
                FragmentActivity ctx = requireActivity();
                String backgroundColor = bannerData.uiProperty.a != null ? bannerData.uiProperty.a : "#FFFFFF";
                String primaryTextColor = bannerData.uiProperty.e.c;
                // The image is drawn with the banner background and the description text color, so
                // it matches the surrounding banner.
                OTQRCodeUtils.b(qrCodeUrl, ctx, backgroundColor, primaryTextColor, qrCodeImage, false);
                String qrText = qrCodeProperty.a.e;
                if (!com.lansano.otpublishers.headless.Internal.b_2.o(qrText)) qrCodeText.setText(qrText);

                if (!com.lansano.otpublishers.headless.Internal.b_2.o(bannerData.uiProperty.e.c))
                    qrCodeText.setTextColor(Color.parseColor(bannerData.uiProperty.e.c));
            } else {
                qrCodeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            OTLogger.a(Log.ERROR, "TV_BANNER", "setQRCodeIfConfigured() : " + e);
        }

        // Focus is requested only after every view is styled and placed, including views moved
        // into the bottom row.
        if (focusedButtonId == 1) {
            partnersButton.requestFocus();
        } else if (focusedButtonId == 2) {
            vendorListButton.requestFocus();
        } else if (focusedButtonId == 0) {

            // Fallback order: the first of accept, reject and partners whose property's d()
            // returns 0, then the close icon if visible, then the close text if visible; if none
            // qualifies, no focus is requested.
            if (bannerData.uiProperty.i.d() == 0) {
                acceptButton.requestFocus();
            } else if (bannerData.uiProperty.j.d() == 0) {
                rejectButton.requestFocus();
            } else if (bannerData.uiProperty.k.d() == 0) {
                partnersButton.requestFocus();
            } else if (s.m == View.VISIBLE) {
                closeImage.requestFocus();
            } else if (s.q == View.VISIBLE) {
                closeButton.requestFocus();
            }
        }

        return v;
    }

    /**
     * Reads the default preference file in private mode (0). When multi-profile mode is on, it
     * wraps that file in f_2 together with the active profile id, which is an empty string if none
     * is stored.
     */
    private static SharedPreferences getOtPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        if (sharedPreferences.getBoolean("OT_ENABLE_MULTI_PROFILE", false)) {
            return new com.lansano.otpublishers.headless.Internal.Preferences.f_2(context,
                    sharedPreferences, sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
        }
        return sharedPreferences;
    }

    /**
     * Builds a URL from the logo address and passes it to the proxy resolver; a malformed address
     * is logged and gives null instead of throwing.
     */
    private String getPcLogoImageFromProxyOrCDN(String url) {
        try {
            return OTCustomConfigurator.getProxyDomainURLString(new OTProxyType.BannerLogo(new URL(url)));
        } catch (MalformedURLException e) {
            OTLogger.a(Log.ERROR, "TV_BANNER", "Error while fetching Banner Logo using proxy" + e.getMessage());
            return null;
        }
    }

    /**
     * The text view is made visible and colored from c; the font step runs only when e is
     * non-null.
     */
    public final void applyAfterTextStyle(@androidx.annotation.NonNull TextView tv,
                                          @androidx.annotation.NonNull com.lansano.otpublishers.headless.UI.UIProperty.b_2 adsManager) {
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(Color.parseColor(adsManager.c));
        if (adsManager.e != null) {
            com.lansano.otpublishers.headless.UI.Helper.f_2.k(activity, tv, adsManager.e);
        }
    }

    /**
     * Visibility comes from the int field f, so the property can hide a text entirely.
     */
    public final void applyTextStyle(@androidx.annotation.NonNull com.lansano.otpublishers.headless.UI.UIProperty.b_2 tv, @androidx.annotation.NonNull TextView titleText) {
        titleText.setVisibility(tv.f);
        titleText.setTextColor(Color.parseColor(tv.c));
        com.lansano.otpublishers.headless.UI.Helper.f_2.k(activity, titleText, tv.e);
    }

    /**
     * The shape drawable is built first from both focus colors, the banner background and the
     * description text color. Focused: the background and glyph are tinted with i and j only when
     * both pass the check. Unfocused: the background takes the text color and the glyph takes the
     * banner background, which inverts the colors. The shape replaces the background only when d
     * passes the check.
     */
    public final void applyCloseStyle(boolean isFocused,
                                      com.lansano.otpublishers.headless.UI.UIProperty.d_2 closeStyleProperty) {
        String colorIOnFocusChange = closeStyleProperty.i;
        String colorKOnFocusChange = closeStyleProperty.k;

        String backgroundColor = bannerData.uiProperty.a != null ? bannerData.uiProperty.a : "#FFFFFF";

        GradientDrawable shapeDrawable = com.lansano.otpublishers.headless.UI.Helper.d_2.b(isFocused,
                colorKOnFocusChange, colorIOnFocusChange, backgroundColor, bannerData.uiProperty.e.c, closeImage);

        if (isFocused) {
            if (!com.lansano.otpublishers.headless.Internal.b_2.o(closeStyleProperty.i)
                    && !com.lansano.otpublishers.headless.Internal.b_2.o(closeStyleProperty.j)) {
                closeImage.getBackground().setTint(Color.parseColor(closeStyleProperty.i));
                closeImage.getDrawable().setTint(Color.parseColor(closeStyleProperty.j));
            }
        } else {
            closeImage.getBackground().setTint(Color.parseColor(bannerData.uiProperty.e.c));
            closeImage.getDrawable().setTint(Color.parseColor(bannerData.uiProperty.a != null ? bannerData.uiProperty.a : "#FFFFFF"));
        }
        if (!com.lansano.otpublishers.headless.Internal.b_2.o(closeStyleProperty.d))
            closeImage.setBackground(shapeDrawable);
    }

    /**
     * The text color changes only when colorHex passes the check; otherwise the current color
     * stays.
     */
    public final void applyLinkStyle(@androidx.annotation.NonNull final Button closeButton,
                                     final String colorHex) {
        if (!com.lansano.otpublishers.headless.Internal.b_2.o(colorHex)) {
            closeButton.setTextColor(Color.parseColor(colorHex));
        }

        // OR-ing in the underline flag keeps any existing paint flags; onFocusChange clears only
        // this bit with AND-NOT when the prompt gains focus.
        closeButton.setPaintFlags(closeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tinting the background with the banner color and dropping elevation makes the button
        // read as a plain text link.
        closeButton.getBackground().setTint(Color.parseColor(
                bannerData.uiProperty.a != null ? bannerData.uiProperty.a : "#FFFFFF"));
        closeButton.setElevation(0);
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        if (view.getId() == R.id.btn_accept_TV) {
            com.lansano.otpublishers.headless.UI.Helper.d_2.l(isFocused, acceptButton,
                    bannerData.uiProperty.i);
        }

        if (view.getId() == R.id.btn_reject_TV) {
            com.lansano.otpublishers.headless.UI.Helper.d_2.l(isFocused, rejectButton,
                    bannerData.uiProperty.j);
        }

        if (view.getId() == R.id.btn_mp_TV) {
            com.lansano.otpublishers.headless.UI.Helper.d_2.l(isFocused, partnersButton,
                    bannerData.uiProperty.k);
        }

        if (view.getId() == R.id.btn_VL_link_TV) {
            com.lansano.otpublishers.headless.UI.Helper.d_2.l(isFocused, vendorListButton,
                    bannerData.vendorListLinkProperty);
        }

        if (view.getId() == R.id.tv_close_banner_text) {
            com.lansano.otpublishers.headless.UI.UIProperty.d_2 closeBtnProperty =
                    bannerData.closeButtonConfig.p;
            if (w_2.w(closeBtnProperty.h)) {
                com.lansano.otpublishers.headless.UI.Helper.d_2.l(isFocused, closeButton,
                        closeBtnProperty);
            } else {
                Button closePrompt = closeButton;
                String closePromptColor = bannerData.closeButtonConfig.c();
                // On focus the prompt gets button styling without the underline; on blur
                // applyLinkStyle restores the link look and the underline.
                if (isFocused) {
                    com.lansano.otpublishers.headless.UI.Helper.d_2.l(true, closePrompt, closeBtnProperty);
                    closePrompt.setPaintFlags(closePrompt.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    applyLinkStyle(closePrompt, closePromptColor);
                }
            }
        }

        if (view.getId() == R.id.tv_close_banner) {
            applyCloseStyle(isFocused, bannerData.uiProperty.i);
        }
    }

    @Override
    public final boolean onKey(View view, int keycode, KeyEvent keyEvent) {

        if (view.getId() == R.id.btn_accept_TV
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            controller.handleAction(11);
        }
        if (view.getId() == R.id.btn_reject_TV
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            controller.handleAction(12);
        }
        if (view.getId() == R.id.btn_mp_TV
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // The partners button sends a display-reason event (code 210) to the controller's
            // listener before opening the preference center, and sets focused button 1 so focus
            // returns to the partners button when the banner is shown again.
            OTUIDisplayReason displayReason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
            com.lansano.otpublishers.headless.Internal.Event.b_2 uiEvent =
                    new com.lansano.otpublishers.headless.Internal.Event.b_2(5);
            uiEvent.f = displayReason;
            com.lansano.otpublishers.headless.UI.Helper.f_2.s(uiEvent, controller.eventListener);
            controller.showPreferenceCenter();
            controller.setFocusedButton(1);
        }
        if (view.getId() == R.id.tv_close_banner
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            controller.handleAction(13);
        }
        if (view.getId() == R.id.tv_close_banner_text
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            controller.handleAction(16);
        }
        if (view.getId() == R.id.btn_VL_link_TV
                && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keycode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            controller.handleAction(15);
        }
        // Always returning false leaves every key event unconsumed, so default handling such as
        // focus movement still runs after any action.
        return false;
    }
}
