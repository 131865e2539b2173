/*
 * Opens the membership tab for a member with 1500 points, scrolls the exchange button into view,
 * checks its label and taps it, then scans the activity's fragments for a MileExchangeFragment.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

/** The Membership tab's mile exchange button is laid out with its word, and a tap on it opens the exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MileButtonsTest {
    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void theExchangeButtonShowsItsWordAndOpensTheExchange() throws Exception {
        freshProgram();
        // The member has 1500 points on the local server and a-1 is the token the app holds, so
        // the tab loads this member.
        putMember(LocalServer.startForApp(), "a-1", "point", 1500);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile();

        View button = main.findViewById(R.id.mile_exchange_button);
        // scrolled to, as a finger would, then seen on the screen
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        waitAWhile(1);
        // getGlobalVisibleRect returns false when no part of the button is on screen, so this
        // checks that the scroll brought it into view.
        assertTrue(button.getVisibility() == View.VISIBLE && button.getGlobalVisibleRect(new Rect()));
        assertEquals("Exchange miles", ((TextView) button).getText().toString());
        button.performClick();
        waitAWhile(1);
        boolean opened = false;
        // The flag is ORed over every fragment, so the test passes if any of them is a
        // MileExchangeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) opened |= f instanceof MileExchangeFragment;
        assertTrue(opened);
    }
}
