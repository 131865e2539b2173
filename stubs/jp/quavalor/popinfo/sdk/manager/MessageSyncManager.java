// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.manager.MessageSyncManager (vendor SDK, not served):
// there is no popinfo server to sync with; the messages already delivered are kept, so a sync answers true.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

public class MessageSyncManager {
    public static void sync(Context context, String source, PopinfoAsyncCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResponse(true);
        }
    }
}
