package app.navigation

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.flutter.container.FlutterContainerFragment
import app.injection.ViewStateProvider
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.home.CategoryParams
import com.ncapdevi.fragnav.FragNavController
import flutter.FlutterEngineHolder
import flutter.config.FlutterEntryPointConfigData
import io.flutter.plugin.common.DartSide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider

/** Browse, search, BOPUS and scan: each opener's route reaches the Flutter tab that is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNavigatorRoutesTest {

    class Host : BaseActivity(), ViewStateProvider {
        override lateinit var viewState: FragNavController
    }

    /** Shows the home tab in a host whose navigator is built as the app's injectors build it, runs [open], returns the routes Dart got. */
    private fun routes(open: AppNavigator.() -> Unit): List<Uri> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        FlutterEngineHolder.init(host)
        DartSide.clearSent()
        val c = AppComponent(RuntimeEnvironment.getApplication())
        host.navigator = AppNavigator(host, AppComponent.urls(c), c.commonPreferencesProvider.get(), c.regionPreferencesProvider.get(),
            c.featureFlagsConfigurationProvider.get(), c.paymentDataManagerProvider.get(), c.storeSelectionStorageProvider.get(),
            c.remoteConfigRemoteProvider.get(), c.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler())
        val id = View.generateViewId()
        host.setContentView(FrameLayout(host).apply { this.id = id })
        val home = FlutterContainerFragment.newInstance(bundleOf("arg_path" to FlutterRoute.HOME.route)).apply {
            configData = FlutterEntryPointConfigData("stg", "brand", "jp", "ja", "s", "t", "android", "15", "1.0", "ua", "false")
        }
        host.viewState = FragNavController(host.supportFragmentManager, id).apply { rootFragments = listOf(home); initialize() }
        host.navigator.open()
        shadowOf(Looper.getMainLooper()).idle()
        return DartSide.sent().filter { it.channel == FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName && it.method == "openFlutterRoute" }
            .map { Uri.parse((it.arguments as Map<*, *>)["route"] as String) }
    }

    private fun Uri.params() = queryParameterNames.associateWith { getQueryParameter(it) }

    @Test
    fun browseOpensTheProductList() {
        val (category, target) = routes {
            openCategory(CategoryParams("12", "Tops", listOf("a", "b"), true))
            openProductListByTarget("sale", genderId = 1)
        }
        assertEquals(FlutterRoute.PRODUCT_LIST.route, category.path)
        assertEquals(mapOf("categoryId" to "12", "title" to "Tops", "fromPersonalization" to "true", "personalizedIds" to "a,b"), category.params())
        assertEquals(FlutterRoute.PRODUCT_LIST.route, target.path)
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
        assertEquals("${FlutterRoute.SCAN.route}?isCamera=true", scan.toString())
    }
}
