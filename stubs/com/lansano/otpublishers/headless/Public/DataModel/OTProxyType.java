// Stand-in for the consent SDK's OTProxyType (renamed OneTrust headless SDK, not served): a URL the SDK may fetch
// through the app's proxy domain, by kind.
package com.lansano.otpublishers.headless.Public.DataModel;

import java.net.URL;

public abstract class OTProxyType {
    private final URL url;

    protected OTProxyType(URL url) { this.url = url; }

    public URL getUrl() { return url; }

    public static final class BannerLogo extends OTProxyType {
        public BannerLogo(URL url) { super(url); }
    }
}
