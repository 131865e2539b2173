// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.api.ApiUrls (vendor SDK, not served): the SDK's server URLs
// are used as written.
package jp.quavalor.popinfo.sdk.api;

import android.content.Context;

public class ApiUrls {
    public static String resolve(Context context, String url) {
        return url;
    }
}
