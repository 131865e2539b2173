/*
 * Runs MainActivity through its whole life to destroy, as Back would, then opens
 * MyPopinfoMessageView for a push URL and checks that the activity it starts is told where it came
 * from and which page to open.
 */
package com.norvovel.activities;

import static org.junit.Assert.assertEquals;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.content.Intent;

import com.norvovel.GUApplication;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

/** A push tapped after the user left the main screen with Back starts the app again (its launcher) with its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class PushAfterBackTest {
    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void thePushStartsTheAppWithItsPage() throws Exception {
        freshProgram();
        putMember(LocalServer.startForApp(), "a-1", "uid", "u1");
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setReadTutorial(RuntimeEnvironment.getApplication(), true);
        // setup, pause, stop and destroy leave no main screen alive, the state a Back press from
        // it leaves behind.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // One round: 300 ms of sleep and a second of looper clock for the main screen's teardown
        // work.
        waitAWhile(1);

        MyPopinfoMessageView push = Robolectric.buildActivity(MyPopinfoMessageView.class,
                new Intent().putExtra("url", "https://www.store.example/jp/ja/coupon")).setup().get();
        // Takes the first intent the push screen started; "from" must name the push screen and
        // "newsUrl" must carry the push's URL unchanged.
        Intent started = Shadows.shadowOf(push).getNextStartedActivity();
        assertEquals("MyPopinfoMessageView", started.getStringExtra("from"));
        assertEquals("https://www.store.example/jp/ja/coupon", started.getStringExtra("newsUrl"));
    }
}
