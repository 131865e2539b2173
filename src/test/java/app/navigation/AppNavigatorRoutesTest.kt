/*
 * Checks that AppNavigator calls, and calls played as if from Dart, on HomeActivity end as
 * openFlutterRoute messages on the main Flutter channel with the expected path and query. routes()
 * builds the component, starts Home through it, and clears what DartSide has recorded so far. It
 * then runs the block on Home's navigator, idles the main looper, and parses each recorded route
 * argument as a Uri. Tests destructure that list, so the block's calls must produce routes in the
 * order of the names. The store-mode tests also check the geofence built from remote config and
 * the activity started for a store.
 */
package app.navigation

import app.started
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.flutter2.FlutterBridgeFragment
import app.flutter2.FlutterNavigationFragment
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.CategoryParams
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFlutterActivity
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/** Browse, search, BOPUS and scan: each opener's route reaches the Flutter tab that is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNavigatorRoutesTest {

    /**
     * Opens HomeActivity as the component injects it (a returning user: its home tab's Flutter container shown), runs
     * [open] on its navigator, returns the routes Dart got.
     */
    private fun routes(intent: Intent? = null, open: AppNavigator.() -> Unit): List<Uri> {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app) // as App.onCreate does
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        // Set before the activity is built, so Home reads it as it starts.
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        val home = component.started(controller, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared after start-up, so routes Home sends while starting are not counted. Only those
        // caused by the block remain.
        DartSide.clearSent()
        home.navigator.open()
        // Idled again so posted navigation work runs before the recorded messages are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Other channels and methods are dropped. A message whose arguments are not a map with a
        // string route throws a cast exception.
        return DartSide.sent().filter { it.channel == FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName && it.method == "openFlutterRoute" }
            .map { Uri.parse((it.arguments as Map<*, *>)["route"] as String) }
    }

    /**
     * Maps each query name to its first value. A route without a query gives an empty map.
     */
    private fun Uri.params() = queryParameterNames.associateWith { getQueryParameter(it) }

    /**
     * The channel the routes filter on. DartSide.invoke on it plays a call coming from Dart.
     */
    private val main = FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName

    @Test
    fun browseOpensTheProductList() {
        val (category, target) = routes {
            // The id list a, b is sent joined as personalizedIds=a,b, and the true flag as
            // fromPersonalization=true.
            openCategory(CategoryParams("12", "Tops", listOf("a", "b"), true))
            openProductListByTarget("sale", genderId = 1)
        }
        assertEquals(FlutterRoute.PRODUCT_LIST.route, category.path)
        assertEquals(mapOf("categoryId" to "12", "title" to "Tops", "fromPersonalization" to "true", "personalizedIds" to "a,b"), category.params())
        assertEquals(FlutterRoute.PRODUCT_LIST.route, target.path)
        // The call gives no sort, yet the route carries sort 0 along with genderId 1.
        assertEquals(mapOf("targetKey" to "sale", "fromPersonalization" to "false", "genderId" to "1", "sort" to "0"), target.params())
    }

    @Test
    fun searchOpensTheSearchScreen() {
        val (typed, plain) = routes {
            openSearch("shirt", true)
            openProductSearch(null, false, null)
        }
        assertEquals(FlutterRoute.PRODUCT_SEARCH.route, typed.path)
        assertEquals(mapOf("searchBarText" to "shirt", "isFocusOnSearchBar" to "true"), typed.params())
        assertEquals(FlutterRoute.PRODUCT_SEARCH.route, plain.path)
        // A null text with a false flag gives only isSearchBarFocused=true. This key differs from
        // the typed search's isFocusOnSearchBar.
        assertEquals(mapOf("isSearchBarFocused" to "true"), plain.params())
    }

    @Test
    fun bopusAndScanOpenTheirScreens() {
        val (bopus, scan) = routes {
            openBopus("M1", "O2", "2026-12-20", "Ginza", "3")
            openScan(true)
        }
        assertEquals(FlutterRoute.BOPUS.route, bopus.path)
        assertEquals(mapOf("membershipBarcodeString" to "M1", "orderNumber" to "O2", "pickupDueDate" to "2026-12-20",
            "pickupStoreName" to "Ginza", "quantity" to "3"), bopus.params())
        // Compared as the whole string, so the query must be exactly isCamera=true with no other
        // parameters.
        assertEquals("${FlutterRoute.SCAN.route}?isCamera=true", scan.toString())
    }

    /** The category menu and a recommendation list, opened from a Flutter page. */
    @Test
    fun flutterPagesOpenTheCategoryMenuAndRecommendations() {
        var menu: FlutterNavigationFragment? = null
        // The first recorded route is the recommendation list. The menu call is checked through
        // the fragment instead.
        val (recommended) = routes {
            // Comma-joined item ids and a title; both come back unchanged as the itemIds and title
            // parameters.
            DartSide.invoke(main, "openRecommendationProductsList", """{"itemIds":"E1,E2","title":"Picks"}""")
            DartSide.invoke(main, "openNavigationScreen", null)
            // Idled inside the block so the navigation fragment is attached before it is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle()
            menu = (activity as HomeActivity).supportFragmentManager.fragments.filterIsInstance<FlutterNavigationFragment>().single()
        }
        // The menu holds exactly one child fragment, a FlutterBridgeFragment.
        assertEquals(FlutterBridgeFragment::class.java, menu!!.childFragmentManager.fragments.single().javaClass)
        assertEquals(FlutterRoute.RECOMMENDATION_LIST.route, recommended.path)
        assertEquals(listOf("E1,E2", "Picks"), listOf(recommended.getQueryParameter("itemIds"), recommended.getQueryParameter("title")))
    }

    /** A store of the remote config's store mode is watched; its notification opens store mode; a product's store stock. */
    @Test
    fun storeModeStoreIsWatchedAndItsNotificationOpensStoreMode() {
        // Set before routes() builds Home, so store 10101 is in the remote config while Home
        // starts. It is cleared afterwards so later tests don't see it.
        FirebaseRemoteConfig.remoteValues["store_mode_poc_stores"] = """{"storeModePOCStores":[{"storeLatitude":35.67,"storeLongitude":139.76,
            "storeId":"10101","storeName":"Ginza","isStoreModeEnabled":true,"location":"Tokyo","googleMapLink":""}]}"""
        // Home is opened with this intent. Its store id and name extras are expected to reach the
        // started activity as arg_store_id and arg_store_name.
        val tapped = Intent("open store mode action").putExtra("store id", "10101").putExtra("store name", "Ginza")
        var started: Intent? = null
        val (stock) = routes(tapped) {
            // Read first in the block: the activity Home started on the incoming intent.
            started = shadowOf(activity).nextStartedActivity
            DartSide.invoke(main, "openFIS", """{"productId":"E1","priceGroupSequence":"00","l2Id":"E1-000","productName":"Tee","eventId":"pdp"}""")
        }
        FirebaseRemoteConfig.remoteValues.clear()
        // The geofence for the remote-config store uses the store id as its request id. It is
        // removed once checked.
        val client = LocationServices.getGeofencingClient(RuntimeEnvironment.getApplication())
        assertEquals(listOf("10101"), client.registeredGeofences().map { it.getRequestId() })
        client.removeGeofences(listOf("10101"))
        assertEquals(StoreModeFlutterActivity::class.java.name, started?.component?.className)
        assertEquals(listOf("10101", "Ginza"), listOf(started?.getStringExtra("arg_store_id"), started?.getStringExtra("arg_store_name")))
        assertEquals(FlutterRoute.FIND_IN_STORE.route, stock.path)
        assertEquals(mapOf("productId" to "E1", "priceGroupSequence" to "00", "l2Id" to "E1-000", "productName" to "Tee", "eventId" to "pdp"), stock.params())
    }

    /** A store-mode notification tapped while Home runs (its new intent) opens that store. */
    @Test
    fun storeModeNotificationToARunningHomeOpensItsStore() {
        var started: Intent? = null
        routes {
            // Cleared so that nextStartedActivity below sees only what the new intent starts.
            shadowOf(activity).clearNextStartedActivities()
            // Delivered through onNewIntent to the Home already running, not as a new launch.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                Intent("open store mode action").putExtra("store id", "20415").putExtra("store name", "Shibuya"))
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf("20415", "Shibuya"), listOf(started?.getStringExtra("arg_store_id"), started?.getStringExtra("arg_store_name")))
    }
}
