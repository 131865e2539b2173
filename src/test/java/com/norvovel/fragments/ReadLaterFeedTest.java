/*
 * Exercises PFFeedReadLaterFragment against the local server, with the kept read-later list set
 * through Share before the main screen starts. The first test keeps an empty object, serves a
 * likes file with one article and expects one row after getNewsLikeList. It then serves a file
 * with empty content and expects no rows. The second test serves no likes file, turns the spinner
 * on and fetches, expecting the spinner off once the fetch and its retries have failed. tearDown
 * clears the kept list and stops the server.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import localserver.LocalServer;
import localserver.OlderScreensHandler;

/** The read-later list kept from an answer with no articles is filled by the next fetch, and emptied by one without. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ReadLaterFeedTest {

    @After
    public void tearDown() {
        // The kept list is set through a class-level call, so it is cleared here rather than
        // carried into the next test.
        Share.setNewsReadLater(null);
        LocalServer.stopForApp();
    }

    @Test
    public void aFetchAfterAKeptListWithNoArticlesFillsTheList() throws Exception {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        // An empty JSON object: a kept list with no articles key.
        Share.setNewsReadLater("{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        PFFeedReadLaterFragment fragment = new PFFeedReadLaterFragment();
        main.addFragment(fragment, PFFeedReadLaterFragment.class.getName());
        waitAWhile();

        Object article = map("id", "101", "type", 1, "subject", "Linen shirts are in", "image_url", "",
                "link_url", "https://www.shop.example/jp/ja/news/101", "release", "2026/12/14 09:00:00");
        // One article under content, result, articles. The fetch below reads this file.
        server.getState().put(OlderScreensHandler.FILES, "likes", Collections.<String, Object>singletonMap("content",
                map("result", map("articles", Collections.singletonList(article)))));
        fragment.getNewsLikeList();
        waitAWhile();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());

        // Content with no result at all, the answer after which the list is expected to be empty.
        server.getState().put(OlderScreensHandler.FILES, "likes", Collections.<String, Object>singletonMap("content",
                Collections.emptyMap()));
        fragment.getNewsLikeList();
        waitAWhile();
        // the list's next layout, as a scroll or a redraw gives it
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRefreshWhoseFetchesAllFailStopsTheSpinner() throws Exception {
        freshProgram();
        LocalServer.startForApp();
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Share.setNewsReadLater("{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        PFFeedReadLaterFragment fragment = new PFFeedReadLaterFragment();
        main.addFragment(fragment, PFFeedReadLaterFragment.class.getName());
        waitAWhile();

        // the server keeps no read-later list, so the fetch and its retries are all answered 404
        SwipyRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        fragment.getNewsLikeList();
        // A longer wait so every retry has been answered before the spinner is checked.
        waitAWhile(8);
        assertFalse(refresh.isRefreshing());
    }
}
