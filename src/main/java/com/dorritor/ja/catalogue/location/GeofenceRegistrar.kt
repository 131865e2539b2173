package com.dorritor.ja.catalogue.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.quamenix.data.order.entity.local.OrderStatusCache
import fulfillment.FulfillmentMode

/**
 * Registers the geofences that [GeofenceBroadcastReceiver] answers: the pickup store of an order
 * (request id "Geofence", removed by the receiver after its first event) and a store for store mode
 * (request id = store id, kept). The receiver reads the feature, store and order from the intent.
 */
object GeofenceRegistrar {

    private const val RADIUS_METERS = 100f

    fun registerPickupStore(
        context: Context,
        storeName: String,
        orderNo: String,
        latitude: Double,
        longitude: Double,
    ): Task<Void?> {
        val intent = receiverIntent(context, FulfillmentMode.BOPUS, storeName)
            .putExtra("order no", orderNo)
        return register(context, "Geofence", latitude, longitude, intent, 0)
    }

    /**
     * The pickup store of the order list's first order to pay for and collect at a store (its
     * pay-at-store store, with the coordinates the order API gives); null when there is none.
     */
    fun registerPickupOrder(context: Context, orderStatus: OrderStatusCache): Task<Void?>? {
        val order = orderStatus.orders.firstOrNull { it.active != false && it.payAtStore?.store != null } ?: return null
        val store = order.payAtStore!!.store!!
        return registerPickupStore(context, store.name, order.no, store.lat.toDouble(), store.lon.toDouble())
    }

    fun registerStoreMode(
        context: Context,
        storeName: String,
        storeId: String,
        latitude: Double,
        longitude: Double,
    ): Task<Void?> {
        val intent = receiverIntent(context, FulfillmentMode.STORE_MODE, storeName)
            .putExtra("store id", storeId)
        // A request code per store keeps each store's PendingIntent (and its extras) apart.
        return register(context, storeId, latitude, longitude, intent, storeId.hashCode())
    }

    private fun receiverIntent(context: Context, mode: FulfillmentMode, storeName: String): Intent =
        Intent(context, GeofenceBroadcastReceiver::class.java)
            .putExtra("geofence feature", mode.name)
            .putExtra("store name", storeName)

    private fun register(
        context: Context,
        requestId: String,
        latitude: Double,
        longitude: Double,
        intent: Intent,
        requestCode: Int,
    ): Task<Void?> {
        val geofence = Geofence.Builder()
            .setRequestId(requestId)
            .setCircularRegion(latitude, longitude, RADIUS_METERS)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(60_000)
            .build()
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()
        // Mutable, so that Play services can add the event to the intent it sends.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        return LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent)
    }
}
