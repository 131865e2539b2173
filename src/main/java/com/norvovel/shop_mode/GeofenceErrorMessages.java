package com.norvovel.shop_mode;

import android.content.Context;

import com.norvovel.R;

/**
 * Error text of a geofencing error code (the GeofenceStatusCodes of Play services location), for
 * the log.
 */
class GeofenceErrorMessages {

    /** GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE: location is off or not allowed. */
    private static final int GEOFENCE_NOT_AVAILABLE = 1000;
    /** GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES: more than 100 geofences registered. */
    private static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;
    /** GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS: more than 5 PendingIntents. */
    private static final int GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002;

    private GeofenceErrorMessages() {
    }

    static String getErrorString(Context context, int errorCode) {
        switch (errorCode) {
            case GEOFENCE_NOT_AVAILABLE:
                return context.getString(R.string.geofence_not_available);
            case GEOFENCE_TOO_MANY_GEOFENCES:
                return context.getString(R.string.geofence_too_many_geofences);
            case GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return context.getString(R.string.geofence_too_many_pending_intents);
            default:
                return context.getString(R.string.geofence_unknown_error, errorCode);
        }
    }
}
