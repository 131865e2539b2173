package jp.quavalor.popinfo.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

/**
 * Base Local BroadcastReceiver class for Popinfo Application
 */
public class PLocalBroadcastReceiver extends BroadcastReceiver {

    /**
     * Dispatches on the action string only; an action matching none of the four branches, or a
     * null action, is ignored without any callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "jp.quavalor.popinfo.sdk.callback.onOptInStarted")) {
            PLog.d("<PLocalBroadcastReceiver> onOptInStarted()");
            onOptInStarted();

        } else if (TextUtils.equals(action, "jp.quavalor.popinfo.sdk.callback.onOptInEnded")) {
            // Opt-in results are read from stored settings at delivery time rather than from
            // intent extras, so subclasses see whatever is persisted when the broadcast arrives.
            boolean pushEnabled = PopinfoSettings.isPushEnabled(context);
            boolean locEnabled = PopinfoSettings.isLocationEnabled(context);
            PLog.d("<PLocalBroadcastReceiver> onOptInEnded(): pushEnabled:locationEnabled"
                    + pushEnabled + ":" + locEnabled);
            onOptInEnded(pushEnabled, locEnabled);

        } else if (TextUtils.equals(action, "jp.quavalor.popinfo.sdk.callback.onTokenRegistered")) {
            // The ID is read from settings, not the intent, so it may be null or stale if nothing
            // has been stored yet.
            String popId = PopinfoSettings.getPopinfoId(context);
            PLog.d("<PLocalBroadcastReceiver> onTokenRegistered(): popinfoId=" + popId);
            onTokenRegistered(popId);

        } else if (TextUtils.equals(action, "jp.quavalor.popinfo.sdk.callback.onGotPopinfoId")) {
            String popId = PopinfoSettings.getPopinfoId(context);
            PLog.d("<PLocalBroadcastReceiver> onGotPopinfoId(): popinfoId=" + popId);
            onGotPopinfoId(popId);
        }
    }

    /**
     * called when the opt-in flow starts
     */
    public void onOptInStarted() {}

    /**
     * called when the opt-in flow ends
     *
     * @param pushEnabled whether push is enabled
     * @param locationEnabled whether location sending is enabled
     */
    public void onOptInEnded(boolean pushEnabled, boolean locationEnabled) {}

    /**
     * called when the token has been registered
     *
     * @param popinfoId current PopinfoID
     */
    public void onTokenRegistered(String popinfoId) {}

    /**
     * called when the PopinfoID has been obtained
     *
     * @param popinfoId current PopinfoID
     */
    public void onGotPopinfoId(String popinfoId) {}
}
