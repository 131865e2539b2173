/*
 * Membership-tab tests against a local server that holds one member with access token a-1, refresh
 * token r-1, uid u1 and 1500 points. setUp stores both tokens before any screen is built. The
 * first test fetches the barcode through AuthenticationHelper, then opens MainActivity's fifth tab
 * and reads the barcode, number and miles. The second test taps the linkage button and inspects
 * the intent it starts.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.LinkageWebActivity;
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

import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;

/** The membership tab shows the member's barcode, number and miles as the server holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MembershipTabTest {
    private LocalServer server;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        // The keys after the token are field and value pairs for the member held on the server;
        // point 1500 becomes the miles shown.
        putMember(server, "a-1", "uid", "u1", "refresh_token", "r-1", "point", 1500);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void showsTheBarcodeAndMiles() throws Exception {
        // the tutorial's last step: the member's barcode, from the server
        final AtomicBoolean barcode = new AtomicBoolean();
        // The barcode is fetched before the screen is built; the test needs onSuccess to have been
        // reached before it opens the tab.
        new AuthenticationHelper().getBarcode(RuntimeEnvironment.getApplication(), new AuthenticationHelper.Listener() {
            @Override
            public void onSuccess() {
                barcode.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        waitAWhile(8);
        // Fails here if the barcode call never reached onSuccess within the wait.
        assertTrue(barcode.get());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(8);
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        // The tab at index 4 is the membership tab, as confirmed by the getCurrentTab check below.
        tabs.getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile(8);

        assertEquals(4, activity.getCurrentTab());
        TextView number = activity.findViewById(R.id.barcode_text);
        assertNotNull(number);
        // The number is compared exactly as text, so it must match the text this member's data
        // produces.
        assertEquals("0000007000000001", number.getText().toString());
        // A drawable being set shows that a barcode image was produced, though its pixels are not
        // checked.
        assertNotNull(((ImageView) activity.findViewById(R.id.barcode_image)).getDrawable());
        // The 1500 points given to putMember appear here as "1500 miles".
        assertEquals("1500 miles", ((TextView) activity.findViewById(R.id.credit_miles)).getText().toString());
    }

    @Test
    public void theLinkageButtonOpensTheShopsLogInPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(8);
        ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile(8);

        View button = activity.findViewById(R.id.membership_linkage_btn);
        // A positive height shows the button was laid out, not just inflated.
        assertTrue(button.getHeight() > 0);
        button.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkageWebActivity.class.getName(), next.getComponent().getClassName());
        // The URL is the failure message. It must contain the log-in path with the access token
        // a-1 stored in setUp.
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").contains("/jp/gds/login?access_token=a-1"));
    }
}
