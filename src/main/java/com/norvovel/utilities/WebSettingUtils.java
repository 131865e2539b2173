package com.norvovel.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view settings shared by the web screens, and the app's version name.
 */
public class WebSettingUtils {
    /** Added to the web view's own user agent, so the site can tell the app from a browser. */
    private static final String USER_AGENT_APP = "GUApp";

    /** The app's version name, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("getVersionName", e);
            return "";
        }
    }

    public static void setCustomUserAgent(WebView webView, Context context) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + USER_AGENT_APP + "/"
                + getVersionName(context));
    }
}
