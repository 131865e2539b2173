// Stand-in for the consent SDK's event listener (com.lansano.otpublishers.headless.Public.OTEventListener,
// renamed OneTrust headless SDK, not served): the callbacks the app overrides, each a no-op by default.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public void onShowBanner(OTUIDisplayReason reason) {}
    public void onHideBanner() {}
    public void onBannerClickedAcceptAll() {}
    public void onBannerClickedRejectAll() {}
    public void onShowPreferenceCenter(OTUIDisplayReason reason) {}
    public void onHidePreferenceCenter() {}
    public void onPreferenceCenterAcceptAll() {}
    public void onPreferenceCenterRejectAll() {}
    public void onPreferenceCenterConfirmChoices() {}
    public void onShowVendorList() {}
    public void onHideVendorList() {}
    public void onVendorConfirmChoices() {}
    public void allSDKViewsDismissed(String interactionType) {}
    public void onVendorListVendorConsentChanged(String id, int status) {}
    public void onVendorListVendorLegitimateInterestChanged(String id, int status) {}
    public void onPreferenceCenterPurposeConsentChanged(String id, int status) {}
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String id, int status) {}
}
