// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.UrlOpener (vendor SDK, not served): opens a URL in
// the app that handles it.
package jp.quavalor.popinfo.sdk.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {
    public static void open(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PLog.e(e);
        }
    }
}
