// Stand-in for the AppsFlyer SDK's consent data (com.appsflyer:af-android-sdk).
package com.appsflyer;

public final class AppsFlyerConsent {
    public final boolean isUserSubjectToGDPR;
    public final Boolean hasConsentForDataUsage;
    public final Boolean hasConsentForAdsPersonalization;

    private AppsFlyerConsent(boolean gdpr, Boolean dataUsage, Boolean adsPersonalization) {
        isUserSubjectToGDPR = gdpr;
        hasConsentForDataUsage = dataUsage;
        hasConsentForAdsPersonalization = adsPersonalization;
    }

    public static AppsFlyerConsent forGDPRUser(boolean hasConsentForDataUsage, boolean hasConsentForAdsPersonalization) {
        return new AppsFlyerConsent(true, hasConsentForDataUsage, hasConsentForAdsPersonalization);
    }

    public static AppsFlyerConsent forNonGDPRUser() {
        return new AppsFlyerConsent(false, null, null);
    }
}
