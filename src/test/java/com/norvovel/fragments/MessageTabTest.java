/*
 * A messages-tab test. setUp seeds the local server with a member and one article whose notice
 * text is SALE in white, then stores the member's access token. The test opens tab 3 of
 * MainActivity, checks that MessageFragment fills the tab content, waits for the list's adapter
 * and reads the first row's subject, label text and colour.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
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

import java.time.Duration;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderStartHandler;

/** A message delivered to the member is listed on the messages tab, with its notice label in the colours sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MessageTabTest {

    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        putMember(server, "a-1");
        // The article carries a subject, a link, a release time and a notice label with its text
        // colour; image_url is empty.
        Map<String, Object> article = map("id", "1", "subject", "Winter sale starts today", "image_url", "",
                "link_url", "https://www.store.example/jp/ja/sale", "release", "2026/12/01 10:00:00",
                "notice_text", "SALE", "notice_char_color", "#FFFFFF");
        // The article is stored under MESSAGES with key "1", the same value as its id.
        server.getState().put(OlderStartHandler.MESSAGES, "1", article);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void deliveredMessageIsListed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitAWhile with no argument lets the start-up work of MainActivity finish before the tab
        // is changed.
        waitAWhile();
        activity.setCurrentTab(3);
        // Advances the main looper's clock by one second so that the tab switch's fragment
        // transaction runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        // On failure the message shows what fragment, if any, filled the tab.
        assertTrue(String.valueOf(shown), shown instanceof MessageFragment);

        ListView list = shown.getView().findViewById(android.R.id.list);
        // the messages come from the server on a background thread
        await(list::getAdapter);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a fresh row that is not attached
        // to the screen.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Winter sale starts today", ((TextView) row.findViewById(R.id.subject)).getText().toString());
        TextView notice = row.findViewById(R.id.title);
        assertEquals("SALE", notice.getText().toString());
        // 0xFFFFFFFF is the sent "#FFFFFF" with full alpha, as getCurrentTextColor returns it.
        assertEquals(0xFFFFFFFF, notice.getCurrentTextColor());
    }
}
