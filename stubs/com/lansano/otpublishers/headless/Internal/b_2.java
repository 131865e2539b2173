// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated internal helper):
// o(s) tells whether a string read from the SDK's JSON is empty (optString gives "" when a key is absent).
package com.lansano.otpublishers.headless.Internal;

public final class b_2 {
    private b_2() {}

    public static boolean o(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the app chose the SDK's AppCompat light theme for its screens. */
    public static boolean x(android.content.Context context) {
        return "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN".equals(context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", ""));
    }
}
