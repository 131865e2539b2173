/*
 * Drives a member's log-out on AccountLogoutFragment inside HomeActivity, from the laid-out screen
 * through the confirmation dialog to the logged-out account state. The local server and the
 * account preferences get the same member and session. The device repository is replaced by
 * FakeDevices and the order status manager by NoOrders. The activity is injected and set up with
 * fragment injection, the screen is pushed on the navigator's FragNav controller, and measuring
 * waits until the toolbar binding reports the connected state.
 */
package app.account3

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.databinding.DataBindingUtil
import app.account.settings.WithdrawDialogFragment
import app.binding.MembershipToolbarBinding
import app.common.FragmentLifecycleCallbacks
import app.idleUntil
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.uri.FakeDevices
import app.uri.NoOrders
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.norvovel.R
import flutter.FlutterEngineHolder
import javax.inject.Provider
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A member logs out on the log-out screen: its texts and toolbar uncovered, the button's dialog, then logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberLogOutTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun memberLogsOutThroughTheDialog() {
        // a member signed in at the stand-in server, as the log-in's code exchange leaves one
        LocalServer.startForApp().state.put("auth-sessions", "S-1001", mapOf("memberId" to 1001L))
        val application = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(application)
        val component = AppComponent(application).apply {
            deviceRepositoryProvider = Provider { FakeDevices() }
            orderStatusDataManagerProvider = Provider { NoOrders }
        }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val account = component.accountPreferencesProvider.get()
        account.putMemberId("1001")
        account.saveSessionId("S-1001")
        account.setLoggedIn(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        component.dispatchingAndroidInjector().inject(controller.get())
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks(
            InjectorFragmentCallback(controller.get()), { _, _ -> }, { _, _ -> }), true)
        val screen = AccountLogoutFragment()
        controller.setup().get().navigator.fragNavController!!.pushFragment(screen)
        // Runs the main looper until the toolbar's view model shows connectedState as true. The
        // binding or its view model may be null until data binding has attached, hence the safe
        // calls.
        idleUntil("the member's state") { DataBindingUtil.getBinding<MembershipToolbarBinding>(screen.requireView())?.viewModel?.connectedState?.get() == true }

        // The toolbar, the confirmation text and the info text are listed top to bottom, with the
        // button appended below. zipWithNext then checks each box only against the next one,
        // giving three pairs that must not overlap.
        val boxes = listOf(R.id.toolbar, R.id.logout_confirmation_text, R.id.disconnect_online_member_info_text).map { id ->
            Rect().also { screen.requireView().findViewById<View>(id)!!.getGlobalVisibleRect(it) }
        }
        // The first touchable Button on the screen is taken as the log-out button.
        val button = screen.requireView().touchables.first { it is android.widget.Button }
        val buttonBox = Rect().also { button.getGlobalVisibleRect(it) }
        (boxes + buttonBox).zipWithNext().forEach { (above, below) -> assertFalse("$above / $below", Rect.intersects(above, below)) }

        button.performClick()
        // The button opens WithdrawDialogFragment as a child fragment. single() on the next line
        // requires it to be the only child.
        idleUntil("the log-out dialog") { screen.childFragmentManager.fragments.any { it is WithdrawDialogFragment } }
        (screen.childFragmentManager.fragments.single() as WithdrawDialogFragment).requireDialog().findViewById<View>(R.id.logout_button)!!.performClick()
        // Pressing the dialog's logout_button must end with isLoggedIn false, or idleUntil fails
        // after 30 s.
        idleUntil("the log-out") { !account.isLoggedIn() }
    }
}
