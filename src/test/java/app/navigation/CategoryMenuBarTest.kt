/*
 * Opens the category menu inside a started Home and checks its bar. menu() builds the component,
 * starts Home, plays each given Dart call and then openNavigationScreen, idling after each one. It
 * returns Home with the single FlutterNavigationFragment's view. The first test finds each tab by
 * text or content description, checks each is in front, checks that no two boxes overlap, and
 * clicks Search. The second puts an iq-config for page l4 into LocalServer's state, names that
 * page from Dart, and follows the bar's icon to its bubble and then its chat.
 */
package app.navigation

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarSearchBinding
import app.flutter2.FlutterNavigationFragment
import app.idleUntil
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.norvovel.R
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import localserver.LocalServer
import org.junit.After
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

/**
 * The category menu's bar: Home, Search and Member side by side, each in front, Search opens the product search;
 * its search bar shows the IQ icon of the page Dart named within the screen, with the bubble that page's IQ config asks
 * for, and a tap opens the IQ chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryMenuBarTest {

    /**
     * The channel every Dart call in these tests is played on.
     */
    private val main = "com.quamenix.customer.app/main"
    /**
     * idleFor advances the looper clock by a second, so delayed work falling due within it also
     * runs, not only work already queued.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    @After
    fun stop() = LocalServer.stopForApp()

    /** Home, with Dart's [calls] made first, then the category menu opened: Home and the menu sheet. */
    private fun menu(vararg calls: Pair<String, String>): Pair<HomeActivity, View> {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        idle()
        // Dart's calls come before the menu opens, so their effect is in place when the sheet and
        // its search bar appear.
        for ((method, arguments) in calls) {
            DartSide.invoke(main, method, arguments)
            idle()
        }
        DartSide.invoke(main, "openNavigationScreen", null)
        idle()
        // single() fails unless exactly one menu fragment is attached.
        return home to home.supportFragmentManager.fragments.filterIsInstance<FlutterNavigationFragment>().single().requireView()
    }

    @Test
    fun theTabsLieSideBySideAndSearchOpensTheSearch() {
        val sheet = menu().second
        val tabs = listOf("Home", "Search", "Member").map { word ->
            ArrayList<View>().also { sheet.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        }
        // getGlobalVisibleRect fills the Rect and returns false if the tab has no visible part on
        // screen.
        val boxes = tabs.map { tab -> Rect().also { assertTrue("$tab in front", Start().inFront(tab) && tab.getGlobalVisibleRect(it)) } }
        // All three pairs are checked, so any overlap between two tabs fails.
        assertFalse(Rect.intersects(boxes[0], boxes[1]) || Rect.intersects(boxes[1], boxes[2]) || Rect.intersects(boxes[0], boxes[2]))
        tabs[1].performClick()
        idle()
        // lastOrNull takes the most recent route, so routes sent earlier during start-up don't
        // matter.
        assertEquals("/product_search?isSearchBarFocused=true",
            DartSide.sent().lastOrNull { it.method == "openFlutterRoute" }?.arguments?.let { (it as Map<*, *>)["route"] })
    }

    @Test
    fun theIqIconInTheBarShowsItsBubbleAndOpensTheIqChat() {
        // Keyed by page l4, the same screenName the Dart call names below. Both time-to-show
        // values are 0, so nothing waits on a delay before the icon and bubble can appear.
        LocalServer.startForApp().state.put("iq-config", "l4", mapOf(
            "icon" to mapOf("show" to true, "timeToShowIcon" to 0, "iconImage" to "",
                "position" to mapOf("left" to 0, "right" to 16, "top" to 0, "bottom" to 80)),
            "bubble" to mapOf("show" to true, "timeToShowBubble" to 0, "bubbleText" to "Ask IQ about this item",
                "abPatternName" to "A", "timeToHideBubble" to 10000),
            "maintenance" to mapOf("maintenanceStatus" to false, "maintenanceText" to "")))
        val (home, sheet) = menu("updateIQPageInfo" to """{"screenName":"l4","productId":"E1","l1Id":"E1-000","priceGroup":"00"}""")
        // The bar's binding comes from the container's first child. The !! fail if the container
        // or the binding is missing.
        val bar = DataBindingUtil.getBinding<ToolbarSearchBinding>(sheet.findViewById<ViewGroup>(R.id.search_bar_container)!!.getChildAt(0))!!
        val iq = bar.headerBinding.root
        assertTrue("IQ icon in front", bar.headerBinding.icon.isShown && Start().inFront(iq))
        val popups = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for the popup, since the bubble shows only after more looper work.
        idleUntil("the IQ bubble") { popups.latestPopupWindow?.isShowing == true }
        assertEquals("Ask IQ about this item", popups.latestPopupWindow.contentView.findViewById<TextView>(R.id.text)!!.text.toString())
        iq.performClick()
        idleUntil("the IQ chat") { shadowOf(home).peekNextStartedActivity() != null }
        // The started activity's extras must carry the page named from Dart, l4, in its pageInfo
        // query.
        assertTrue(shadowOf(home).nextStartedActivity.extras.toString().contains("?pageInfo=l4&appType=native_app"))
    }
}
