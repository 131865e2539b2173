/*
 * Starts SplashActivity against the local server and reads which activity it starts next:
 * TutorialActivity while the tutorial is unread, MainActivity once Memory records it read. nextOf
 * waits out the splash's background work before taking the started intent, and fails if none came.
 * The last test also builds MainActivity from that very intent to count its tabs.
 */
package com.norvovel.activities;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TabWidget;

import com.norvovel.GUApplication;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import localserver.LocalServer;

/**
 * The splash runs the version check (nothing published, so no update) and goes on to the
 * tutorial on a first start, or to the main tabs once the tutorial has been read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        freshProgram();
        LocalServer.startForApp();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private Intent nextOf(SplashActivity splash) throws InterruptedException {
        // Five rounds mean about 1.5 s of real sleep and 5 s of looper clock, time for the version
        // check's request and the hand-off to run.
        waitAWhile();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        return next;
    }

    @Test
    public void firstStartGoesToTheTutorial() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(), nextOf(splash).getComponent().getClassName());
    }

    @Test
    public void aSplashStartedWhileTheAppIsInFrontGoesOn() throws Exception {
        // The first splash's started intent is consumed, but its effects on the program stay, so
        // the second splash starts while the app is already running.
        nextOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // It must still go on, to the tutorial again, since the tutorial has not been read.
        assertEquals(TutorialActivity.class.getName(), nextOf(again).getComponent().getClassName());
    }

    @Test
    public void afterTheTutorialTheSplashGoesToTheMainTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the tutorial read before the splash is built, so its choice of next screen sees
        // it.
        Memory.setReadTutorial(context, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextOf(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so any extras the splash set are part of what
        // MainActivity starts with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
    }
}
