/*
 * Each test shows a dialog fragment on a bare FragmentActivity, rebuilds the activity, drains the
 * main looper and then looks the dialog up by its tag. The notice test goes through the support
 * fragment manager, while the guide and tags tests go through the platform one, which is why their
 * lookups cast to android.app.DialogFragment. The tags test writes a private static of Share by
 * reflection before the dialog is shown and resets it afterwards, so no other test in the same run
 * sees that value.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Share;
import com.norvovel.home.HttpApiAttentionPopupResp;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A notice popup on screen when the device is rotated: the screen comes back without it and goes on. A guide or the
 * news tags dialog that the system restores comes back and closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class AttentionPopupRotationTest {

    @Test
    public void aRotationWithTheNoticeShownGoesOn() throws Exception {
        freshProgram();
        // The banner comes from Moshi's adapter for the Banner class rather than a constructor, so
        // the fragment gets its fields the way a parsed response would carry them.
        HttpApiAttentionPopupResp.Banner banner = new Moshi.Builder().build().adapter(HttpApiAttentionPopupResp.Banner.class).fromJson(
                "{\"id\":1,\"priority\":1,\"image_url\":\"https://www.store.example/a.png\",\"link_url\":\"https://www.store.example/sale\","
                        + "\"button_name\":\"See the sale\",\"ng_button_name\":\"Next time\",\"start_at\":\"2026-01-01T00:00:00Z\","
                        + "\"end_at\":\"2099-01-01T00:00:00Z\",\"options\":{\"push\":false,\"gds\":false}}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The link listener does nothing; the test checks only whether the fragment survives.
        AttentionDialogFragment.newInstance(banner, url -> { }).show(screen.get().getSupportFragmentManager(), "notice");
        // The show transaction is run now so the dialog is attached when recreate saves the
        // activity's state; a fragment still pending would not be in that state.
        screen.get().getSupportFragmentManager().executePendingTransactions();

        // recreate takes the configuration-change path: it saves state, destroys the activity and
        // builds a new one from that state.
        screen.recreate();
        // Runs whatever the restored fragments posted, so a removal they schedule has happened
        // before the lookup.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("notice"));
    }

    /**
     * The landscape qualifier runs this test in the rotated configuration from its first screen.
     */
    @Test
    @Config(qualifiers = "land")
    public void aRotationWithTheGuideShownBringsItBackAndATapClosesIt() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown through getFragmentManager, the platform manager; the lookup after recreation must
        // use the same manager.
        new GuideDialogFragment(screen.get(), R.drawable.frame_stroke_black, () -> { }).show(screen.get().getFragmentManager(), "guide");
        screen.get().getFragmentManager().executePendingTransactions();

        screen.recreate();
        // Lets the restored dialog finish showing before its view is looked up; getDialog() would
        // otherwise be null and the cast line would throw.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.get().getFragmentManager().findFragmentByTag("guide")).getDialog().findViewById(R.id.app_guide).performClick();
        // Lets the dismissal that the tap starts be committed before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getFragmentManager().findFragmentByTag("guide"));
    }

    @Test
    public void theTagsDialogRestoredInANewProcessOpensAndCloses() throws Exception {
        // pfTags is a private static, so it is set on a null target. The JSON holds a single tag,
        // Coats, with id 3.
        Field tags = Share.class.getDeclaredField("pfTags");
        tags.setAccessible(true);
        tags.set(null, "{\"result\":{\"tags\":[{\"id\":\"3\",\"name\":\"Coats\"}]}}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        PFTagDialogFragment.newInstance(screen.get(), 0, null).show(screen.get().getFragmentManager(), "tags");
        screen.get().getFragmentManager().executePendingTransactions();
        // The bundle receives the activity's state in the order a real process death gives: pause,
        // save, stop, destroy.
        Bundle saved = new Bundle();
        // the process ends with the dialog shown: the dialog's statics go with it
        screen.pause().saveInstanceState(saved).stop().destroy();

        // A new controller set up from the saved bundle stands for the new process; its fragment
        // manager rebuilds the tags dialog from that state alone.
        ActivityController<FragmentActivity> again = Robolectric.buildActivity(FragmentActivity.class).setup(saved);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) again.get().getFragmentManager().findFragmentByTag("tags")).getDialog().findViewById(R.id.button_pffilter_cancel).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Clears the static before the assertion runs, so it is reset even when the check fails.
        tags.set(null, null);

        assertNull(again.get().getFragmentManager().findFragmentByTag("tags"));
    }
}
