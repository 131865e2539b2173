/*
 * Checks the mile history screen against the local server. setUp stores one 500-mile donation for
 * member a-1, and tearDown stops the server. Each test sets the access token first; openHistory
 * then starts the main screen, adds MileHistoriesFragment and waits for its fetch. With a-1 the
 * list shows one row with the entry's date, a name built from the organization and the mile count.
 * With a token no member has, the system error alert is shown.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.support.v7.widget.RecyclerView;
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

import java.util.Collections;
import java.util.Map;

import localserver.LocalServer;

/** The mile history lists what the member did with their miles; an answer the app cannot use ends in its error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MileHistoryTest {
    private LocalServer server;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        Map<String, Object> donation = map("date", "2026/12/01 10:00:00", "mile", 500);
        // Type code 2 with a type_donation map. Its organization name is what the row later shows
        // as Donated to Forest Fund.
        Map<String, Object> type = map("type_code", "2", "type_name", "donation",
                "type_donation", Collections.singletonMap("donate_organization_name", "Forest Fund"));
        donation.put("type", type);
        // Stored under token a-1 only, which is what the second test relies on.
        putMember(server, "a-1", "mile_histories", Collections.singletonList(donation));
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private MainActivity openHistory() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits between the two steps so the main screen's own startup requests finish before the
        // fragment is added.
        waitAWhile();
        main.addFragment(new MileHistoriesFragment(), MileHistoriesFragment.class.getName());
        waitAWhile();
        return main;
    }

    @Test
    public void listsTheMembersDonation() throws Exception {
        // Set before openHistory, since the fragment fetches the history while it opens.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        MainActivity main = openHistory();

        RecyclerView list = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The list is looked up inside the history fragment's view. If that fragment is not
            // attached, list stays null.
            if (f instanceof MileHistoriesFragment) list = f.getView().findViewById(R.id.list);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Reading a child needs the row to be laid out, not just counted by the adapter.
        TextView date = list.getChildAt(0).findViewById(R.id.history_date);
        assertEquals("2026/12/01 10:00:00", date.getText().toString());
        TextView name = list.getChildAt(0).findViewById(R.id.history_name);
        assertEquals("Donated to Forest Fund", name.getText().toString());
        TextView mile = list.getChildAt(0).findViewById(R.id.history_mile_num);
        assertEquals("500 miles", mile.getText().toString());
    }

    @Test
    public void anAnswerForNoMemberEndsInTheSystemError() throws Exception {
        // putMember was never given this token, so the server holds no member for it.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-never-issued");
        openHistory();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_system_error),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
