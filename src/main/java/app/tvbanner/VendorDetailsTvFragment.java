/*
 * Shows one vendor's details on a TV screen (name, privacy notice and a consent checkbox) and
 * drives them with focus and D-pad keys. Before the view is created, the caller must set
 * vendorData and callback, because onCreateView and onKey use them without null checks.
 * onCreateView loads the shared ConsentSession from vendorData, fills the texts, sets the checkbox
 * from the "consent" field and paints the theme colors. The focus handler swaps the two focusable
 * views between theme colors and focus colors, and the key handler toggles consent, opens the
 * privacy notice or reports navigation events to callback.
 */
package app.tvbanner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.norvovel.R;

import app.payment3.CheckedChangeListener;

import org.json.JSONObject;

public class VendorDetailsTvFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {
    public Context context;
    public RelativeLayout detailsLayout;
    public CardView consentCard;
    public LinearLayout consentLayout, itemsLayout;
    public TextView vendorName, privacyNoticeText, consentLabel;
    public CheckBox consentCheckBox;
    // False while the checkbox state is set from the vendor data, true when the user toggles it.
    public boolean isConsentToggledByUser = true;
    public app.tvconsent.ConsentSession vendorInfo;
    public app.tvdata.TvPreferenceData themeConfig;
    /**
     * Background color for the unfocused state, computed once in onCreateView and used again
     * whenever focus leaves a view.
     */
    public String themeColor;
    public TvNavigationListener callback;
    public ScrollView scrollView;
    public OTPublishersHeadlessSDK sdk;
    public com.lansano.otpublishers.headless.Internal.Event.a_2 consentEvents;
    /**
     * Vendor JSON supplied by the caller, and it must be set before onCreateView runs; only its
     * integer "consent" field is read here, where 1 means checked and anything else, including a
     * missing field, means unchecked.
     */
    public JSONObject vendorData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater2 = layoutInflater;
        // When b_2.x is true for the context, inflation uses an AppCompat light theme wrapper
        // instead of the caller's inflater.
        if (com.lansano.otpublishers.headless.Internal.b_2.x(context)) {
            layoutInflater2 = layoutInflater2.cloneInContext(
                    new androidx.appcompat.view.ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar)
            );
        }
        View view = layoutInflater2.inflate(R.layout.ot_vendor_details_tv_fragment, container, false);

        vendorInfo = app.tvconsent.ConsentSession.getInstance();
        vendorName = view.findViewById(R.id.vendor_name_tv);
        privacyNoticeText = view.findViewById(R.id.vendors_privacy_notice_tv);
        detailsLayout = view.findViewById(R.id.vd_linearLyt_tv);
        consentCard = view.findViewById(R.id.tv_vd_card_consent);
        consentLayout = view.findViewById(R.id.vd_consent_lyt);
        itemsLayout = view.findViewById(R.id.vd_li_lyt);
        consentLabel = view.findViewById(R.id.vd_consent_label_tv);
        consentCheckBox = view.findViewById(R.id.tv_vd_consent_cb);
        scrollView = view.findViewById(R.id.bg_main);

        // The listener is given this fragment, which gives it access to the isConsentToggledByUser
        // flag.
        consentCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        // Only the consent card and the privacy notice get these listeners, so onKey and
        // onFocusChange only ever see those two views.
        consentCard.setOnKeyListener(this);
        consentCard.setOnFocusChangeListener(this);
        privacyNoticeText.setOnKeyListener(this);
        privacyNoticeText.setOnFocusChangeListener(this);

        itemsLayout.setVisibility(View.GONE);
        // The session must be initialized before the next lines read its vendorName and
        // privacyNoticeText.
        vendorInfo.initialize(vendorData, "google");


        themeConfig = app.tvdata.TvPreferenceData.getInstance();
        scrollView.setSmoothScrollingEnabled(true);
        vendorName.setText(vendorInfo.vendorName);
        privacyNoticeText.setText(vendorInfo.privacyNoticeText);
        consentLabel.setText(themeConfig.getConsentLabel(false));

        consentCard.setVisibility(View.VISIBLE);
        // Cleared before the programmatic setChecked, so the check-change listener sees a state
        // loaded from data rather than a user toggle.
        isConsentToggledByUser = false;
        boolean isChecked = vendorData.optInt("consent") == 1;
        consentCheckBox.setChecked(isChecked);


        // Every color string passes through Color.parseColor, which throws
        // IllegalArgumentException if the theme holds an unparseable value.
        themeColor = com.lansano.otpublishers.headless.UI.Helper.d_2.c(themeConfig.getBackgroundColor());
        String textColor = themeConfig.getTextColor();
        vendorName.setTextColor(Color.parseColor(textColor));
        privacyNoticeText.setTextColor(Color.parseColor(textColor));
        detailsLayout.setBackgroundColor(Color.parseColor(themeConfig.getBackgroundColor()));
        consentCard.setCardElevation(1f);
        // Paints the unfocused state, which onFocusChange restores with these same two values.
        applyColorScheme(textColor, themeColor);

        return view;
    }

    /**
     * Focuses the privacy notice when it exists and b_2.o returns false for its text; otherwise it
     * falls back to the consent card, if present.
     */
    public final void requestInitialFocus() {
        if (privacyNoticeText != null && !com.lansano.otpublishers.headless.Internal.b_2.o(privacyNoticeText.getText().toString())) {
            privacyNoticeText.requestFocus();
        } else if (consentCard != null) {
            consentCard.requestFocus();
        }
    }

    public final void applyColorScheme(@NonNull String textColor, @NonNull String backgroundColor) {
        // The checked state and the empty default state both map to textColor, so the box tint
        // stays the same whether it is checked or not.
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(consentCheckBox, new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{Color.parseColor(textColor), Color.parseColor(textColor)}));
        consentLabel.setTextColor(Color.parseColor(textColor));
        consentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.tv_vd_card_consent) {
            if (hasFocus) {
                // Fields j and i of uiProperty.y serve as the focused text and background colors,
                // and the card is raised from elevation 1 to 6.
                com.lansano.otpublishers.headless.UI.UIProperty.d_2 topFocusLabels = themeConfig.uiProperty.y;
                applyColorScheme(topFocusLabels.j, topFocusLabels.i);
                consentCard.setCardElevation(6f);
            } else {
                applyColorScheme(themeConfig.getTextColor(), themeColor);
                consentCard.setCardElevation(1f);
            }
        }
        if (view.getId() == R.id.vendors_privacy_notice_tv) {
            if (hasFocus) {
                com.lansano.otpublishers.headless.UI.UIProperty.d_2 focusVendorConfig = themeConfig.uiProperty.y;
                privacyNoticeText.setBackgroundColor(Color.parseColor(focusVendorConfig.i));
                privacyNoticeText.setTextColor(Color.parseColor(focusVendorConfig.j));
            } else {
                privacyNoticeText.setBackgroundColor(Color.parseColor(themeColor));
                privacyNoticeText.setTextColor(Color.parseColor(themeConfig.getTextColor()));
            }
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (view.getId() == R.id.tv_vd_card_consent && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keyCode, event) == 21) {
            // Set before toggling so the listener treats this change as the user's; the checkbox
            // simply flips, for example checked to unchecked.
            isConsentToggledByUser = true;
            consentCheckBox.setChecked(!consentCheckBox.isChecked());
        }
        if (view.getId() == R.id.vendors_privacy_notice_tv && com.lansano.otpublishers.headless.UI.Helper.d_2.a(keyCode, event) == 21) {
            // Passes the URL, the notice text and the same focus color set used in onFocusChange.
            com.lansano.otpublishers.headless.UI.Helper.d_2.e(requireActivity(), vendorInfo.privacyNoticeUrl, vendorInfo.privacyNoticeText, themeConfig.uiProperty.y);
        }

        // Navigation event 23 is sent once, when Back is released.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            callback.onNavigationEvent(23);
        }

        // Only this case consumes the key; every other path, including the toggle and Back cases,
        // returns false and leaves the event to default handling.
        if (com.lansano.otpublishers.headless.UI.Helper.d_2.a(keyCode, event) == 24) {
            callback.onNavigationEvent(24);
            return true;
        }
        return false;
    }
}
