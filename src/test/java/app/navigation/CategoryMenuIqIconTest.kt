package app.navigation

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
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

/** The category menu's search bar shows the IQ icon of the page Dart named within the screen; a tap opens the IQ chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryMenuIqIconTest {

    @Test
    fun theIqIconInTheBarOpensTheIqChat() {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        val main = "com.quamenix.customer.app/main"
        DartSide.invoke(main, "updateIQPageInfo", """{"screenName":"l4","productId":"E1","l1Id":"E1-000","priceGroup":"00"}""")
        idle()
        DartSide.invoke(main, "openNavigationScreen", null)
        idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<FlutterNavigationFragment>().single().requireView()
        val bar = DataBindingUtil.getBinding<ToolbarSearchBinding>(sheet.findViewById<ViewGroup>(R.id.search_bar_container)!!.getChildAt(0))!!
        val iq = bar.headerBinding.root
        assertTrue("IQ icon in front", bar.headerBinding.icon.isShown && Start().inFront(iq))
        iq.performClick()
        idleUntil("the IQ chat") { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(shadowOf(home).nextStartedActivity.extras.toString().contains("?pageInfo=l4&appType=native_app"))
    }
}
