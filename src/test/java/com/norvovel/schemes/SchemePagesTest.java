package com.norvovel.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.utilities.GuSchemes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The coupon scheme opens the coupon list for its query in the web view that met it; a search tab link opens its page
 * in the search tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemePagesTest {

    @Test
    public void theCouponSchemeLoadsTheCouponList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView web = new WebView(activity);

        boolean handled = new GuSchemesWebView(activity, true, web, null, new GuSchemeDefaultListener())
                .schemeGuJapan("gu-japan://jp.popinfo.coupon/coupons?id=3");

        assertTrue(handled);
        assertEquals(Memory.getUrlCuponList() + "&id=3", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A search tab link to a page carrying campaign parameters opens that page in the search tab. */
    @Test
    public void aSearchTabLinkToACampaignPageOpensThePage() {
        List<String> calls = new ArrayList<>();
        GuSchemes.JudgedListener listener = (GuSchemes.JudgedListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GuSchemes.JudgedListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });

        GuSchemes.judgeScheme(RuntimeEnvironment.getApplication(),
                Uri.parse("gu-japan://search?url=https://www.shop.example/jp/ja/?utm_source=mail"), listener);

        assertEquals(Arrays.asList("openUrlSearchPage[https://www.shop.example/jp/ja/?utm_source=mail]"), calls);
        // The tab the link chose stays in a static for the next main screen: none is pending for later tests.
        Share.setChangeCurrentBottomTabPage(-1);
    }
}
