/*
 * The test launches the main activity against a server holding one published news article and
 * checks the home tab's pager. setUp stores the feed under "news" in the server's FILES, nested as
 * content, result, then articles. The test reads every page title, moves to the first page, and
 * finds the visible news fragment among the top fragment's children. It waits until the fragment's
 * list adapter has items, then lays the list out to read the first row's subject.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;
import static com.norvovel.OlderTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.List;

import localserver.LocalServer;
import localserver.OlderScreensHandler;

/**
 * The home tab's top pages are the news feed, checked products, the online store (shown first) and staff
 * styling; moving to the first page shows the news feed the editors published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class TopFeedPagesTest {

    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        // The token is stored before the test builds MainActivity.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        // the news feed as the editors published it
        Map<String, Object> article = map("id", "101", "type", 1, "subject", "Linen shirts are in",
                "image_url", "https://img.shop.example/101.jpg",
                "link_url", "https://www.shop.example/jp/ja/news/101", "release", "2026/12/14 09:00:00");
        // The article sits in a single-item list, three maps deep, under the FILES key "news".
        server.getState().put(OlderScreensHandler.FILES, "news", Collections.<String, Object>singletonMap("content",
                Collections.singletonMap("result", Collections.singletonMap("articles", Collections.singletonList(article)))));
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void topTabShowsItsFeedPages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(10);
        ViewPager pager = activity.findViewById(R.id.top_tab_viewpager);
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles are read for indexes 0 to getCount() - 1, so the list below must match both the
        // page count and the page order.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
        assertEquals(Arrays.asList("ニュース", "チェックした商品", "オンラインストア",
                activity.getString(R.string.header_text_styling)), titles);
        // The current page is index 2, the third title, so the store page is the one shown first.
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        waitAWhile(10);
        // The pager's pages are child fragments of the TopFragment that sits in the tab content.
        TopFragment top = (TopFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        NewsFragment news = null;
        for (android.support.v4.app.Fragment page : top.getChildFragmentManager().getFragments()) {
            // The pager can also hold pages that are not on screen, so only a visible NewsFragment
            // is kept; if several match, the last one wins.
            if (page instanceof NewsFragment && page.isVisible()) news = (NewsFragment) page;
        }
        assertTrue(news != null);
        RecyclerView list = news.getView().findViewById(android.R.id.list);
        // the feed comes from the server on a background thread
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        // The list is laid out so that child 0 exists to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView subject = list.getChildAt(0).findViewById(R.id.subject);
        // The subject must equal the one published in setUp.
        assertEquals("Linen shirts are in", subject.getText().toString());
    }
}
