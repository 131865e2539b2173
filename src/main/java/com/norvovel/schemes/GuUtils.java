package com.norvovel.schemes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.norvovel.utilities.Logger;

/**
 * Helpers of the scheme handling: which web pages belong to the shop (they open inside the app),
 * and the hand-offs to the phone, mail and LINE apps.
 */
public class GuUtils {

    /** Hosts of the shop's own web pages; their subdomains count too. */
    private static final String[] GU_HOSTS = {
            "www.shop.example",
            "shop.example",
            "www.store.example",
            "www.apparel-shop.example"
    };

    /**
     * True for an http or https URL on one of the shop's hosts.
     */
    public static boolean isGuURL(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equals(scheme) || "https".equals(scheme))) {
            return false;
        }
        for (String guHost : GU_HOSTS) {
            if (host.equals(guHost) || host.endsWith("." + guHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the GPS provider is on in the device settings.
     */
    public static boolean isGPSSettingOn(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the dialer with the number of a tel: link.
     */
    public static void KickTel(Context context, Uri telNumberUrl) {
        Intent intent = new Intent(Intent.ACTION_DIAL, telNumberUrl);
        startActivity(context, intent);
    }

    /**
     * Opens a mail app addressed to the given address (or mailto: link).
     */
    public static void sendInquiryMail(Context context, String address) {
        String mailto = (address != null && address.startsWith("mailto:")) ? address : "mailto:" + address;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
        startActivity(context, intent);
    }

    /**
     * Hands a LINE link to the LINE app.
     */
    public static void openLine(Context context, String urlLine) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLine));
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d("no app for " + intent.getData());
        }
    }
}
