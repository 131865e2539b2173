package jp.quavalor.popinfo.sdk.callback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

/**
 * Base callback class for Popinfo Application
 */
public class PopinfoBaseCallback {

    /**
     * called when the opt-in flow starts
     *
     * @param context Application Context
     */
    public void onOptInStarted(Context context) {
    }

    /**
     * called when the opt-in flow ends
     *
     * @param context Application Context
     * @param pushEnabled whether push is enabled
     * @param locationEnabled whether location sending is enabled
     */
    public void onOptInEnded(Context context, boolean pushEnabled, boolean locationEnabled) {
    }

    /**
     * called when the token has been registered
     *
     * @param context Application Context
     * @param popinfoId current PopinfoID
     */
    public void onTokenRegistered(Context context, String popinfoId) {
    }

    /**
     * called when the PopinfoID has been obtained
     *
     * @param context Application Context
     * @param popinfoId current PopinfoID
     */
    public void onGotPopinfoId(Context context, String popinfoId) {
    }

    /**
     * called when a push message is received
     *
     * @param context Application Context
     */
    public void onReceivedPushMessage(Context context, Intent intent) {
    }

    /**
     * called with new Location notified
     *
     * @param context Application Context
     * @param location Current Location
     */
    public void onUpdateLocation(Context context, Location location) {
    }

    /**
     * called when an in-app message is tapped
     *
     * @param context Application Context
     * @param messageId Message ID
     */
    public void onInappMessageTapAction(Context context, String messageId) {
    }

    /**
     * called when an in-app message is updated
     *
     * @param context Application context
     * @param messageId Message ID
     * @return the message ID unchanged by default
     */
    public String onInappMessageUpdate(Context context, String messageId, String iconUrl, String reqUrl) {
        // Returning the given ID unchanged keeps the message as is; subclasses may return another
        // ID.
        return messageId;
    }
    /**
     * called when a popup is about to be visible for the user
     *
     * @param context Application context
     * @param messageId Message ID
     * @return true by default
     */
    public boolean onPopupViewAppeared(Context context, String messageId) {
        // Returning true by default lets the popup be shown; an override returning false is the
        // hook to suppress it.
        return true;
    }

    /**
     * called when an information item is tapped
     *
     * @param context Application Context
     * @param infoId Information ID of tapped item
     * @param actionUrl url string for tapped item
     * @param intent Intent of the tapped item
     *
     * @return true by default
     */
    public boolean onInfoTapAction(Context context, long infoId, String actionUrl, Intent intent) {
        // Defaults to true, so the tap is treated as handled with the default behaviour unless a
        // subclass decides otherwise.
        return true;
    }

    /**
     * called when preparing a notification
     *
     * @param context Application Context
     * @param title Notification title strings
     * @param message Notification text message part strings
     * @param icon Notification icon Bitmap image
     * @param pendingIntent Notification pending-intent
     *
     * @return a custom Notification instance, or null (default)
     */
    public Notification onNotificaitonAppeared(Context context, String title, String message, Bitmap icon, PendingIntent pendingIntent) {
        // default do nothing.
        return null;
    }

    /**
     * called when preparing event data to send
     *
     * @return events to send; empty by default
     */
    public List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        // Returns a fresh empty list rather than null, so callers can iterate the result without a
        // null check when nothing is to be sent.
        return new ArrayList<PopinfoEventItem>();

    }

    /**
     * called when an event action is triggered
     *
     * @return true by default
     */
    public boolean onEventActionTrigger(Context context, String eventName, List<String> data) {
        // Defaults to true, so triggered event actions proceed unless a subclass returns false.
        return true;
    }
    /**
     * called when an event action fails
     *
     * @return false by default
     */
    public boolean onEventActionError(Context context, String eventName, List<String> data, int statusCode) {
        // Defaults to false on error; an override may return true to report the failure as
        // handled.
        return false;
    }

    /**
     * called when getting MessageActivity class
     *
     * @param context Application context
     * @return the configured activity class, or null if it cannot be found
     */
    public Class<?> updateMessageActivity(Context context) {
        // The activity class is named in configuration, so a missing or misspelled class name
        // yields null instead of an exception; callers must handle null.
        try {
            // Only ClassNotFoundException is caught; if the config value is null, Class.forName
            // throws NullPointerException, which propagates.
            Class<?> configuredClass = Class.forName(ConfigReader.getConfigValue(context, "popinfo_class_messageview"));
            return configuredClass;
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }
    /**
     * called when getting Popup activity class
     *
     * @param context Application context
     * @return the configured activity class, or null if it cannot be found
     */
    public Class<?> updatePopupActivity(Context context) {
        // Same lookup as the message view, but keyed on the popup class setting; an unknown class
        // name returns null.
        try {
            Class<?> configuredClass = Class.forName(ConfigReader.getConfigValue(context, "popinfo_class_popup"));
            return configuredClass;
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    /**
     * callback with iBeacon information received
     *
     * @param context Application Context
     * @param uuid, major, minor, rssi is iBeacon information
     */
    public void onFindIBeaconDeviceIn(Context context, String uuid, int major, int minor, int rssi) {
    }

}
