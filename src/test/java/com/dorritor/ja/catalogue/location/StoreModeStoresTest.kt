/*
 * Registers store-mode geofences for two stores, then for each store in turn reports an entry and
 * checks that the notification under id 2 opens the store whose id was crossed. Each new
 * notification replaces the previous one under that id, so every pass reads only the newest.
 */
package com.dorritor.ja.catalogue.location

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Store mode with several stores: each store's geofence notifies and opens that store. */
@RunWith(RobolectricTestRunner::class)
class StoreModeStoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun eachStoresEntryOpensItsOwnStore() {
        val client = LocationServices.getGeofencingClient(context)
        GeofenceRegistrar.registerStoreMode(context, "Shibuya", "20415", 35.66, 139.70)
        GeofenceRegistrar.registerStoreMode(context, "Umeda", "30222", 34.70, 135.49)
        for ((id, name) in listOf("20415" to "Shibuya", "30222" to "Umeda")) {
            client.transition(id, Geofence.GEOFENCE_TRANSITION_ENTER)
            shadowOf(Looper.getMainLooper()).idle()
            val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2)
            val opened = shadowOf(notification.contentIntent).savedIntent
            // Comparing a single joined string "name id" gives one failure message showing both
            // values that came back.
            assertEquals("$name $id", "${opened.getStringExtra("store name")} ${opened.getStringExtra("store id")}")
        }
        // The geofence registry belongs to the whole process, so both store geofences are removed
        // at the end of the test.
        client.removeGeofences(listOf("20415", "30222"))
    }
}
