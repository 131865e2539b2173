/*
 * Recognises the shop's own web URLs and hands phone, mail and other URLs to outside apps through
 * one shared start helper. That helper adds the new-task flag for a non-Activity context and only
 * logs when no app can take the intent. It also reports whether the GPS provider is switched on.
 */
package com.norvovel.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

/**
 * Shop URL check and the hand-offs to other apps (phone, mail, LINE), plus the GPS setting.
 */
public class GuUtils {
    /** Hosts (and their subdomains) of the shop's own pages. */
    private static final String[] GU_DOMAINS = {
            "www.apparel-shop.example",
            "www.store.example",
            "www.shop.example",
            "dorritor.com",
            "gu-global.com",
            "gu-japan.com"
    };

    /** True for an http(s) URL on one of the shop's own hosts. */
    public static boolean isGuURL(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // A URL with no host or with a scheme other than http or https is rejected, even when its
        // host is one of the shop's hosts.
        if (host == null || !("http".equals(scheme) || "https".equals(scheme))) {
            return false;
        }
        for (String domain : GU_DOMAINS) {
            // The dot is needed for a subdomain match: "m.gu-japan.com" matches, but
            // "mygu-japan.com" does not.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static void KickTel(Context context, Uri telUri) {
        start(context, new Intent(Intent.ACTION_DIAL, telUri));
    }

    public static void sendInquiryMail(Context context, String address) {
        // A bare address gets the mailto: prefix added, and an address that already has it is used
        // as it is.
        String mailto = address.startsWith("mailto:") ? address : "mailto:" + address;
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)));
    }

    public static void openLine(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Only the GPS provider is checked, so a device with network location alone reports false.
     */
    public static boolean isGPSSettingOn(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("no app for " + intent, e);
        }
    }
}
