/*
 * Tests of the linkage popups' buttons. tap() clicks a button only after it has checked that the
 * button is fully visible in its window, fits on one line and passes Start's inFront check. The
 * first test starts MainActivity with an access token, taps the popup that MainActivity shows
 * under its own class name, and then shows a member popup whose URL callback records into a list.
 * The second test recreates the activity while a popup with miles is showing and reads the
 * restored text.
 */
package com.norvovel.fragments;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Rect;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;
import start.Start;

/** The linkage popups' buttons lie in their shown window, and each opens its page: the first run's and the member's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkagePopupButtonsTest {
    /**
     * Stops the local server that the first test starts.
     */
    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /** Tapped as a finger reaches it: wholly in the shown window, its words on one line, nothing over it. */
    private static void tap(DialogFragment popup, int id) throws Exception {
        TextView button = popup.getDialog().findViewById(id);
        // getGlobalVisibleRect fills shown with the part of the button the window shows; a width
        // and height equal to the button's own mean no part of it is clipped.
        Rect shown = new Rect();
        assertTrue("not as the window shows it: " + button, button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth()
                && shown.height() == button.getHeight() && button.getLineCount() == 1 && new Start().inFront(button));
        button.performClick();
        // Waits one unit so the work the click starts can run before the caller checks the result.
        waitAWhile(1);
    }

    @Test
    public void eachPopupsButtonOpensItsPage() throws Exception {
        freshProgram();
        LocalServer.startForApp();
        // The token is stored before MainActivity is built, so the activity starts with a
        // signed-in member.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(10);
        // the first run's popup: logging in to link opens the shop's log-in page
        tap((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName()),
                R.id.loginLinkageButton);
        // The log-in linkage button starts SimpleWebActivity, read from the next intent the
        // activity started.
        assertEquals(SimpleWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the member's popup: registering to link opens the member entry page
        List<String> opened = new ArrayList<>();
        // The URL callback records the address the popup asks to open instead of starting a
        // screen.
        LinkageDialogFragment member = LinkageDialogFragment.newInstance(activity, false, 0, opened::add);
        member.show(activity.getSupportFragmentManager(), "member");
        waitAWhile(1);
        tap(member, R.id.newLinkageButton);
        // The single opened URL must equal the entry URL that Memory gives for membership.
        assertEquals(Collections.singletonList(Memory.getNewEntryUrlFromMembership()), opened);
    }

    @Test
    public void aPopupWithMilesIsShownAgainAfterARotation() {
        freshProgram();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // This popup is made with true and 500 miles, and its text must reflect those values after
        // the rebuild.
        LinkageDialogFragment.newInstance(screen.get(), true, 500, url -> { })
                .show(screen.get().getSupportFragmentManager(), "linkage");
        screen.get().getSupportFragmentManager().executePendingTransactions();

        // No looper drain is needed before the lookup: the dialog is expected back straight after
        // recreation.
        screen.recreate();

        DialogFragment popup = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("linkage");
        TextView present = popup.getDialog().findViewById(R.id.mile_present_text);
        // The same text after recreation shows that the 500 passed to newInstance survived in the
        // restored fragment.
        assertEquals("Link now and get 500 miles", present.getText().toString());
    }
}
