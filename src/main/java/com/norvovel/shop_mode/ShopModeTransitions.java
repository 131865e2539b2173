/*
 * Handles a geofence event intent. On entry to a store fence it fetches the geofence config,
 * checks opening hours, may post the shop-mode notification, saves the store id and tells the
 * registered listener. On exit it cancels the notification, clears the store id and tells the
 * listener. A single static, weakly held listener is shared by all instances, so whoever registers
 * must keep its own strong reference. The entry path finishes asynchronously, after the config
 * request returns.
 */
package com.norvovel.shop_mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.utilities.Logger;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * Geofence Transition の対応クラス。
 */
public final class ShopModeTransitions {

    /**
     * Held weakly, so a registered object can be garbage-collected without unregistering; once it
     * is collected, it simply stops receiving calls.
     */
    private static WeakReference<Listener> sListener = null;

    public static void registerListener(Listener listener) {
        // Replaces any earlier listener; only one is kept at a time.
        sListener = new WeakReference<>(listener);
    }

    public static void unregisterListener() {
        sListener = null;
    }

    static ShopModeTransitions from(Context ctx) {
        return new ShopModeTransitions(ctx);
    }

    private Context mContext;

    private ShopModeTransitions(Context context) {
        mContext = context;
    }

    protected void process(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);

        // Error events are logged with a readable message and dropped.
        if (event.hasError()) {
            String errorMessage = GeofenceErrorMessages.getErrorString(mContext, event.getErrorCode());
            Logger.e(errorMessage);
            return;
        }

        int geofenceTransition = event.getGeofenceTransition();
        // Only enter and exit pass; dwell and any other transition codes are logged and dropped.
        if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER
                && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT)
        {
            String errorMessage = mContext.getString(R.string.geofence_transition_invalid_type, geofenceTransition);
            Logger.e(errorMessage);
            return;
        }

        Geofence geofence = accureTriggeringGeofence(event.getTriggeringGeofences());
        // An exit goes ahead even without a triggering geofence, because exit handling does not
        // use a store id.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER && geofence == null) {
            return;
        }

        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:    doTransitionEnter(geofence);    break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:     doTransitionExit();             break;
            default:                Logger.w("Geofence Unknown Transition");            break;
        }
    }

    private Geofence accureTriggeringGeofence(List<Geofence> geofenceList) {
        // When several fences trigger together, only the first is used; e.g. entering two
        // overlapping store fences handles just the first in the list.
        return !CollectionUtils.isEmpty(geofenceList) ? geofenceList.get(0) : null;
    }

    private void onEnter() {
        // Reads the referent once, so the check and the call see the same listener.
        WeakReference<Listener> ref = sListener;
        Listener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onEnter();
        }
    }

    private void onExit() {
        WeakReference<Listener> ref = sListener;
        Listener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onExit();
        }
    }

    private void enter(HttpGetGeofenceConfigResp config, final String storeId) {
        Calendar now = Calendar.getInstance();
        // Outside opening hours the entry is ignored entirely: no notification, no saved store id
        // and no listener call. isOpened reads the config in Share, which onSuccess has just
        // replaced; after a failed fetch, the config stored earlier is used.
        if (!ShopInfo.isOpened(now)) {
            return;
        }
        // A failed config fetch passes null here, which still notifies; only a config with
        // stopNotification set suppresses the notification, and the store id is saved either way.
        if (config == null || !config.stopNotification) {
            sendNotification(storeId);
        }
        Logger.d("Geofence Transition Entered");

        Memory.saveCurrentStoreId(mContext, storeId);

        onEnter();
    }

    private void transitionEnter(final String storeId) {
        Bundle args = HttpGetGeofenceConfig.newArgs();
        new HttpGetGeofenceConfig().sendGetRequest(
                                            mContext,
                                            args,
                                            new HttpGetGeofenceConfig.Listener() {
            @Override
            public void onSuccess(HttpGetGeofenceConfigResp resp) {
                // Stored before enter runs, so ShopInfo.isOpened sees this new config.
                Share.setGeofenceConfig(resp);
                enter(resp, storeId);
            }
            @Override
            public void onFailure() {
                Logger.e("HttpGetGeofenceConfig: Failure.");
                enter(null, storeId);
            }
        });
    }

    private void transitionExit() {
        // Exit checks neither opening hours nor a store id; it always cancels the notification and
        // clears the saved id.
        ShopModeNotification.cancelShopModeNotification(mContext);
        Logger.d("Geofence Transition Exited");

        Memory.clearCurrentStoreId(mContext);

        onExit();
    }

    private void doTransitionEnter(Geofence geofence) {
        // The geofence request id serves as the store id for the name lookup and for Memory.
        String storeId = geofence.getRequestId();
        transitionEnter(storeId);
    }

    private void doTransitionExit() {
        transitionExit();
    }

    private void sendNotification(String storeId) {
        GeofenceClientService service = GUApplication.getInstance().getGeofencingService();
        // Nothing is posted without a geofencing service or a shop name; e.g. if getShopNameById
        // returns null for an unknown store id, the method stops here.
        if (service == null) {
            return;
        }

        String shopName = service.getShopNameById(storeId);
        Logger.d("Geofence sendNotification:" + shopName);
        if (shopName == null) {
            return;
        }

        String title = mContext.getResources().getString(R.string.shop_mode_notification_title);
        // The localized text is a format string with the shop name inserted into it.
        String text = String.format(mContext.getResources().getString(R.string.shop_mode_notification_text), shopName);
        ShopModeNotification.notifyShopModeNotification(mContext, title, text);
    }

    public interface Listener {
        void onEnter();
        void onExit();
    }
}
