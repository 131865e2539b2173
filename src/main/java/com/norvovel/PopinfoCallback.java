/*
 * Receives callbacks from the Popinfo SDK by extending its base callback class. Every hook except
 * the location update either does nothing or returns what the base class returns, so the SDK
 * defaults stay in force. When the SDK reports a new location, the callback logs it and sends a
 * Uirou_sendLocation request. That request carries the location, the Popinfo ID read from the SDK
 * at that moment, and this class's simple name as a label. No state is kept between callbacks.
 */
package com.norvovel;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import com.norvovel.communications.Uirou_sendLocation;
import com.norvovel.utilities.Logger;

import java.util.List;

import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

public class PopinfoCallback extends PopinfoBaseCallback {
    /**
     * Push, token, opt-in, ID and beacon events arrive here but are ignored, so nothing from them
     * is stored or forwarded.
     */
    @Override
    public void onReceivedPushMessage(Context context, Intent intent) {
    }

    @Override
    public void onTokenRegistered(Context context, String token) {
    }

    @Override
    public void onOptInStarted(Context context) {
    }

    @Override
    public void onOptInEnded(Context context, boolean agreed, boolean optInAgreed) {
    }

    @Override
    public void onGotPopinfoId(Context context, String popinfoId) {
    }

    @Override
    public void onFindIBeaconDeviceIn(Context context, String deviceId, int major, int minor, int distance) {
    }

    /**
     * The tap, activity, notification, popup and event hooks all return the base callback's
     * result, so overriding them changes no behaviour.
     */
    @Override
    public boolean onInfoTapAction(Context context, long infoType, String fileUrl, Intent intent) {
        return super.onInfoTapAction(context, infoType, fileUrl, intent);
    }

    @Override
    public Class<?> updateMessageActivity(Context context) {
        return super.updateMessageActivity(context);
    }

    @Override
    public Notification onNotificaitonAppeared(Context context, String tickerText, String title, Bitmap icon, PendingIntent pendingIntent) {
        return super.onNotificaitonAppeared(context, tickerText, title, icon, pendingIntent);
    }

    @Override
    public Class<?> updatePopupActivity(Context context) {
        return super.updatePopupActivity(context);
    }

    @Override
    public boolean onPopupViewAppeared(Context context, String manageId) {
        return super.onPopupViewAppeared(context, manageId);
    }

    @Override
    public void onUpdateLocation(Context context, Location location) {
        // The Popinfo ID is fetched on every update rather than cached, so each request carries
        // whatever ID the SDK holds when the location arrives.
        Logger.d("onUpdateLocation:");
        // 現在地（緯度/経度）を配信報告
        new Uirou_sendLocation(context, PopinfoCallback.class.getSimpleName(), Popinfo.getPopinfoId(context), location).sendRequest();
    }

    @Override
    public List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        return super.onPrepareSendingEvents(context);
    }
}
