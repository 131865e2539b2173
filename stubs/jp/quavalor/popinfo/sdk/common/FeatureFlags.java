// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.common.FeatureFlags (vendor SDK, not served): a feature is on
// when the app's popinfo configuration (string resource of that name) says "true"; receiving follows the push opt-in.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;

public class FeatureFlags {
    public static boolean isFeatureEnabled(Context context, String name) {
        return "true".equalsIgnoreCase(ConfigReader.getConfigValue(context, name));
    }

    public static boolean isReceiveEnabled(Context context) {
        return PopinfoSettings.isPushEnabled(context);
    }
}
