package com.norvovel.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.norvovel.caches.Memory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.app.Application;

/** The coupon scheme opens the coupon list for its query in the web view that met it. */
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
}
