package com.dorritor.ja.catalogue.view.mobile.deeplink

import app.uri.FakeDevices
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.common.NavigationTab
import android.os.Looper
import app.bridge.FlutterRoute
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import javax.inject.Provider

/**
 * A product page's app link through DeepLinkActivity as the component injects it: the link waits for the
 * start check, then the router maps it to the product page's Flutter route, which the home screen opens; a link
 * that no table knows goes to the browser; a pay completion link opens the member tab and hands the completion on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductLinkTest {

    private val devices = FakeDevices()

    @Test
    fun productLinkOpensItsPage() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = Provider { devices }
        // A returning user; the start check has not run in this process yet.
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val link = Uri.parse("https://www.apparel.example/jp/ja/products/E123456-000?colorDisplayCode=09")

        // The link waits for the start check, then comes back to DeepLinkActivity, which routes it.
        val checked = open(component, Intent(Intent.ACTION_VIEW, link)).second
        assertEquals(DeepLinkActivity::class.java.name, checked.component!!.className)
        assertEquals(link, checked.data)
        val (controller, next) = open(component, checked)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val route = Uri.parse(next.getStringExtra("redirectUri"))
        assertEquals(FlutterRoute.PDP.route, route.path)
        assertEquals("E123456-000", route.getQueryParameter("productId"))
        assertEquals("09", route.getQueryParameter("colorDisplayCode"))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aLinkNoTableKnowsOpensInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { devices }
        // The start check has passed in this process; the device has Chrome.
        component.startUseCase().setVisible(true)
        val chrome = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(chrome)
        shadowOf(app.packageManager).addIntentFilterForActivity(chrome, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val link = Uri.parse("https://www.fashion.example/help")

        val (controller, next) = open(component, Intent(Intent.ACTION_VIEW, link))
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(link, next.data)
        assertEquals("com.android.chrome", next.`package`)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun payCompletionLinkOpensTheMemberTabAndHandsTheCompletionOn() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = Provider { devices }
        component.startUseCase().setVisible(true)
        val completions = component.paymentDataManagerProvider.get().payCompletionSubject.test()
        val link = Uri.parse("https://www.store.example/jp/member?payComplete=true&title=Payment&body=Paid")

        val (controller, next) = open(component, Intent(Intent.ACTION_VIEW, link))
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(NavigationTab.MEMBERSHIP.index, next.getIntExtra("bottomNavigationPosition", -1))
        assertTrue(controller.get().isFinishing)
        // handed on once the member tab is shown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        completions.assertValue("Paid")
    }

    private fun open(component: AppComponent, intent: Intent): Pair<ActivityController<DeepLinkActivity>, Intent> {
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, intent)
        component.dispatchingAndroidInjector().inject(controller.get())
        controller.setup()
        var next: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(controller.get()).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        return controller to next!!
    }
}
