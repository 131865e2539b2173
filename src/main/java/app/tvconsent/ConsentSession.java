package app.tvconsent;

import org.json.JSONObject;

/**
 * The vendor shown on the TV vendor details page: its name and privacy notice, read from the
 * vendor's JSON by initialize.
 */
public final class ConsentSession {
    private static ConsentSession instance;

    public String vendorListType;
    public String vendorName;
    public String privacyNoticeText;
    public String privacyNoticeUrl;

    public static synchronized ConsentSession getInstance() {
        if (instance == null) instance = new ConsentSession();
        return instance;
    }

    public void initialize(JSONObject vendor, String vendorListType) {
        this.vendorListType = vendorListType;
        vendorName = vendor.optString("name");
        privacyNoticeUrl = vendor.optString("policyUrl");
        privacyNoticeText = privacyNoticeUrl.isEmpty() ? "" : "Privacy Notice";
    }
}
