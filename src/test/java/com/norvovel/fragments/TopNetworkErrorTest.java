/*
 * The single test launches the main activity, finds the home page's web fragment that is actually
 * on screen, and reports a load error through that web view's client. It then checks that the
 * retry button's centre lies inside the error frame and that the button is in front. A tap on it
 * must call reload exactly once.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Share;
import com.norvovel.views.GuWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.LocalServer;
import start.Start;

/** Home's page fails to load: the error frame shows "Try again" within it, and a tap on it loads the page again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class TopNetworkErrorTest {

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void tryAgainInTheErrorFrameReloads() throws Exception {
        freshProgram();
        LocalServer.startForApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(8);
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getChildFragmentManager().getFragments()) {
            // getGlobalVisibleRect is true only for a view drawn on screen, which picks out the
            // current page from the fragments the pager holds.
            if (f instanceof TopPagerWebFragment && f.getView().getGlobalVisibleRect(new Rect())) page = f.getView();
        }
        GuWebView web = page.findViewById(R.id.guWebView);
        // the page's main document fails, as a WebView reports it without a network
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", web.getUrl());
        waitAWhile(1);

        View retry = page.findViewById(R.id.retry_network_error);
        Rect frame = new Rect();
        Rect button = new Rect();
        page.findViewById(R.id.frame_network_error).getGlobalVisibleRect(frame);
        retry.getGlobalVisibleRect(button);
        // Only the button's centre point has to lie in the frame, and the message prints both
        // rectangles when it does not.
        assertTrue(frame + " holds " + button, frame.contains(button.centerX(), button.centerY()));
        Share.setLastSwitchingTabTime(System.currentTimeMillis());
        // The tab-switch time is set to now just before this in-front check and the tap.
        assertTrue(new Start().inFront(retry));
        retry.performClick();
        // The shadow counts each reload() call, so one tap must give exactly one.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
