package app.web

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.idleUntil
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.norvovel.R
import flutter.FlutterEngineHolder
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import javax.inject.Provider

/** The cart opened from Home draws its page below its toolbar, so the title and the back arrow stay reachable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageBelowToolbarTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun cartPageSitsBelowItsToolbar() {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.navigator.openCart()
        val cart = { home.supportFragmentManager.fragments.filterIsInstance<NewWebLoginFragment>().singleOrNull() }
        idleUntil("the cart's page") { cart()?.viewModel?.loginUri?.get() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = cart()!!.requireView()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)!!
        val bar = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        val arrowAndTitle = listOf(bar.single { it is ImageButton }, bar.single { (it as? TextView)?.text == "Cart" })
        // the page's content: its web view and its navigation
        val content = page.findViewById<View>(R.id.webView)!!.parent as View
        val (up, name, web) = (arrowAndTitle + content).map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("back arrow $up, title $name, page $web", !up.isEmpty && !name.isEmpty && web.top >= maxOf(up.bottom, name.bottom))
    }
}
