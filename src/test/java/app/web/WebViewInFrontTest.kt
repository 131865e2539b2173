/*
 * Starts the web-view screen on a cart page through the app's graph and checks which of the shared
 * layout's two web views is displayed.
 */
package app.web

import app.started
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.norvovel.R
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web page of the current program shows its own web view (`webView`), not the older program's (`webview`) of the shared layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewInFrontTest {

    @Test
    fun pageShowsOnlyItsOwnWebView() {
        val app = RuntimeEnvironment.getApplication()
        // Before the screen starts, the graph's device repository provider is replaced with one
        // that returns FakeDevices.
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("key_request_url", "https://www.apparel.example/jp/ja/cart"))
        val page = component.started(controller, true).viewState.currentFrag!!.requireView()
        // Runs the work queued on the main looper so that visibility changes posted during
        // start-up apply before isShown is read.
        shadowOf(Looper.getMainLooper()).idle()
        // isShown is true only when the view and every ancestor are visible and attached, so
        // (true, false) means webView is displayed and webview is not.
        assertEquals(listOf(true, false), listOf(R.id.webView, R.id.webview).map { page.findViewById<View>(it)!!.isShown })
    }
}
