package app.navigation

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.flutter2.FlutterNavigationFragment
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Start
import java.time.Duration
import javax.inject.Provider

/** The category menu's bar: Home, Search and Member side by side, each in front; Search opens the product search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryMenuBarTest {

    @Test
    fun theTabsLieSideBySideAndSearchOpensTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        DartSide.invoke("com.quamenix.customer.app/main", "openNavigationScreen", null)
        idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<FlutterNavigationFragment>().single().requireView()
        val tabs = listOf("Home", "Search", "Member").map { word ->
            ArrayList<View>().also { sheet.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        }
        val boxes = tabs.map { tab -> Rect().also { assertTrue("$tab in front", Start().inFront(tab) && tab.getGlobalVisibleRect(it)) } }
        assertFalse(Rect.intersects(boxes[0], boxes[1]) || Rect.intersects(boxes[1], boxes[2]) || Rect.intersects(boxes[0], boxes[2]))
        tabs[1].performClick()
        idle()
        assertEquals("/product_search?isSearchBarFocused=true",
            DartSide.sent().lastOrNull { it.method == "openFlutterRoute" }?.arguments?.let { (it as Map<*, *>)["route"] })
    }
}
