package app.remote.uri

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.bridge.FlutterRoute
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * An affiliate link through DeepLinkActivity as the component injects it: the link is fetched on the environment's
 * server (the stand-in answers the page the link names) and the page it names opens: here a product page, Home's
 * product route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AffiliateLinkTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun affiliateLinkOpensTheScreenItNames() {
        LocalServer.startForApp()
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        component.startUseCase().setVisible(true) // the start check has passed in this process
        val page = "https://www.shop.example/jp/ja/products/E123456-000"
        val link = Uri.parse("https://www.shop.example/jp/api/affiliates?url=" + Uri.encode(page))

        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        component.dispatchingAndroidInjector().inject(controller.get())
        controller.setup()
        var next: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(controller.get()).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        val route = Uri.parse(next.getStringExtra("redirectUri"))
        assertEquals(FlutterRoute.PDP.route, route.path)
        assertEquals("E123456-000", route.getQueryParameter("productId"))
    }
}
