// Stand-in for the consent SDK's OTCustomConfigurator (renamed OneTrust headless SDK, not served): maps a URL onto
// the app's proxy domain; with no proxy domain configured the URL stays as it is.
package com.lansano.otpublishers.headless.Public.DataModel;

public final class OTCustomConfigurator {
    private OTCustomConfigurator() {}

    public static String getProxyDomainURLString(OTProxyType type) {
        return type.getUrl().toString();
    }
}
