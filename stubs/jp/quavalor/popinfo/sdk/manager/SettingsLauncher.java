// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.SettingsLauncher (vendor SDK, not served): opens the
// popinfo settings screen the app configures.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

public class SettingsLauncher {
    public static void launch(Context context) {
        PopinfoUiUtils.showPopinfoSettings(context);
    }
}
