package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;

import android.support.v4.view.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

/** The home screen's recommend tab shows when the remote config published at start says so (showRecommendTab 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TopRecommendTabTest.PublishedConfigApp.class)
public class TopRecommendTabTest {
    /** The app as started after showRecommendTab = 1 was published in the console. */
    public static class PublishedConfigApp extends GUApplication {
        @Override
        public void onCreate() {
            FirebaseRemoteConfig.remoteValues.put("showRecommendTab", "1");
            super.onCreate();
        }
    }

    @Before
    public void setUp() {
        freshProgram();
        LocalServer.startForApp();
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.remoteValues.remove("showRecommendTab");
        LocalServer.stopForApp();
    }

    @Test
    public void thePublishedRecommendTabIsShown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        ViewPager pager = activity.findViewById(R.id.top_tab_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("おすすめ商品", pager.getAdapter().getPageTitle(3).toString());
    }
}
