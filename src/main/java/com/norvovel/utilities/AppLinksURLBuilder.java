package com.norvovel.utilities;

import android.net.Uri;

/**
 * Builds the page URL that an App Link opens in the app's web view: the link's own https URL.
 */
public class AppLinksURLBuilder {
    private final String mUrl;

    public AppLinksURLBuilder(String url) {
        mUrl = url;
    }

    public Uri build() {
        return Uri.parse(mUrl);
    }
}
