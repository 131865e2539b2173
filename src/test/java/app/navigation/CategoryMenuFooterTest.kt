/*
 * Drives HomeActivity under Robolectric: it builds an AppComponent over the test application with
 * fake devices and onboarding marked complete, starts home, then makes the Dart-side
 * "openNavigationScreen" call, which opens the category menu as a FlutterNavigationFragment with
 * its own dialog. The recursive shown helper walks the home window's views and checks that a
 * visible "Member" label is gone while the menu is up. After a back press on the dialog's window
 * removes the fragment, the label must be visible again. The main looper is idled after each step
 * so that posted UI work has run before anything is checked.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flutter2.FlutterNavigationFragment
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import org.junit.Assert.assertFalse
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

/** Home's bottom tabs hide under the category menu and come back when back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryMenuFooterTest {

    /**
     * Depth-first search: true if v is a TextView with exactly this text whose isShown holds (v
     * and all its ancestors are visible), or if any child subtree matches; other views give false.
     */
    private fun shown(v: View, text: String): Boolean =
        (v is TextView && v.text == text && v.isShown) || (v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it), text) })

    @Test
    fun tabsComeBackAfterTheMenuCloses() {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        // Set before the activity is started, so the flag is already stored when home comes up.
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        // Runs main-looper tasks that fall due within one second of simulated time.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        // Sent as if from Dart on the named channel, with no arguments.
        DartSide.invoke("com.quamenix.customer.app/main", "openNavigationScreen", null)
        idle()
        // single() fails the test if no menu fragment or more than one is attached.
        val menu = home.supportFragmentManager.fragments.filterIsInstance<FlutterNavigationFragment>().single()
        assertFalse(shown(home.window.decorView, "Member"))
        // The menu's dialog has its own window, so the back key goes to that window's decor view
        // rather than the activity's.
        val window = menu.dialog!!.window!!.decorView
        // A full press is sent, down and then up.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        // none means the fragment is removed from the manager, not just hidden.
        assertTrue(home.supportFragmentManager.fragments.none { it is FlutterNavigationFragment })
        assertTrue(shown(home.window.decorView, "Member"))
    }
}
