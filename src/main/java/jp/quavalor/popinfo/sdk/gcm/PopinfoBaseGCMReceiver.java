/*
 * Gates incoming GCM broadcasts and hands the ones that pass to ConfigReader.handleIntent; the
 * checks run in order: null intent first, then the POPINFO_USES_GCM feature flag, then the
 * receive-enabled setting.
 */
package jp.quavalor.popinfo.sdk.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.FeatureFlags;
import jp.quavalor.popinfo.sdk.common.PLog;

/**
 * Base BroadcastReceiver class to receive C2D_Message from GCM.
 *
 */
public class PopinfoBaseGCMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each check returns silently, so a dropped message leaves no log line.
        if (intent == null) {
            return;
        }
        if (!FeatureFlags.isFeatureEnabled(context, "POPINFO_USES_GCM")) {
            return;
        }
        if (!FeatureFlags.isReceiveEnabled(context)) {
            return;
        }
    
        PLog.d("<PopinfoBaseGCMReceiver> Received!! action=" + intent.getAction());
        ConfigReader.handleIntent(context, intent);
    }

}
