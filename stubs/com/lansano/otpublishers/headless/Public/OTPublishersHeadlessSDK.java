// Stand-in for the consent SDK (com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK, renamed
// OneTrust headless SDK, not served). The consent state is kept for real in the app's SharedPreferences, so a
// new instance over the same storage reads back a saved choice. While no choice is saved, setupUI puts the banner
// over the activity's content (its two buttons, "Allow All" and "Reject All") and tells the listener it is shown;
// a button does what saveConsent does (store the choice for every category, then the click, hide and dismiss
// callbacks). As in the SDK, addEventListener sets the one listener the SDK reports to.
package com.lansano.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    /** Interaction types saveConsent takes, as the SDK's banner and preference center name them. */
    public static final String BANNER_ALLOW_ALL = "Banner - Allow All";
    public static final String BANNER_REJECT_ALL = "Banner - Reject All";

    private static final String PREFS = "OTT_DEFAULT_USER";
    private static final String KEY_SAVED = "consent_saved";
    private static final String[] GROUPS = {"C0001", "C0002", "C0003", "C0004", "C0005"};

    private final SharedPreferences prefs;
    private OTEventListener listener;
    private LinearLayout banner;
    private final OTVendorUtils vendorUtils = new OTVendorUtils(); // part account

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addEventListener(OTEventListener listener) {
        this.listener = listener;
    }

    private List<OTEventListener> listeners() {
        List<OTEventListener> all = new ArrayList<>();
        if (listener != null) all.add(listener);
        return all;
    }

    /** The banner is due until a choice has been saved. */
    public boolean shouldShowBanner() {
        return !prefs.getBoolean(KEY_SAVED, false);
    }

    public void setupUI(Activity activity, int uiType) {
        if (!shouldShowBanner()) return;
        if (banner != null && banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
        LinearLayout banner = new LinearLayout(activity);
        this.banner = banner;
        banner.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("We use cookies to improve your experience.");
        banner.addView(text);
        for (String choice : new String[]{BANNER_ALLOW_ALL, BANNER_REJECT_ALL}) {
            Button button = new Button(activity);
            button.setText(choice.substring("Banner - ".length()));
            button.setOnClickListener(v -> {
                ((ViewGroup) banner.getParent()).removeView(banner);
                saveConsent(choice);
            });
            banner.addView(button);
        }
        activity.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        OTUIDisplayReason reason = new OTUIDisplayReason(101, OTUIDisplayReason.getResponseMessage(101));
        for (OTEventListener l : listeners()) l.onShowBanner(reason);
    }

    /** 1 accepted, 0 rejected, -1 no choice saved for that category. */
    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt("group_" + groupId, -1);
    }

    /** The saved choice as the script a web view runs so its page reads the same consent ("" before a choice). */
    public String getOTConsentJSForWebView() {
        if (shouldShowBanner()) return "";
        StringBuilder groups = new StringBuilder();
        for (String group : GROUPS) {
            if (groups.length() > 0) groups.append(',');
            groups.append(group).append(':').append(getConsentStatusForGroupId(group));
        }
        return "var OTExternalConsent = {\"groups\":\"" + groups + "\"};";
    }

    public String getCurrentActiveProfile() {
        return prefs.getString("active_profile", "");
    }

    /** What the banner's buttons do: store the choice (strictly necessary stays on), then notify. */
    public void saveConsent(String interactionType) {
        boolean accept = BANNER_ALLOW_ALL.equals(interactionType);
        SharedPreferences.Editor editor = prefs.edit();
        for (String group : GROUPS) {
            editor.putInt("group_" + group, accept || "C0001".equals(group) ? 1 : 0);
        }
        editor.putBoolean(KEY_SAVED, true).commit();
        for (OTEventListener l : listeners()) {
            if (accept) l.onBannerClickedAcceptAll(); else l.onBannerClickedRejectAll();
            l.onHideBanner();
            l.allSDKViewsDismissed(interactionType);
        }
    }

    // The consent toggles of the vendor and purpose screens.
    /** Stores one vendor's consent in the given vendor list ("general", "google", ...): 1 given, 0 withdrawn. */
    public void updateVendorConsent(String vendorListMode, String vendorId, boolean consent) {
        prefs.edit().putInt("vendor_" + vendorListMode + "_" + vendorId, consent ? 1 : 0).commit();
    }

    /** Stores one category's legitimate-interest state: 1 on, 0 off. */
    public void updatePurposeLegitInterest(String groupId, boolean legitInterest) {
        prefs.edit().putInt("li_" + groupId, legitInterest ? 1 : 0).commit();
    }

    // The vendor list helper of the TV vendor list.
    public OTVendorUtils getOtVendorUtils() {
        return vendorUtils;
    }
}
