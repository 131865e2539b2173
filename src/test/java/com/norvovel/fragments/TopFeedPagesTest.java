package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

/**
 * Job 39: the home tab's top pages are the news feed, checked products, the online store (shown first) and staff
 * styling; moving to the first page shows the news feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class TopFeedPagesTest {

    @Before
    public void setUp() {
        LocalServer.startForApp();
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private static void settle() {
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void topTabShowsItsFeedPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.top_tab_viewpager);
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
        assertEquals(Arrays.asList("ニュース", "チェックした商品", "オンラインストア",
                activity.getString(R.string.header_text_styling)), titles);
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        settle();
        TopFragment top = (TopFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        boolean newsShown = false;
        for (android.support.v4.app.Fragment page : top.getChildFragmentManager().getFragments()) {
            newsShown |= page instanceof NewsFragment && page.isVisible();
        }
        assertTrue(newsShown);
    }
}
