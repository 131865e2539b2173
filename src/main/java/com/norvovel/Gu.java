package com.norvovel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norvovel.caches.Analytics;
import com.norvovel.utilities.Logger;

/**
 * The older program's analytics facade: screens, events (with an optional custom dimension),
 * campaigns, e-commerce hits and Adjust events. No analytics service is reachable here, so each hit
 * is written to the log in one line.
 */
public class Gu {

    public static void sendScreen(Context context, String screenName) {
        Logger.d("GA screen:" + screenName);
    }

    public static void sendScreen(Context context, String screenName, int dimensionIndex, String dimensionValue) {
        Logger.d("GA screen:" + screenName + " cd" + dimensionIndex + "=" + dimensionValue);
    }

    public static void sendEvent(Context context, String category, String action, String label) {
        Logger.d("GA event:" + category + "/" + action + "/" + label);
    }

    public static void sendEvent(Context context, String category, String action, String label,
                                 int dimensionIndex, String dimensionValue) {
        Logger.d("GA event:" + category + "/" + action + "/" + label + " cd" + dimensionIndex + "=" + dimensionValue);
    }

    /** An event given as a query: category=..&action=..&label=.. */
    public static void sendEventWithCategory(Context context, String query) {
        Uri uri = Uri.parse("?" + (query == null ? "" : query));
        sendEvent(context, uri.getQueryParameter("category"), uri.getQueryParameter("action"),
                uri.getQueryParameter("label"));
    }

    /** A campaign hit from utm_* query parameters. */
    public static void sendCampaign(Context context, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Uri uri = Uri.parse("?" + query);
        Logger.d("GA campaign:" + uri.getQueryParameter(Analytics.UTM_PARAMETER_SOURCE) + "/"
                + uri.getQueryParameter(Analytics.UTM_PARAMETER_MEDIUM) + "/"
                + uri.getQueryParameter(Analytics.UTM_PARAMETER_CAMPAIGN));
    }

    public static void sendEcommerce(Context context, String query) {
        Logger.d("GA ecommerce:" + query);
    }

    public static void sendAdjustEvent(String token) {
        Logger.d("Adjust event:" + token);
    }
}
