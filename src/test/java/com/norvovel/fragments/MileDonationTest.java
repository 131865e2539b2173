/*
 * Donation tests against a local server holding one organization whose mile_min is 500, mile_unit
 * 500 and mile_max 1000. donate500From sets the member's points, opens the membership tab, taps
 * the donation fragment's button, picks "500 miles", taps next on the agreement and confirms the
 * latest dialog. Each test then inspects the fragments or the latest alert dialog. With 1200
 * points the flow ends on the completion fragment; with 300, which is fewer than the 500 asked,
 * the refusal alert shows.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderMemberHandler;

/** Miles donated to a published organization end on the donation's completion; more than the member holds are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MileDonationTest {
    private LocalServer server;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        // mile_min, mile_unit and mile_max are 500, 500 and 1000; the flow picks the 500-mile
        // amount.
        Map<String, Object> organization = map("organization_id", 1, "organization_name", "Forest Fund",
                "organization_image_url", "", "organization_description", "Plants trees",
                "organization_contents_url", "https://www.store.example/donation/forest", "mile_max", 1000,
                "mile_min", 500, "mile_unit", 500);
        // The catalogue entry is stored under CATALOGUE with key "donations" and wrapped as
        // content.donations.
        server.getState().put(OlderMemberHandler.CATALOGUE, "donations",
                Collections.<String, Object>singletonMap("content", Collections.singletonMap("donations", Collections.singletonList(organization))));
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /**
     * Depth-first search for the first TextView with exactly this text; unlike the category test's
     * search, it does not require the view to be shown. Returns null when there is no match.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private MainActivity donate500From(long miles) throws Exception {
        // putMember runs before the activity is built, so the tab loads this test's point balance.
        putMember(server, "a-1", "point", miles);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile();
        // The donation fragment is a child of the fragment in the tab content, so it is looked for
        // in that fragment's child manager.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getChildFragmentManager().getFragments()) {
            if (f instanceof MembershipMileDonationFragment) f.getView().findViewById(R.id.button).performClick();
        }
        waitAWhile();
        // The whole decor view is searched, because the amount choice can sit outside the tab's
        // own view tree.
        View amount = withText(main.getWindow().getDecorView(), "500 miles");
        assertNotNull(amount);
        amount.performClick();
        waitAWhile();
        // Only the agreement fragment's next button is tapped; any other fragments are passed
        // over.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MileDonationAgreementFragment) f.getView().findViewById(R.id.nextBtn).performClick();
        }
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation's result arrives after this wait, leaving either the completion
        // fragment or an alert for the caller to check.
        waitAWhile();
        return main;
    }

    @Test
    public void enoughMilesEndOnTheCompletion() throws Exception {
        // 1200 points cover the 500 donated, so the flow should reach completion.
        MainActivity main = donate500From(1200);

        boolean complete = false;
        // The flag is ORed over every fragment, so the test passes if any of them is the
        // completion fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) complete |= f instanceof MileDonationCompleteFragment;
        assertEquals(true, complete);
    }

    @Test
    public void tooFewMilesAreRefused() throws Exception {
        // 300 points are fewer than 500, so the refusal alert is expected instead of completion.
        donate500From(300);

        // The latest alert's message must equal the app's not-enough string resource, compared as
        // text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mile_donation_agreement_not_enough_alert),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
