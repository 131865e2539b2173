package com.norvovel.utilities;

import com.norvovel.GUApplication;

/**
 * Values the app reads from Firebase Remote Config.
 */
public class FirebaseUtils {
    private static final String KEY_LOADING_INTERVAL = "loadingIntervalInMilliseconds";
    private static final String KEY_NEWS_TEST_SIDE_B = "newsTestSideB";

    /** How long the loading splash stays after the main screen is ready. */
    public static long getLoadingIntervalInMilliseconds() {
        return GUApplication.getInstance().getRemoteConfig().getLong(KEY_LOADING_INTERVAL);
    }

    /** Whether this device is in side B of the news list test (1) or side A (0). */
    public static boolean isNewsTestSideB() {
        return GUApplication.getInstance().getRemoteConfig().getLong(KEY_NEWS_TEST_SIDE_B) == 1;
    }
}
