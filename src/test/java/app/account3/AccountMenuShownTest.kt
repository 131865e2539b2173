/*
 * Opens HomeActivity as a logged-in member and checks that the account menu's edit-details row is
 * laid out below the toolbar. The local server gets session S-1001 for member 1001, and the
 * account preferences store the same member and session, so both sides agree. The activity is
 * injected and its fragments get the injector callback before setup. Then showLoginLogoutDialog
 * navigates, and the test polls until the current fragment is AccountSettingFragment with the row
 * shown.
 */
package app.account3

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.common.FragmentLifecycleCallbacks
import app.idleUntil
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.norvovel.R
import flutter.FlutterEngineHolder
import javax.inject.Provider
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Start

/** The member's account screen, as the account link opens it: the menu below the toolbar, its first row in front. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountMenuShownTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun firstRowLiesBelowTheToolbar() {
        // The session id and member id given to the server here match those saved into the account
        // preferences below.
        LocalServer.startForApp().state.put("auth-sessions", "S-1001", mapOf("memberId" to 1001L))
        val application = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(application)
        val component = AppComponent(application).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        component.accountPreferencesProvider.get().apply { putMemberId("1001"); saveSessionId("S-1001"); setLoggedIn(true) }
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        component.dispatchingAndroidInjector().inject(controller.get())
        // The callbacks are registered before setup, so fragments created during setup are
        // injected too. The true argument also covers nested child fragments.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks(
            InjectorFragmentCallback(controller.get()), { _, _ -> }, { _, _ -> }), true)
        val navigator = controller.setup().get().navigator
        navigator.showLoginLogoutDialog(false, false)

        val label = application.getString(R.string.text_memberinfo_edit)
        var row: View? = null
        // The row must be a touchable TextView with the label's text that is shown and has a
        // nonzero height, so a row not yet laid out is not taken. idleUntil fails after 30 s.
        idleUntil("the member's menu") {
            row = (navigator.fragNavController!!.currentFrag as? AccountSettingFragment)?.view?.touchables
                ?.firstOrNull { it is TextView && it.text.toString() == label && it.isShown && it.height > 0 }
            row != null
        }
        val toolbar = Rect().also { navigator.fragNavController!!.currentFrag!!.requireView().findViewById<View>(R.id.toolbar)!!.getGlobalVisibleRect(it) }
        val rowBox = Rect().also { row!!.getGlobalVisibleRect(it) }
        // Rect.intersects is true when the two boxes overlap. The message then prints both boxes.
        assertFalse("$toolbar / $rowBox", Rect.intersects(toolbar, rowBox))
        assertTrue(Start().inFront(row!!))
    }
}
