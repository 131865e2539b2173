/*
 * The single test signs in a member who has a refresh token, launches the main activity, and taps
 * "Close" through Start's scripted steps. It then makes the visible home page's web view report a
 * load error, which hides the view. It taps "Try again", waits, and runs the "web" step. At the
 * end the error frame must be gone and the web view visible.
 */
package com.norvovel.fragments

import android.graphics.Rect
import android.view.View
import com.norvovel.GUApplication
import com.norvovel.OlderTesting.freshProgram
import com.norvovel.OlderTesting.putMember
import com.norvovel.OlderTesting.waitAWhile
import com.norvovel.R
import com.norvovel.activities.MainActivity
import com.norvovel.caches.Memory
import com.norvovel.views.GuWebView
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
import start.Start

/** Home's page failed before it showed: "Try again" loads it while its web view is still hidden, then it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GUApplication::class)
class TopRetryShowsPageTest {

    @After
    fun tearDown() = LocalServer.stopForApp()

    @Test
    fun tryAgainLoadsTheHiddenPageAndTheErrorFrameGoes() {
        freshProgram()
        // The server knows member "a-1" with refresh token "r-1", and the same pair is stored in
        // the app so its tokens match that member.
        putMember(LocalServer.startForApp(), "a-1", "refresh_token", "r-1")
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1")
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitAWhile(8)
        val start = Start()
        // Something labelled "Close" is tapped after start-up, before the page is looked up.
        start.apply(activity, "tap:\"Close\"")
        // first throws NoSuchElementException if no web page fragment is on screen.
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.tabcontent)!!.childFragmentManager.fragments
            .first { it is TopPagerWebFragment && it.view!!.getGlobalVisibleRect(Rect()) }.view!!
        val web = page.findViewById<GuWebView>(R.id.guWebView)!!
        // the page's main document fails, as a WebView reports it without a network: the web view is hidden
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", web.url)
        waitAWhile(1)

        start.apply(activity, "tap:\"Try again\"")
        waitAWhile(2)
        start.apply(activity, "web")

        // Both views are checked because the retry has to hide the error frame and also show the
        // web view again.
        assertEquals(View.GONE, page.findViewById<View>(R.id.frame_network_error)!!.visibility)
        assertEquals(View.VISIBLE, web.visibility)
    }
}
