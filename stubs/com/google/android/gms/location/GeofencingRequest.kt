// Stand-in for com.google.android.gms.location.GeofencingRequest (play-services-location, whose location service can't run here).
package com.google.android.gms.location

class GeofencingRequest private constructor(
    val geofences: List<Geofence>,
    val initialTrigger: Int,
) {
    class Builder {
        private val geofences = ArrayList<Geofence>()
        private var initialTrigger = INITIAL_TRIGGER_ENTER or INITIAL_TRIGGER_DWELL

        fun addGeofence(geofence: Geofence) = apply { geofences.add(geofence) }
        fun addGeofences(geofences: List<Geofence>) = apply { this.geofences.addAll(geofences) }
        fun setInitialTrigger(initialTrigger: Int) = apply { this.initialTrigger = initialTrigger }
        /**
         * A request with no geofences builds fine here, where Play services throws
         * IllegalArgumentException.
         */
        fun build() = GeofencingRequest(geofences.toList(), initialTrigger)
    }

    companion object {
        const val INITIAL_TRIGGER_ENTER = 1
        const val INITIAL_TRIGGER_EXIT = 2
        const val INITIAL_TRIGGER_DWELL = 4
    }
}
