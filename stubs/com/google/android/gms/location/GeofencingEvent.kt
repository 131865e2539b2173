// Stand-in for com.google.android.gms.location.GeofencingEvent (play-services-location, whose location service can't run here):
// the transition and triggering geofence ids that GeofencingClient puts on the delivered intent.
package com.google.android.gms.location

import android.content.Intent

class GeofencingEvent private constructor(
    val geofenceTransition: Int,
    val triggeringGeofences: List<Geofence>?,
    val errorCode: Int,
) {
    fun hasError(): Boolean = errorCode != 0

    companion object {
        const val EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition"
        const val EXTRA_GEOFENCE_IDS = "com.google.android.location.intent.extra.geofence_list"
        const val EXTRA_ERROR_CODE = "gms_error_code"

        /** Null when the intent carries no geofencing event. */
        @JvmStatic
        fun fromIntent(intent: Intent): GeofencingEvent? {
            if (!intent.hasExtra(EXTRA_TRANSITION) && !intent.hasExtra(EXTRA_ERROR_CODE)) return null
            val ids = intent.getStringArrayListExtra(EXTRA_GEOFENCE_IDS)
            return GeofencingEvent(
                intent.getIntExtra(EXTRA_TRANSITION, -1),
                ids?.map { id -> Geofence.Builder().setRequestId(id).build() },
                intent.getIntExtra(EXTRA_ERROR_CODE, 0),
            )
        }
    }
}
