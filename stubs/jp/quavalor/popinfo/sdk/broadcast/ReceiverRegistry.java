// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.broadcast.ReceiverRegistry (vendor SDK, not served): holds the
// app's one local broadcast receiver for the SDK's callback actions.
package jp.quavalor.popinfo.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverRegistry {
    private static final ReceiverRegistry INSTANCE = new ReceiverRegistry();
    private BroadcastReceiver receiver;

    public static ReceiverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Context context, BroadcastReceiver newReceiver) {
        unregister(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.quavalor.popinfo.sdk.callback.onOptInStarted");
        filter.addAction("jp.quavalor.popinfo.sdk.callback.onOptInEnded");
        filter.addAction("jp.quavalor.popinfo.sdk.callback.onTokenRegistered");
        filter.addAction("jp.quavalor.popinfo.sdk.callback.onGotPopinfoId");
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(newReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(newReceiver, filter);
        }
        receiver = newReceiver;
    }

    public void unregister(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
