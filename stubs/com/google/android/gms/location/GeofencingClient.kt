// Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location, whose location service can't run here):
// keeps the registered geofences of the process with their PendingIntents; transition() plays a device
// crossing one of them by sending its PendingIntent with the event extras, as Play services would. A request
// with the initial ENTER trigger is answered with ENTER for the added geofences the device is inside (its last
// known location).
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GeofencingClient internal constructor(private val context: Context) {

    fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void?> {
        synchronized(registered) {
            request.geofences.forEach { geofence ->
                registered.removeAll { it.first.getRequestId() == geofence.getRequestId() }
                registered.add(geofence to pendingIntent)
            }
        }
        if (request.initialTrigger and GeofencingRequest.INITIAL_TRIGGER_ENTER != 0) {
            val here = LocationServices.lastKnownLocation(context)
            request.geofences.filterIsInstance<CircularGeofence>().filter { here != null && inside(here, it) }.forEach {
                Handler(context.mainLooper).post { transition(it.getRequestId(), Geofence.GEOFENCE_TRANSITION_ENTER) }
            }
        }
        return Tasks.forResult(null)
    }

    fun removeGeofences(requestIds: List<String>): Task<Void?> {
        synchronized(registered) { registered.removeAll { it.first.getRequestId() in requestIds } }
        return Tasks.forResult(null)
    }

    fun removeGeofences(pendingIntent: PendingIntent): Task<Void?> {
        synchronized(registered) { registered.removeAll { it.second == pendingIntent } }
        return Tasks.forResult(null)
    }

    /** Delivers a transition of the registered geofence [requestId]; false when none is registered. */
    fun transition(requestId: String, transition: Int): Boolean {
        val entry = synchronized(registered) { registered.firstOrNull { it.first.getRequestId() == requestId } }
            ?: return false
        val fillIn = Intent()
            .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
            .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, arrayListOf(requestId))
        entry.second.send(context, 0, fillIn)
        return true
    }

    private fun inside(here: Location, geofence: CircularGeofence): Boolean {
        val distance = FloatArray(1)
        Location.distanceBetween(here.latitude, here.longitude, geofence.latitude, geofence.longitude, distance)
        return distance[0] <= geofence.radius
    }

    /** The geofences registered now. */
    fun registeredGeofences(): List<Geofence> = synchronized(registered) { registered.map { it.first } }

    private companion object {
        val registered = ArrayList<Pair<Geofence, PendingIntent>>()
    }
}
