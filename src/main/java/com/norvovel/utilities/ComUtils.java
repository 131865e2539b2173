package com.norvovel.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Connection state and version comparison helpers.
 */
public class ComUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The request could not reach the network at all. */
    public static boolean isNoConnection(VolleyError error) {
        return error instanceof NoConnectionError;
    }

    /** The request went out but no answer came back in time. */
    public static boolean isUnreachable(VolleyError error) {
        return error instanceof TimeoutError;
    }

    /**
     * Compares two dotted version names number by number ("4.10" is above "4.9"); a missing part
     * counts as 0. Negative, zero or positive like Comparable.
     */
    public static int versionCompare2(String version1, String version2) {
        String[] v1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] v2 = version2 == null ? new String[0] : version2.split("\\.");
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < v1.length ? parse(v1[i]) : 0;
            int n2 = i < v2.length ? parse(v2[i]) : 0;
            if (n1 != n2) {
                return Integer.compare(n1, n2);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
