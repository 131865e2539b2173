// Stand-in for the consent SDK (renamed OneTrust headless SDK, not served; obfuscated internal helper):
// o(s) tells whether a string read from the SDK's JSON is empty (optString gives "" when a key is absent).
package com.lansano.otpublishers.headless.Internal;

public final class b_2 {
    private b_2() {}

    public static boolean o(String s) {
        return s == null || s.trim().isEmpty();
    }
}
