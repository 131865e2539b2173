/*
 * Handles geofence broadcasts by reading the "geofence feature" extra and matching it to a
 * FulfillmentMode name; a missing or unknown value is ignored. On an ENTER or DWELL transition it
 * posts one notification that opens the package's launch activity, with an action and extras set
 * by the mode. BOPUS also needs an order number and sends an in-process "enter store" broadcast.
 * BOPUS then removes the geofence registered as "Geofence", whatever the transition was.
 * STORE_MODE only notifies.
 */
package com.dorritor.ja.catalogue.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.searchhistory.FlatMapFunction
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvovel.R
import fulfillment.FulfillmentMode
import fulfillment.VoidToUnitFunction

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * The default arguments leave unused extras empty: BOPUS callers pass orderNo and STORE_MODE
     * callers pass storeId. If there is no NotificationManager, it logs and returns without
     * posting anything.
     */
    private fun showGeofenceNotification(context: Context, storeName: String = "", orderNo: String = "", storeId: String = "", mode: FulfillmentMode) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) {
            FirebaseCrashlytics.getInstance().log("GeofenceBroadcastReceiver: NotificationManager == null")
            return
        }

        // A failure to create the channel is recorded but does not stop the post. Creating a
        // channel again with the same id does not add a second channel.
        try {
            val channel = NotificationChannel("geoFence channel", "geoFence", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "geoFence description"
            }
            notificationManager.createNotificationChannel(channel)
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        // The mode-specific action lets the launched activity tell the two cases apart. The store
        // name is added in both modes, and CLEAR_TASK asks for the existing task to be cleared
        // when the notification is tapped.
        var launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage("com.norvovel")?.apply {
          putExtra("store name", storeName)
            when (mode){
                FulfillmentMode.BOPUS -> {
                    action = "open bop action"
                    putExtra("order no", orderNo)
                }
                FulfillmentMode.STORE_MODE -> {
                    action = "open store mode action"
                    putExtra("store id", storeId)
                }
            }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // ONE_SHOT lets the tap fire once; with request code 0 every notification shares one
        // PendingIntent slot, which UPDATE_CURRENT gives this notification's extras (the notification
        // it replaces opened another store). IMMUTABLE keeps the extras from being altered by the
        // receiver of the intent.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = PendingIntent.getActivity(context, 0, launchIntent, flags)

        // Title and text follow the same mode split. BOPUS uses string resources, with the store
        // name formatted into the description, while STORE_MODE uses fixed text built around the
        // store name.
        val contentTitle = when(mode){
            FulfillmentMode.BOPUS -> context.getString(R.string.text_push_center_notification_order_ready_title)
            FulfillmentMode.STORE_MODE -> "Welcome to $storeName"
        }

        val contentText = when(mode){
            FulfillmentMode.BOPUS -> context.getString(
                R.string.text_push_center_notification_order_ready_description,
                storeName
            )
            FulfillmentMode.STORE_MODE -> "Make shopping a breeze with a in-app feature Floor Map."
        }
        // Uses the channel id created above. setAutoCancel dismisses the notification once it is
        // tapped.
        val builder = NotificationCompat.Builder(context, "geoFence channel").apply {
            setStyle(NotificationCompat.BigTextStyle())
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(contentIntent)
            setAutoCancel(true)
        }
        val notification = builder.build()
        // The fixed id 2 means each new notification from here replaces the one still showing
        // instead of stacking.
        notificationManager.notify(2, notification)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        // A missing extra becomes "", which matches no enum name, so mode is null. Matching is
        // exact and case-sensitive against the enum's name.
        val feature: String = intent.getStringExtra("geofence feature") ?: ""
        val mode: FulfillmentMode? = FulfillmentMode.values().find {
            it.name == feature
        }
        when(mode){
            FulfillmentMode.BOPUS -> {
                // fromIntent can return null. Then transition is null and falls through to the
                // else branch, which logs it.
                val geofencingEvent = GeofencingEvent.fromIntent(intent)
                val storeName = intent.getStringExtra("store name") ?: ""
                val orderNo = intent.getStringExtra("order no")
                val transition = geofencingEvent?.geofenceTransition
                // Only ENTER and DWELL notify. EXIT or any other value is just logged.
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    // Without an order number, neither the notification nor the "enter store"
                    // broadcast goes out, though the fence is still removed below.
                    if (orderNo != null) {
                        showGeofenceNotification(context, storeName, orderNo = orderNo, mode = FulfillmentMode.BOPUS)
                        // Listeners for "enter store" inside the app receive the same store name
                        // and order number as the notification.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("enter store").apply {
                            putExtra("store name", storeName)
                            putExtra("order no", orderNo)
                        })
                    }
                } else {
                    FirebaseCrashlytics.getInstance().log("GeofenceBroadcastReceiver: transition=$transition")
                }
                val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)
                val defaultPreferences = context.getSharedPreferences("uqapp", Context.MODE_PRIVATE)
                val legacySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                try {
                    // Runs on every BOPUS delivery, whatever the transition, and removes the fence
                    // with request id "Geofence". Asynchronous failures reach the failure
                    // listener, while synchronous throws are caught below; both are recorded.
                    geofencingClient.removeGeofences(listOf("Geofence")).run {
                        addOnSuccessListener(FlatMapFunction(VoidToUnitFunction, 1))
                        addOnFailureListener { FirebaseCrashlytics.getInstance().recordException(it) }
                    }
                } catch (error: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
            FulfillmentMode.STORE_MODE -> {
                val geofencingEvent = GeofencingEvent.fromIntent(intent)
                val storeName = intent.getStringExtra("store name") ?: ""
                val storeId = intent.getStringExtra("store id") ?: ""
                // Unlike BOPUS, this branch removes no geofence, and a missing store id is passed
                // on as "".
                val transition = geofencingEvent?.geofenceTransition
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    showGeofenceNotification(context, storeName, storeId = storeId, mode = FulfillmentMode.STORE_MODE)
                } else {
                    FirebaseCrashlytics.getInstance().log("GeofenceBroadcastReceiver: transition=$transition")
                }
            }
            // A missing or unrecognised feature ends handling with no notification, broadcast or
            // fence change.
            null -> Unit
        }
    }
}
