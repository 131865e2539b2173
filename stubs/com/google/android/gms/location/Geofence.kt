// Stand-in for com.google.android.gms.location.Geofence (play-services-location, whose location service can't run here):
// a circular region with a request id and the transitions it reports.
package com.google.android.gms.location

interface Geofence {
    fun getRequestId(): String

    class Builder {
        private var requestId = ""
        private var latitude = 0.0
        private var longitude = 0.0
        private var radius = 0f
        private var expiration = NEVER_EXPIRE
        private var transitionTypes = 0
        private var loiteringDelay = 0

        fun setRequestId(requestId: String) = apply { this.requestId = requestId }
        fun setCircularRegion(latitude: Double, longitude: Double, radius: Float) = apply {
            this.latitude = latitude
            this.longitude = longitude
            this.radius = radius
        }
        fun setExpirationDuration(durationMillis: Long) = apply { expiration = durationMillis }
        fun setTransitionTypes(transitionTypes: Int) = apply { this.transitionTypes = transitionTypes }
        fun setLoiteringDelay(loiteringDelayMs: Int) = apply { loiteringDelay = loiteringDelayMs }

        /**
         * No checks run here: Play services' build throws IllegalArgumentException when no request
         * id, region, transition types or expiration was set. This stub builds anyway, with an
         * empty id, a zero radius at 0,0, no transitions and NEVER_EXPIRE.
         */
        fun build(): Geofence =
            CircularGeofence(requestId, latitude, longitude, radius, expiration, transitionTypes, loiteringDelay)
    }

    companion object {
        const val GEOFENCE_TRANSITION_ENTER = 1
        const val GEOFENCE_TRANSITION_EXIT = 2
        const val GEOFENCE_TRANSITION_DWELL = 4
        const val NEVER_EXPIRE = -1L
    }
}

/** The geofence a [Geofence.Builder] builds. */
data class CircularGeofence(
    private val requestId: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expirationDuration: Long,
    val transitionTypes: Int,
    val loiteringDelay: Int,
) : Geofence {
    override fun getRequestId(): String = requestId
}
