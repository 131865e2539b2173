package com.norvovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.caches.Memory;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderAuthHandler;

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
        server = LocalServer.startForApp();
        Map<String, Object> member = new HashMap<>();
        member.put("memberid", "0000007000000001");
        member.put("uid", "u1");
        member.put("refresh_token", "r-1");
        member.put("access_token", "a-1");
        server.getState().put(OlderAuthHandler.MEMBERS, "0000007000000001", member);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private static void waitAWhile() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(300);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void showsTheTabsAndTheFirstLinkagePopup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(activity.getString(R.string.home),
                ((TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_text)).getText().toString());
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName());
        assertTrue(String.valueOf(popup), popup instanceof LinkageDialogFragment);
    }

    @Test
    public void aSearchedKeywordShowsItsPageInPlaceOfTheSearchPanel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        // the header's search button
        ViewModelProviders.of(activity).get(SearchViewModel.class).setHomeSearchState(SearchViewModel.SearchState.OPEN);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.parent_search_fragment);
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditText field = activity.findViewById(R.id.edit_keyword);
        field.setText("denim");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitAWhile();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof WebViewFragment);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
