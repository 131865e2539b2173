package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;

import android.support.v4.view.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.communications.Ap811R_sendClickNotification;
import com.norvovel.communications.Ap811_getRecommendItem;
import com.norvovel.models.Ap811Rcv_00_ok;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderHandler;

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

    /**
     * The recommend server answers an error page (404: the stand-in server has none of these pages): each request
     * says it failed. The recommend host is a placeholder (its merchant id left out), so its request goes to a host
     * the server stands in for.
     */
    @Test
    public void recommendItemsAndTheirClickNotificationReportAnErrorPage() throws Exception {
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        Ap811_getRecommendItem items = new Ap811_getRecommendItem(RuntimeEnvironment.getApplication(), "s", "4", "women", null,
                new Response.Listener<VolleyError>() {
                    @Override
                    public void onResponse(VolleyError error) {
                        failed.set(error);
                    }
                });
        Field url = Ap811_getRecommendItem.class.getDeclaredField("reqUrl");
        url.setAccessible(true);
        url.set(items, "https://www.shop.example/pycre5/jsonp/recommend?num=4&cat=women");
        items.sendRequest();
        assertEquals(404, await(failed).networkResponse.statusCode);

        AtomicReference<Boolean> sent = new AtomicReference<>();
        new Ap811R_sendClickNotification(RuntimeEnvironment.getApplication(), "t", "https://www.shop.example/recommend/click",
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean ok) {
                        sent.set(ok);
                    }
                }).sendRequest();
        assertEquals(false, await(sent));
    }

    /** What the recommend request at url told its caller: "shown" (items) or "failed". */
    private static String recommendOutcome(String url) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        Ap811_getRecommendItem items = new Ap811_getRecommendItem(RuntimeEnvironment.getApplication(), "s", "4", "women",
                new Response.Listener<Ap811Rcv_00_ok>() {
                    @Override
                    public void onResponse(Ap811Rcv_00_ok result) {
                        outcome.set("shown");
                    }
                },
                new Response.Listener<VolleyError>() {
                    @Override
                    public void onResponse(VolleyError error) {
                        outcome.set("failed");
                    }
                });
        Field reqUrl = Ap811_getRecommendItem.class.getDeclaredField("reqUrl");
        reqUrl.setAccessible(true);
        reqUrl.set(items, url);
        items.sendRequest();
        return await(outcome);
    }

    /** The recommend server answers a web page, not the JSONP of items: the request says it failed. */
    @Test
    public void recommendItemsReportAnAnswerThatIsNoItemList() throws Exception {
        assertEquals("failed", recommendOutcome("https://www.shop.example/jp/app/point"));
    }

    /** The recommend server answers a bare empty list ("[]"): the request says it failed. */
    @Test
    public void recommendItemsReportAShortAnswer() throws Exception {
        LocalServer.startForApp().getState().put(OlderHandler.FILES, "top_path", map("content", new ArrayList<>()));
        assertEquals("failed", recommendOutcome("https://www.shop.example/top/top_path.json"));
    }
}
