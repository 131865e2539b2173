package com.norvovel.utilities;

import android.content.Context;

import com.norvovel.auth.UserStatus;
import com.norvovel.caches.Memory;

/**
 * Whether the member account is linked with the online shop account, and when the linkage
 * promotion may be shown again.
 */
public class LinkageHelper {
    private static final String PREFS = "gu_linkage";
    private static final String KEY_NEXT_TIME = "next_time";
    /** After the promotion bar is closed it stays away for a day. */
    private static final long INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    public static UserStatus getUserStatus(Context context) {
        return UserStatus.parse(Memory.getMemberStatus(context));
    }

    public static boolean isNotLinkage(Context context) {
        return getUserStatus(context).isNotLinkage();
    }

    /** True once the time saved by saveNextTime has passed (or none was saved). */
    public static boolean isNotWithinInterval(Context context) {
        long next = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_NEXT_TIME, 0);
        return System.currentTimeMillis() >= next;
    }

    public static void saveNextTime(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_NEXT_TIME, System.currentTimeMillis() + INTERVAL_MILLIS).apply();
    }

    /** The app knows of no linkage maintenance period. */
    public static boolean isNotWithinMaintenance() {
        return true;
    }
}
