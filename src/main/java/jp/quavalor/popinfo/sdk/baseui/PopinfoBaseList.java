/*
 * Base activity for a message list that syncs messages when created, and again whenever an UPDATE
 * broadcast arrives while it is resumed. The results go to the empty onInitialized and
 * onMessageUpdated hooks, which subclasses override. Appear and disappear events are tracked on
 * resume and pause. A static field carries the configuration-change flags across a recreated
 * instance, so those events are skipped when the activity is only recreated.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.manager.MessageSyncManager;

public class PopinfoBaseList extends PopinfoActivity {

    /**
     * Broadcast action that, while the activity is resumed, starts a new sync followed by
     * onMessageUpdated.
     */
    public static final String UPDATE = "jp.quavalor.popinfo.sdk.intent.UPDATE_LIST";

    /**
     * Static so that a value written in onPause of an instance being recreated is read in onResume
     * of the new instance. Its initial value is 0, so the first resume tracks an appear event.
     */
    private static int lastConfigChanges;
    private BroadcastReceiver updateReceiver = null;

    public static void trackEventListAppear(Context context)
    {
        EventTracker.trackEvent(context, "_S.list.appear", null);
    }

    public static void trackEventListDisappear(Context context)
    {
        EventTracker.trackEvent(context, "_S.list.disappear", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MessageSyncManager.sync(this, "listBaseUi", new PopinfoAsyncCallback<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                // The hook runs after the sync responds and receives its outcome.
                onInitialized(result);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // no tracking when the activity is only recreated for a configuration change
        lastConfigChanges = getChangingConfigurations();
        if(lastConfigChanges == 0)
        {
            EventTracker.trackEvent(this, "_S.list.disappear", null);
        }

        if(updateReceiver != null)
        {
            // The receiver exists only between onResume and onPause. Clearing the field keeps
            // every register paired with exactly one unregister.
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if(lastConfigChanges == 0)
        {
            EventTracker.trackEvent(this, "_S.list.appear", null);
        }

        // A fresh receiver is registered on every resume, matching its removal in onPause.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MessageSyncManager.sync(PopinfoBaseList.this, "listBaseUi", new PopinfoAsyncCallback<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        onMessageUpdated();
                    }
                });
            }
        };
        registerReceiver(updateReceiver, new IntentFilter(UPDATE));
    }

    protected void onInitialized(boolean ready)
    {

    }

    protected void onMessageUpdated()
    {

    }
}
