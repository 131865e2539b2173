/*
 * Builds a login-attach URL that carries the stored access token, but only when the given URL's
 * path exactly matches the account-link-complete path. For any other path, toUrlString returns
 * null.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.net.Uri;

import com.norvovel.caches.Memory;

public class LinkageUrl {
    private final Context mContext;
    private final Uri mUri;

    public LinkageUrl(Context context, String url) {
        mContext = context;
        mUri = Uri.parse(url);
    }

    private boolean isValid() {
        String path = mUri.getPath();
        // This is an exact string match, so a trailing slash or different letter case fails. A URL
        // with no path makes getPath return null, which is also rejected.
        return path != null && path.equals("/jp/ja/account/link/complete");
    }

    public String toUrlString() {
        if (!isValid())
            return null;

        return Uri.parse("https://app.example/view/2.0/gds/login_attach")
                .buildUpon()
                .appendQueryParameter("access_token", Memory.getAccessToken(mContext))
                .build()
                .toString();
    }
}
