package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.auth.AuthenticationHelper;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;
import localserver.OlderAuthHandler;

/** The membership tab shows the member's barcode, number and miles as the server holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MembershipTabTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.startForApp();
        Map<String, Object> member = new HashMap<>();
        member.put("memberid", "0000007000000001");
        member.put("uid", "u1");
        member.put("refresh_token", "r-1");
        member.put("access_token", "a-1");
        member.put("point", 1500);
        server.getState().put(OlderAuthHandler.MEMBERS, "0000007000000001", member);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private static void waitAWhile() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(300);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void showsTheBarcodeAndMiles() throws Exception {
        // the tutorial's last step: the member's barcode, from the server
        final AtomicBoolean barcode = new AtomicBoolean();
        new AuthenticationHelper().getBarcode(RuntimeEnvironment.getApplication(), new AuthenticationHelper.Listener() {
            @Override
            public void onSuccess() {
                barcode.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        waitAWhile();
        assertTrue(barcode.get());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile();

        assertEquals(4, activity.getCurrentTab());
        TextView number = activity.findViewById(R.id.barcode_text);
        assertNotNull(number);
        assertEquals("0000007000000001", number.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.barcode_image)).getDrawable());
        assertEquals("1500 miles", ((TextView) activity.findViewById(R.id.credit_miles)).getText().toString());
    }
}
