/*
 * Puts a news file on the local server with one carousel article and one list article, each with
 * its own link. It starts the main screen and moves the top pager to the news page. It then looks
 * for the carousel page whose subject is Winter coats and that Start reports as in front, and taps
 * it. The test expects SimpleWebActivity to start with the carousel's link, not the list
 * article's, in the URL extra. tearDown stops the server even when an assertion fails.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderScreensHandler;
import start.Start;

/** The news feed's carousel shows the article the editors put in it, and a tap on it opens it as the list's articles open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class NewsCarouselTapTest {
    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void theCarouselArticleIsShownAndOpens() throws Exception {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        // a returning user: no linkage popup over the feed
        Memory.setAttentionPreviousShowedTime(RuntimeEnvironment.getApplication(), 1);
        Map<String, Object> carousel = map("id", "102", "type", 1, "subject", "Winter coats", "image_url", "",
                "link_url", "https://www.shop.example/jp/ja/news/102", "release", "2026/12/14 09:00:00");
        // The answer nests the carousels and articles lists under content and then result.
        server.getState().put(OlderScreensHandler.FILES, "news", Collections.<String, Object>singletonMap("content",
                Collections.singletonMap("result", map("carousels", Collections.singletonList(carousel),
                        "articles", Collections.singletonList(map("id", "101", "type", 1, "subject", "Linen shirts",
                                "image_url", "", "link_url", "https://www.shop.example/jp/ja/news/101", "release", "2026/12/14 09:00:00"))))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The longer wait lets the feed's fetch and its first layout finish.
        waitAWhile(10);
        ((ViewPager) activity.findViewById(R.id.top_tab_viewpager)).setCurrentItem(0, false);  // swiped to the news page
        waitAWhile(10);

        // the carousel's page, where a finger reaches it
        ViewPager carousels = activity.findViewById(R.id.viewpager);
        View page = null;
        // The carousel pager also keeps neighbouring pages as children, so a matching subject
        // alone is not enough: the page must also be in front. The last match wins.
        for (int i = 0; i < carousels.getChildCount(); i++) {
            TextView subject = carousels.getChildAt(i).findViewById(R.id.subject);
            if ("Winter coats".equals(subject.getText().toString()) && new Start().inFront(subject)) page = carousels.getChildAt(i);
        }
        assertTrue("the carousel article is not shown", page != null);
        page.performClick();
        // Started activities come out in the order they were started, so this is the first one
        // recorded since the activity was built.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/jp/ja/news/102", opened.getStringExtra("URL"));
    }
}
