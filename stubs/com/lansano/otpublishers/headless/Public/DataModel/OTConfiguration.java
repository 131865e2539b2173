// Stand-in for the consent SDK's OTConfiguration (renamed OneTrust headless SDK, not served): the app's UI
// settings for the SDK's screens; here the preference center logo, which the app leaves unset.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.drawable.Drawable;

public class OTConfiguration {
    private Drawable pcLogo;

    public Drawable getPcLogo() { return pcLogo; }
}
