package app.tvdata;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;

/**
 * The consent state behind the TV screens, read from the consent SDK.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public OTPublishersHeadlessSDK sdk;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) instance = new ConsentManager();
        return instance;
    }

    public void init(Context context) {
        sdk = new OTPublishersHeadlessSDK(context);
    }

    /** 1 once the user has saved a consent choice, 0 before. */
    public int getConsentState(Context context) {
        return new OTPublishersHeadlessSDK(context).shouldShowBanner() ? 0 : 1;
    }

    /** Whether the parent category holds consent. */
    public boolean isParentConsented(String parentId, OTPublishersHeadlessSDK sdk) throws JSONException {
        return sdk.getConsentStatusForGroupId(parentId) == 1;
    }
}
