/*
 * Opens the app from a gu-japan link the way the system would. The splash is built with an
 * ACTION_VIEW intent, and the main screen is built from whatever intent the splash starts. The
 * test then reads which tab or dialog the main screen shows. setUp stores the first-run flags and
 * a barcode value before any activity is built, and it starts a local server that tearDown stops.
 */
package com.norvovel.schemes;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvovel.GUApplication;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SplashActivity;
import com.norvovel.caches.Memory;
import com.norvovel.fragments.ReviewPromotionDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import localserver.LocalServer;

/**
 * For a member who has used the app before, a gu-japan link to search, wishlist or mypage opens the
 * splash, which opens the main screen on that link's tab; the review link opens the review prompt over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class SchemeTabTest {

    @Before
    public void setUp() {
        freshProgram();
        LocalServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        Memory.setReadTutorial(context, true);
        Memory.setAppFirstStarted(context, false);
        Memory.setBarcodeBase64(context, "QkFSQ09ERQ==");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private MainActivity mainOpenedBy(String link) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup runs the splash through create, start and resume, so the splash can act on the
        // link before the wait.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        waitAWhile();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The link is the failure message, so a failing test names the link whose splash started
        // nothing.
        assertNotNull(link, next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work the main screen posted to the main looper before the caller reads its tab
        // or fragments.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void searchLinkOpensTheCategoryTab() throws Exception {
        // The search link must select tab index 1, while the prompt link keeps index 0.
        assertEquals(1, mainOpenedBy("gu-japan://search").getCurrentTab());
    }

    @Test
    public void reviewLinkOpensTheReviewPromptOnTheHomeTab() throws Exception {
        MainActivity main = mainOpenedBy("gu-japan://showReviewDialog");
        assertEquals(0, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ReviewPromotionDialogFragment.class.getSimpleName())
                instanceof ReviewPromotionDialogFragment);
    }
}
