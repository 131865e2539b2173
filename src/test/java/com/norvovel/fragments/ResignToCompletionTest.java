/*
 * Covers resignation through the screens and the failure paths of Kick_setResign. setUp registers
 * member a-1 with uid u1 and refresh token r-1 on the local server and stores the matching tokens.
 * tearDown stops the server. The first test taps the fifth tab, the resign menu entry, the leave
 * button and its confirmation, then feeds the leave screen's result back to the main screen and
 * expects the completion screen. The other tests start Kick_setResign from a bare activity. Some
 * first swap VolleySingleton's private queue for one over a network that always throws. Each
 * checks the code the listener ends with and, in most, that the last dialog is closed.
 */
package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.NoCache;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.CompleteResignedActivity;
import com.norvovel.activities.LeaveWebActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.comkicks.Kick_setResign;
import com.norvovel.communications.VolleySingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quavalor.popinfo.sdk.common.PopinfoSettings;
import localserver.LocalServer;

/** Resigning from the membership tab's menu ends on the completion screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ResignToCompletionTest {
    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        putMember(server, "a-1", "uid", "u1", "refresh_token", "r-1");
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /**
     * Depth-first search from root: returns the first TextView whose text equals text exactly, or
     * null when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void resigningEndsOnTheCompletionScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        waitAWhile();
        View resign = withText(main.getWindow().getDecorView(), main.getString(R.string.membership_menu_resign));
        assertNotNull(resign);
        ((View) resign.getParent()).performClick();

        // Started for result, so the recorded intent can be handed back with the result further
        // down.
        ShadowActivity.IntentForResult leaveIntent = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LeaveWebActivity.class.getName(), leaveIntent.intent.getComponent().getClassName());
        // Built from the recorded intent, so the leave screen gets the same extras the main screen
        // gave it.
        LeaveWebActivity leave = Robolectric.buildActivity(LeaveWebActivity.class, leaveIntent.intent).setup().get();
        leave.findViewById(R.id.button_leave).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitAWhile();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(leave).getResultCode());

        // Delivers the leave screen's result code and data to the main screen as a finished child
        // activity would. The main screen is then expected to start the completion screen.
        Shadows.shadowOf(main).receiveResult(leaveIntent.intent, Activity.RESULT_OK, Shadows.shadowOf(leave).getResultIntent());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CompleteResignedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenRetriesStopWhenTheNetworkStaysUnreachable() throws Exception {
        AtomicInteger tokenRequests = new AtomicInteger();
        // Every request fails with NoConnectionError. Only those to the token URL are counted.
        RequestQueue unreachable = new RequestQueue(new NoCache(), request -> {
            if (request.getUrl().equals(Memory.apiRly1001_getToken())) tokenRequests.incrementAndGet();
            throw new NoConnectionError(new SocketException("Network is unreachable"));
        });
        VolleySingleton volley = VolleySingleton.getInstance();
        // The old queue is stopped before the reflective swap so its dispatchers stop taking
        // requests.
        volley.getRequestQueue().stop();
        Field queue = VolleySingleton.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        queue.set(volley, unreachable);
        AtomicInteger failedWith = new AtomicInteger();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Kick_setResign.start(activity, "test", new Kick_setResign.ResignListener() {
            @Override
            public void success() {
            }

            @Override
            public void failed(int memorycode) {
                failedWith.set(memorycode);
            }
        }, Memory.getReqCodeRly1001_AccessToken(), false);
        // Long enough for the token request and all its retries to fail.
        waitAWhile(10);

        // Three requests to the token URL: the run stops after that many while the network stays
        // unreachable.
        assertEquals(3, tokenRequests.get());
        // The listener's failed receives the request code the run was started with.
        assertEquals(Memory.getReqCodeRly1001_AccessToken(), failedWith.get());
    }

    /**
     * Replaces VolleySingleton's private request queue with an uncached one over the given
     * network, so every later request of the app goes through it.
     */
    private static void behind(Network network) throws Exception {
        VolleySingleton volley = VolleySingleton.getInstance();
        volley.getRequestQueue().stop();
        Field queue = VolleySingleton.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        queue.set(volley, new RequestQueue(new NoCache(), network));
    }

    /** Starts a run from a new screen; what it ends with goes into ended (1 for success, else the code failed with). */
    private static void resign(int memorycode, AtomicInteger ended) {
        // Each run gets a new bare activity, so the dialogs it shows belong to that activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Kick_setResign.start(activity, "test", new Kick_setResign.ResignListener() {
            @Override
            public void success() {
                ended.set(1);
            }

            @Override
            public void failed(int code) {
                ended.set(code);
            }
        }, memorycode, false);
    }

    @Test
    public void aTokenOnlyRunClosesItsDialogWhenTheTokenComes() throws Exception {
        Field api = Kick_setResign.class.getDeclaredField("api");
        api.setAccessible(true);
        // Resets Kick_setResign's static api field to null before the run.
        api.set(null, null);
        // Stores a popinfo id in PopinfoSettings' preferences before the run starts.
        PopinfoSettings.prefs(RuntimeEnvironment.getApplication()).edit().putString(PopinfoSettings.KEY_POPINFO_ID, "p-1").apply();
        AtomicInteger ended = new AtomicInteger();
        resign(Memory.getReqCodeRly1001_AccessToken(), ended);
        waitAWhile();

        // 1 is what success writes, so the token-only run ended in success.
        assertEquals(1, ended.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedTokenRenewalClosesTheDialog() throws Exception {
        // setUp stored a-1 and r-1 for the member. These replace them with tokens putMember was
        // never given.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-expired");
        Memory.setRefreshToken(RuntimeEnvironment.getApplication(), "r-expired");
        AtomicInteger ended = new AtomicInteger();
        resign(Memory.getReqCodeRly1021_Resignation(), ended);
        waitAWhile();

        // failed received 9999 here, not the resignation request code the run started with.
        assertEquals(9999, ended.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedTokenRefetchClosesTheDialog() throws Exception {
        byte[] expired = "{\"status\":\"NG\",\"error\":{\"code\":\"S10131\",\"message\":\"refresh_token expired\"}}".getBytes();
        // Every request fails with a 401 carrying the error body above.
        behind(request -> {
            throw new AuthFailureError(new NetworkResponse(401, expired, Collections.emptyMap(), false));
        });
        AtomicInteger ended = new AtomicInteger();
        resign(Memory.getReqCodeRly1021_Resignation(), ended);
        waitAWhile(10);

        assertEquals(9999, ended.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aServerErrorOnTheTokenIsReported() throws Exception {
        // Every request fails with a 500 and an empty body.
        behind(request -> {
            throw new ServerError(new NetworkResponse(500, new byte[0], Collections.emptyMap(), false));
        });
        AtomicInteger ended = new AtomicInteger();
        resign(Memory.getReqCodeRly1001_AccessToken(), ended);
        waitAWhile();

        assertEquals(9999, ended.get());
    }
}
