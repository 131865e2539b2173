/*
 * Opens SimpleWebActivity on one URL at a time and checks what it does with it: an app-scheme tab
 * link closes the screen and leaves a tab index in Share, and a location map link with GPS on is
 * let through to the WebView with no alert. The shared program state is reset and the local server
 * started before each test and stopped after it.
 */
package com.norvovel.activities;

import static com.norvovel.OlderTesting.freshProgram;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Share;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import localserver.LocalServer;

/** A web screen opened on a tab link (gu-japan://wishlist) closes and leaves that tab to be shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class SimpleWebTabLinkTest {
    @Before
    public void setUp() {
        freshProgram();
        LocalServer.startForApp();
    }

    @After
    public void tearDown() {
        // the tab change is kept for the main screen that comes next: none here
        Share.setChangeCurrentBottomTabPage(-1);
        LocalServer.stopForApp();
    }

    @Test
    public void aTabLinkClosesTheWebScreenOnItsTab() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class).putExtra("URL", "gu-japan://wishlist");
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, link).setup().get();
        // Idles the main looper once before checking, so work the activity posted while starting
        // has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // The wishlist link maps to tab index 2; the value stays in Share after the screen
        // finishes, which is why tearDown sets it back to -1.
        assertEquals(2, Share.getChangeCurrentBottomTabPage());
    }

    @Test
    public void theShopMapByLocationOpensWhenLocationIsOn() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class).putExtra("URL", "https://www.shop.example/jp/ja/");
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, link).setup().get();
        LocationManager lm = (LocationManager) web.getSystemService(Context.LOCATION_SERVICE);
        // Turns the GPS provider on before the link is tried, since the case under test is a
        // location-based map with location available.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WebView view = web.findViewById(R.id.webview);
        // Calls the page's WebViewClient directly with the map URL rather than loading it; a false
        // return leaves the WebView to load the URL itself.
        boolean blocked = Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "http://gu.mapion.co.jp/f/gu_s/result.html?s=gps&lat=35.6&lon=139.7");
        assertFalse(blocked);
        // And no alert dialog has been shown in its place.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
