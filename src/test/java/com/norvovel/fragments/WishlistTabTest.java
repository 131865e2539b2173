/*
 * The tests sign in member "a-1", launch the main activity, and switch to tab 2, where a
 * FavoriteFragment and its web view are expected. The first test listens on the activity-scoped
 * HeaderViewModel and checks whether the back button should show, first on the opened page and
 * then as visited URLs change. The second test sends the app-scheme calls that the page makes and
 * reads the JavaScript callbacks the app answers with. waitFor polls the web view's last evaluated
 * script for a given callback prefix.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.models.HeaderViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * The wishlist tab opens the favorite page in its web view; the header's back button stays hidden on the
 * favorite page and shows once the page leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class WishlistTabTest {

    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        // The server knows member "a-1", and the app is given the same token.
        putMember(server, "a-1");
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void wishlistTabOpensTheFavoritePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the main looper's clock by three seconds and runs the tasks due within
        // that time, so start-up settles before the listener is added.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Values are collected only from here on, and each check reads the newest one.
        final List<Boolean> canGoBack = new ArrayList<>();
        ViewModelProviders.of(activity).get(HeaderViewModel.class).setCanGoBackChangedListener(activity,
                new HeaderViewModel.CanGoBackChangedListener() {
                    @Override
                    public void onChanged(Boolean isBackChange) {
                        canGoBack.add(isBackChange);
                    }
                });

        activity.setCurrentTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        // The message prints whichever fragment was found if it is not the favorite fragment.
        assertTrue(String.valueOf(shown), shown instanceof FavoriteFragment);
        WebView web = shown.getView().findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://tracker.adplan7.com/"));
        // On the first page opened, the newest value must be false, so the back button is hidden.
        assertEquals(Boolean.FALSE, canGoBack.get(canGoBack.size() - 1));

        ((FavoriteFragment) shown).handleUpdateVisitedHistory("https://www.store.example/jp/ja/product/123");
        assertEquals(Boolean.TRUE, canGoBack.get(canGoBack.size() - 1));
        ((FavoriteFragment) shown).handleUpdateVisitedHistory("https://www.store.example/jp/ja/favorite/items");
        assertEquals(Boolean.FALSE, canGoBack.get(canGoBack.size() - 1));
    }

    @Test
    public void theFavoritePageKeepsTheMembersItems() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.setCurrentTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tab content's view holds the same web view the first test reached through
        // FavoriteFragment.
        WebView web = activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getView().findViewById(R.id.webview);

        // the page adds an item through the app, then asks for the member's items
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "gu-japan://app?apiName=addFavoriteItems&l2Ids=E451234-000&isRepresentatives=true&session=s1&callback=added"));
        // The add's answer is awaited before the list is asked for, so the list request comes
        // after the item is added.
        waitFor(web, "javascript:added(");
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "gu-japan://app?apiName=getFavoriteItems&session=s2&callback=listed"));
        String listed = waitFor(web, "javascript:listed(");
        // The answer is checked as raw JSON text for the item's l2Id and a status of 200.
        assertTrue(listed, listed.contains("\"l2Id\":\"E451234-000\""));
        assertTrue(listed, listed.contains("\"status\":200"));
    }

    /**
     * Only the latest evaluated script is seen, so a callback that is replaced before a poll is
     * missed; if await gives null, the latest script is returned so the caller's assertion message
     * shows what did arrive.
     */
    private static String waitFor(final WebView web, final String prefix) throws InterruptedException {
        String script = await(() -> {
            String last = Shadows.shadowOf(web).getLastEvaluatedJavascript();
            return last != null && last.startsWith(prefix) ? last : null;
        });
        return script != null ? script : Shadows.shadowOf(web).getLastEvaluatedJavascript();
    }
}
