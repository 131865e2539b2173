// Stand-in for the consent SDK's (renamed OneTrust headless SDK, not served) internal helper under its obfuscated
// name: w(value) tells whether a config value is set; i(...) loads a logo into an image view.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.widget.ImageView;

public final class w_2 {
    private w_2() {}

    public static boolean w(String value) {
        return !com.lansano.otpublishers.headless.Internal.b_2.o(value);
    }

    /** Shows the logo: the stand-in fetches nothing, so the placeholder drawable is shown. */
    public static void i(int placeholder, ImageView imageView, String proxyUrl, String url, String tag) {
        imageView.setImageResource(placeholder);
    }
}
