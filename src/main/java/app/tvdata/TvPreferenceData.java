package app.tvdata;

import android.content.Context;

import com.lansano.otpublishers.headless.UI.UIProperty.TvUIProperty;

/**
 * The TV preference center's look, also used by its vendor and purpose pages: background and text
 * colours, the consent labels and the focused look of items (uiProperty.y).
 */
public final class TvPreferenceData {
    private static TvPreferenceData instance;

    public TvUIProperty uiProperty = new TvUIProperty();
    public Context context;

    public static synchronized TvPreferenceData getInstance() {
        if (instance == null) instance = new TvPreferenceData();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getConsentLabel(boolean legitimateInterest) {
        return legitimateInterest ? "Legitimate Interest" : "Consent";
    }

    public String getBackgroundColor() {
        return uiProperty.a;
    }

    public String getTextColor() {
        return uiProperty.e.c;
    }
}
