package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.norvovel.GUApplication;
import com.norvovel.home.HttpApiAttentionPopupResp;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A notice popup on screen when the device is rotated: the screen comes back without it and goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class AttentionPopupRotationTest {

    @Test
    public void aRotationWithTheNoticeShownGoesOn() throws Exception {
        freshProgram();
        HttpApiAttentionPopupResp.Banner banner = new Moshi.Builder().build().adapter(HttpApiAttentionPopupResp.Banner.class).fromJson(
                "{\"id\":1,\"priority\":1,\"image_url\":\"https://www.store.example/a.png\",\"link_url\":\"https://www.store.example/sale\","
                        + "\"button_name\":\"See the sale\",\"ng_button_name\":\"Next time\",\"start_at\":\"2026-01-01T00:00:00Z\","
                        + "\"end_at\":\"2099-01-01T00:00:00Z\",\"options\":{\"push\":false,\"gds\":false}}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AttentionDialogFragment.newInstance(banner, url -> { }).show(screen.get().getSupportFragmentManager(), "notice");
        screen.get().getSupportFragmentManager().executePendingTransactions();

        screen.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("notice"));
    }
}
