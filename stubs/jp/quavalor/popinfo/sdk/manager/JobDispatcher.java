// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.JobDispatcher (vendor SDK, not served): the SDK's
// background jobs talk to the popinfo server, which can't be had; a message sync answers from the stored messages,
// other jobs are logged and dropped.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;
import android.content.Intent;

import jp.quavalor.popinfo.sdk.common.PLog;

public class JobDispatcher {
    public static void dispatch(Context context, Class<?> service, Intent intent) {
        PLog.d("<JobDispatcher> " + service.getSimpleName() + " " + intent.getAction());
        MessageSyncManager.sync(context, "job", null);
    }
}
