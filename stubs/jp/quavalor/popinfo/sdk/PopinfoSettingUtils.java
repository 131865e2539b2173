// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.PopinfoSettingUtils (vendor SDK, not served): the user's popinfo
// settings as the SDK keeps them.
package jp.quavalor.popinfo.sdk;

import android.content.Context;

import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

public class PopinfoSettingUtils {
    public static boolean isPushEnabled(Context context) {
        return PopinfoSettings.isPushEnabled(context);
    }

    public static boolean isLocationEnabled(Context context) {
        return PopinfoSettings.isLocationEnabled(context);
    }
}
