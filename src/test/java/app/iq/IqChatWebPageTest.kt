/*
 * Runs the IQ chat configuration path of web pages against a local server started for the app. The
 * server's state holds the config published for each page, and its request log shows which pages
 * were fetched. A web view model from the component is subscribed to getIqPageInfo before
 * sendIqPageView is called, and the fetched info drives the bound screen's button and bubble.
 * Answers arrive off the test thread, so the helpers idle the main looper in short steps with real
 * sleeps. The other tests check that an unpublished page fails without an uncaught exception, that
 * a later page still loads, and that the order page's button opens its chat page.
 */
package app.iq

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.binding.ProductDetailBinding4
import app.idleUntil
import app.started
import app.uri.AppComponent
import app.web.WebFragment2
import app.webview.WebViewModelImpl
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.norvovel.R
import com.quamenix.data.preferences.entity.IqChatSetting
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.reactivex.rxjava3.observers.TestObserver
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * On the log-in page a web page's view model gets the IQ chat configuration published for "login": the IQ button and its
 * bubble show. On the order history page with none published the fetch fails, and the app runs on; with its config
 * published, its IQ button opens the chat page for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IqChatWebPageTest {

    /**
     * Stops the server after each test, so the next one starts with fresh state.
     */
    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun loginPageShowsTheIqButtonAndBubblePublishedForIt() {
        val server = LocalServer.startForApp()
        // Config published for "login": the icon shows at once and the bubble after 1000 ms, with
        // its text.
        server.state.put("iq-config", "login", mapOf(
            "icon" to mapOf("show" to true, "timeToShowIcon" to 0, "iconImage" to "data:image/png;base64,AA==",
                "position" to mapOf("left" to 0, "right" to 16, "top" to 0, "bottom" to 80)),
            "bubble" to mapOf("show" to true, "timeToShowBubble" to 1000, "bubbleText" to "Ask IQ about sizes",
                "abPatternName" to "A", "timeToHideBubble" to 5000),
            "maintenance" to mapOf("maintenanceStatus" to false, "maintenanceText" to "")))
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        // Made from the component's map of view-model creators, as a screen would get it.
        val page = component.viewModelCreators()[WebViewModelImpl::class.java]!!.get() as WebViewModelImpl

        val info = page.getIqPageInfo("login").test()
        page.sendIqPageView("login", "app")
        untilAValue(info)
        // The request log holds a GET to the chatbot API for the login page.
        assertTrue(server.seen.any { it.startsWith("GET ") && "/api/iq-chatbot/" in it && "page=login" in it })

        // the web page's screen, bound to its view model as the page binds it
        val screen = ProductDetailBinding4.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)), null, false)
        screen.viewModel = page
        // Loads the tooltip from the fetched info with SHOW_ICON_AND_MESSAGE, which turns the
        // button visible.
        page.loadIqTooltip(app, "login", info.values().single(), IqChatSetting.SHOW_ICON_AND_MESSAGE)
        assertTrue(page.iqButtonVisible.get())
        // Pushes the view model's state into the views now, so the button's visibility can be
        // read.
        screen.executePendingBindings()
        assertEquals(View.VISIBLE, screen.iqChatLayout.iqChatButton.visibility)
        val bubble = page.messageSubject.value!!
        assertTrue(bubble.showToolTip)
        assertEquals("Ask IQ about sizes", bubble.toolTipText)
        // The bubble's delay is the published 1000, as a Long.
        assertEquals(1000L, bubble.tooltipShowDelay)
    }

    @Test
    fun orderHistoryPageWithNoConfigPublishedFailsItsFetchAndTheAppRunsOn() {
        val server = LocalServer.startForApp()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // an exception nothing handles reaches the thread's uncaught handler, which on a device ends the app
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            val page = AppComponent(RuntimeEnvironment.getApplication()).viewModelCreators()[WebViewModelImpl::class.java]!!.get() as WebViewModelImpl
            val info = page.getIqPageInfo("orderhistory").test()
            page.sendIqPageView("orderhistory", "app")
            // Waits up to ten seconds for the stream to end; its outcome is not checked, because
            // this fetch is expected to fail.
            info.await(10, TimeUnit.SECONDS)
            // Ten rounds of real sleep and looper idling let an error posted late reach the main
            // thread before the check.
            for (i in 0 until 10) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertTrue(server.seen.any { it.startsWith("GET ") && "/api/iq-chatbot/" in it && "page=orderhistory" in it })
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            // Puts the previous handler back even when an assertion fails.
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun aFailedFetchLeavesTheNextWebPageItsConfig() {
        val server = LocalServer.startForApp()
        val page = AppComponent(RuntimeEnvironment.getApplication()).viewModelCreators()[WebViewModelImpl::class.java]!!.get() as WebViewModelImpl
        // A first fetch for login, which has no config on this server, so it fails.
        page.getIqPageInfo("login").test().also { page.sendIqPageView("login", "app") }.await(10, TimeUnit.SECONDS)
        server.state.put("iq-config", "orderhistory", mapOf("icon" to mapOf("show" to true),
            "bubble" to mapOf("show" to false), "maintenance" to mapOf("maintenanceStatus" to false)))
        // Fetching again after that failure gets the orderhistory config with no error, so one
        // failed fetch does not block the next.
        val info = page.getIqPageInfo("orderhistory").test()
        page.sendIqPageView("orderhistory", "app")
        untilAValue(info)
        info.assertNoErrors()
        assertEquals("orderhistory", info.values().single().page)
    }

    @Test
    fun orderPagesIqButtonOpensItsChatPage() {
        LocalServer.startForApp().state.put("iq-config", "orderhistory", mapOf("icon" to mapOf("show" to true),
            "bubble" to mapOf("show" to false), "maintenance" to mapOf("maintenanceStatus" to false)))
        val app = RuntimeEnvironment.getApplication()
        val order = "https://www.shop.example/jp/ja/member/orders/online-store/2026-0417"
        // started builds the activity with the component injecting it; the order URL goes in as
        // the request URL extra.
        val screen = AppComponent(app).started(Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("key_request_url", order)), true)
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.viewState.currentFrag as WebFragment2
        // Reports the order URL as visited through the web view's client, as a page load would,
        // before waiting for the button.
        shadowOf(page.binding.webView).webViewClient.doUpdateVisitedHistory(page.binding.webView, order, false)
        val button = page.binding.iqChatLayout.iqChatButton
        idleUntil("the IQ button") { button.isShown }
        button.performClick()
        // Waits until a started activity is queued, then takes it.
        idleUntil("the IQ chat") { shadowOf(screen).peekNextStartedActivity() != null }
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, chat.component?.className)
        // The chat opens in another WebViewActivity whose request URL ends with the IQ path for
        // orderhistory.
        assertTrue(chat.getStringExtra("key_request_url")!!.endsWith("/iq/?pageInfo=orderhistory&appType=native_app"))
    }

    /** Lets the main looper run, up to ten seconds of its clock, until the page's info stream has a value. */
    private fun untilAValue(info: TestObserver<*>) {
        // Up to 100 rounds of 100 ms looper clock plus a 20 ms real sleep, so at most ten seconds
        // of looper time. If no value came, it returns quietly and leaves the caller's assertions
        // to fail.
        for (i in 0 until 100) {
            if (info.values().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
