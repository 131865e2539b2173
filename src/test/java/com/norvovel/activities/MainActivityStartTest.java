/*
 * Starts MainActivity against the local server for a member whose tokens are stored, waits out its
 * background work, and inspects the tab host, the popup fragment the activity tags with its own
 * simple class name, and the search panel. setUp resets the program's shared Volley queue and
 * caches before starting the server, so each test begins as a new process would; tearDown stops
 * the server. The tests differ only in what the server publishes and what Memory holds before the
 * activity is built.
 */
package com.norvovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.fragments.AttentionDialogFragment;
import com.norvovel.fragments.LinkageDialogFragment;
import com.norvovel.fragments.WebViewFragment;
import com.norvovel.models.SearchViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

import localserver.Json;
import localserver.LocalServer;
import localserver.OlderHandler;

/**
 * MainActivity of a registered member builds its five tabs and, on the first run, offers the linkage popup; a
 * keyword searched from the search panel shows its page in the panel's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MainActivityStartTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // Runs before the server starts, so no queue left by an earlier test can hold back the
        // start fetches made here.
        freshProgram();
        server = LocalServer.startForApp();
        // The access and refresh tokens stored in Memory below are the same ones given to the
        // server here, so the stored tokens name this member.
        putMember(server, "a-1", "uid", "u1", "refresh_token", "r-1");
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void showsTheTabsAndTheFirstLinkagePopup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rounds of waitAWhile mean about 3 s of real sleep (10 × 300 ms) and 10 s of looper
        // clock, enough for the start fetches and the popup choice to finish.
        waitAWhile(10);
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(activity.getString(R.string.home),
                ((TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_text)).getText().toString());
        // Both popup kinds are looked up under this one tag, so whichever popup the activity chose
        // is found; String.valueOf puts what was found, or null, in the failure message.
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName());
        assertTrue(String.valueOf(popup), popup instanceof LinkageDialogFragment);
    }

    @Test
    public void aPublishedAttentionPopupShowsWithItsButton() throws Exception {
        // Publishes one attention banner whose start_at and end_at are expected to enclose the
        // test run; its button_name is the text the last assertion looks for.
        server.getState().put(OlderHandler.FILES, "attention_popup", Collections.singletonMap("content", Json.INSTANCE.read(
                "{'banners':[{'id':1,'priority':1,'image_url':'https://www.store.example/a.png','link_url':'https://www.store.example/sale',"
                        + "'button_name':'See the sale','ng_button_name':'Next time','start_at':'2026-01-01T00:00:00Z',"
                        + "'end_at':'2099-01-01T00:00:00Z','options':{'push':false,'gds':false}}]}")));
        // With the tutorial marked read and a nonzero previous showing time, the start state
        // differs from the first test, which sets neither and gets the linkage popup.
        Memory.setAttentionPreviousShowedTime(RuntimeEnvironment.getApplication(), 1);
        Memory.setReadTutorial(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(10);
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName());
        assertTrue(String.valueOf(popup), popup instanceof AttentionDialogFragment);
        // Finding the fragment is not enough: its dialog must be showing, and its window's text
        // must include the banner's button name.
        assertTrue(popup.getDialog().isShowing());
        assertTrue(ShadowView.innerText(popup.getDialog().getWindow().getDecorView()).contains("See the sale"));
    }

    @Test
    public void aSearchedKeywordShowsItsPageInPlaceOfTheSearchPanel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(10);
        // the header's search button
        ViewModelProviders.of(activity).get(SearchViewModel.class).setHomeSearchState(SearchViewModel.SearchState.OPEN);
        // Lets the state change reach the activity before the panel's visibility is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.parent_search_fragment);
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditText field = activity.findViewById(R.id.edit_keyword);
        field.setText("denim");
        // Only ACTION_DOWN of Enter is sent; the wait that follows lets the keyword's page load.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitAWhile(10);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof WebViewFragment);
        // GONE, not just INVISIBLE, so the panel takes no room where the page now shows.
        assertEquals(View.GONE, panel.getVisibility());
    }
}
