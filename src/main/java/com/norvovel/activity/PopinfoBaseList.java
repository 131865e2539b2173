/*
 * Activity base class that syncs Popinfo messages when created and passes the sync result to the
 * onInitialized hook. While the activity is resumed, it listens for the update-list broadcast,
 * runs another sync, and then calls onMessageUpdated. Subclasses override those two no-op hooks.
 * List appear and disappear events are sent on resume and pause. The static lastConfigChanges lets
 * a recreated instance skip both events when the pause was part of a configuration-change restart.
 */
package com.norvovel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.baseui.PopinfoActivity;
import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.manager.MessageSyncManager;

public class PopinfoBaseList extends PopinfoActivity {
    public static final String UPDATE = "jp.quavalor.popinfo.sdk.intent.UPDATE_LIST";
    /**
     * Static, so the value from the last onPause outlives the activity instance. A nonzero value
     * means that pause was part of a configuration-change restart, and the next onResume then
     * sends no appear event.
     */
    private static int lastConfigChanges = 0;
    private BroadcastReceiver updateReceiver = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSyncManager.sync(this, "listBaseUi", new PopinfoAsyncCallback<Boolean>() {
            public void onResponse(Boolean result) {
                PopinfoBaseList.this.onInitialized(result);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        if (lastConfigChanges == 0) {
            EventTracker.trackEvent(this, "_S.list.appear", (String) null);
        }
        // A fresh receiver is created and registered on each resume and unregistered in onPause,
        // so broadcasts arrive only while the activity is resumed.
        updateReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                MessageSyncManager.sync(PopinfoBaseList.this, "listBaseUi", new PopinfoAsyncCallback<Boolean>() {
                    public void onResponse(Boolean result) {
                        PopinfoBaseList.this.onMessageUpdated();
                    }
                });
            }
        };
        // This action string equals UPDATE.
        registerReceiver(this.updateReceiver, new IntentFilter("jp.quavalor.popinfo.sdk.intent.UPDATE_LIST"));
    }

    protected void onPause() {
        super.onPause();
        // Zero when the pause is not part of a configuration-change restart. The value is read
        // back in the next onResume, including on a recreated instance.
        lastConfigChanges = getChangingConfigurations();
        if (lastConfigChanges == 0) {
            EventTracker.trackEvent(this, "_S.list.disappear", (String) null);
        }
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called with the result of the first sync. The default does nothing.
     */
    protected void onInitialized(boolean initialized) {
    }

    /**
     * Called after each broadcast-triggered sync completes. The default does nothing.
     */
    protected void onMessageUpdated() {
    }

    /**
     * Sends the same events as onResume and onPause for callers that have only a Context.
     */
    public static void trackEventListAppear(Context context) {
        EventTracker.trackEvent(context, "_S.list.appear", (String) null);
    }

    public static void trackEventListDisappear(Context context) {
        EventTracker.trackEvent(context, "_S.list.disappear", (String) null);
    }
}
