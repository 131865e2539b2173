/*
 * Checks what the app does when one of its geofences is crossed, using the geofencing client
 * LocationServices returns in the test process. Before each test, launcher registers HomeActivity
 * as the launcher activity that the notifications open, and clear empties the registry; clear also
 * runs after each test. cross reports a transition for a request id and then idles the main looper
 * so the receiver's posted work finishes. Each test then reads the notification under id 2 and the
 * saved intent of its content PendingIntent. After a transition, the pickup geofences are gone and
 * the store-mode geofence is still registered.
 */
package com.dorritor.ja.catalogue.location

import android.app.Application
import android.app.Notification
import app.order2.toCache
import app.uri.AppComponent
import app.uri.NoOrders
import com.google.gson.Gson
import com.quamenix.data.order.entity.OrderStatusResult
import javax.inject.Provider
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.norvovel.R
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val client = LocationServices.getGeofencingClient(context)
    private val notifications = context.getSystemService(NotificationManager::class.java)

    /** The launcher the notification opens (HomeActivity), as the manifest declares it once it is in the build. */
    @Before
    fun launcher() {
        val home = ComponentName(context, "com.dorritor.ja.catalogue.view.mobile.home.HomeActivity")
        val packages = shadowOf(context.packageManager)
        // addActivityIfNotPresent leaves an existing entry alone, so running this before every
        // test adds HomeActivity only once.
        packages.addActivityIfNotPresent(home)
        packages.addIntentFilterForActivity(
            home,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
    }

    /** The geofence registry is the process's: one an earlier test's app code registered (shop mode's stores) is cleared too. */
    @Before
    @After
    fun clear() {
        // Collects every registered request id first, so registrations made by any code in the
        // process are removed together.
        client.removeGeofences(client.registeredGeofences().map { it.getRequestId() })
    }

    private fun cross(requestId: String, transition: Int) {
        // The test fails right here if the client does not report the transition as delivered.
        assertTrue(client.transition(requestId, transition))
        // Lets the receiver's work, which is posted to the main looper, finish before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The order list as the Flutter order screen saves it (saveOrdersToCache): an order to pay for and collect at Ginza. */
    private val orders = """{"orders":[{"no":"A-1001","status":"SHIPMENT_ORDERED","subStatus":"RECEIVABLE","statusWording":"Ready",
        "returnableOrderFlag":false,"eReceiptId":"R-1","htmlExistenceFlag":false,"integratedOrderNo":"I-1","splitType":"none",
        "cancelable":false,"createdDateTime":1765700000000,"isProvisionalOrder":false,"preOrderType":"none",
        "totalAmount":{"currency":{"code":"JPY","symbol":"¥"},"value":2990.0},
        "payAtStore":{"deadline":1765900000000,"store":{"id":7,"name":"Ginza","lat":"35.67","lon":"139.76"}}}]}"""

    @Test
    fun enteringThePickupStorePostsOrderReadyNotificationThatOpensTheOrder() {
        // the order-status repository's cache is ObjectBox's (no Arm library): one that stores nothing stands in
        val component = AppComponent(context as Application).apply {
            orderStatusDataManagerProvider = Provider { NoOrders }
        }
        // Parses the order JSON, converts it with toCache and saves it through the linkage
        // component; this is the only setup before cross, and unlike the exit test no
        // registerPickupStore call is made.
        component.linkageComponentProvider.get().saveOrderStatusCache(Gson().fromJson(orders, OrderStatusResult::class.java).toCache())

        cross("Geofence", Geofence.GEOFENCE_TRANSITION_ENTER)

        // Reads the notification posted with id 2; the exit test expects nothing under this id.
        val notification = shadowOf(notifications).getNotification(2)
        assertEquals(
            context.getString(R.string.text_push_center_notification_order_ready_title),
            notification.extras.getString(Notification.EXTRA_TITLE),
        )
        // The expected description is the string resource formatted with the store name, which
        // comes from the cached order's payAtStore store.
        assertEquals(
            context.getString(R.string.text_push_center_notification_order_ready_description, "Ginza"),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
        )
        // savedIntent is the Intent the PendingIntent was made from, so its component, action and
        // extras can be checked without sending it.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.dorritor.ja.catalogue.view.mobile.home.HomeActivity", opened.component?.className)
        assertEquals("open bop action", opened.action)
        assertEquals("A-1001", opened.getStringExtra("order no"))
        assertEquals("Ginza", opened.getStringExtra("store name"))
        // The pickup geofence fires once: the receiver removes it.
        assertTrue(client.registeredGeofences().isEmpty())
    }

    @Test
    fun leavingThePickupStorePostsNothingButStillRemovesTheGeofence() {
        // Here the pickup geofence for order A-1001 at Ginza is registered directly, so no order
        // cache exists.
        GeofenceRegistrar.registerPickupStore(context, "Ginza", "A-1001", 35.67, 139.76)

        cross("Geofence", Geofence.GEOFENCE_TRANSITION_EXIT)

        // An EXIT posts nothing under id 2, yet the next assertion shows the geofence is removed
        // all the same.
        assertNull(shadowOf(notifications).getNotification(2))
        assertTrue(client.registeredGeofences().isEmpty())
    }

    @Test
    fun storeModeGeofenceStaysAndEachEntryOpensStoreMode() {
        // The store-mode geofence uses the store id as its request id, so cross names store-10
        // rather than Geofence.
        GeofenceRegistrar.registerStoreMode(context, "Ginza", "store-10", 35.67, 139.76)

        // A DWELL transition is enough for the store-mode notification, whose title contains the
        // store name.
        cross("store-10", Geofence.GEOFENCE_TRANSITION_DWELL)

        val notification = shadowOf(notifications).getNotification(2)
        assertEquals("Welcome to Ginza", notification.extras.getString(Notification.EXTRA_TITLE))
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("open store mode action", opened.action)
        assertEquals("store-10", opened.getStringExtra("store id"))
        // The registry still lists store-10 after the transition, whereas the pickup tests end
        // with it empty.
        assertEquals(listOf("store-10"), client.registeredGeofences().map { it.getRequestId() })
    }
}
