/*
 * Drives the two requests MainActivity makes as it starts, straight from the test:
 * Kick_getUserInfo, which may renew an expired access token with the stored refresh token before
 * user info comes, and Rcv_getMessage for the message feed. setUp gives the server a member and
 * stores that member's refresh token locally, so each test sets only the access token it starts
 * from. userInfo and messages block on the main looper until their callback fills a reference, and
 * a failure is stored as a value too, so the wait ends on it.
 */
package com.norvovel.comkicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.GUApplication;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.Rcv_getMessage;
import com.norvovel.models.Rcv_getMessage_00_ok;
import com.norvovel.models.Rly1004Rcv_00_ok;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderAuthHandler;
import localserver.OlderStartHandler;

/** What MainActivity fetches as it starts: the member's user info (Kick_getUserInfo) and the message feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MainStartFetchTest {
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        context = RuntimeEnvironment.getApplication();
        // The member's access token on the server is a-1; refresh token r-1 is also stored locally
        // below so a renewal can succeed.
        putMember(server, "a-1", "uid", "u1", "refresh_token", "r-1");
        Memory.setRefreshToken(context, "r-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private Rly1004Rcv_00_ok userInfo() throws Exception {
        final AtomicReference<Object> got = new AtomicReference<>();
        // failed stores a string, so await ends on failure as well, and the cast that follows then
        // throws ClassCastException rather than returning.
        new Kick_getUserInfo().start(context, "test", false, new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok user) {
                got.set(user);
            }

            @Override
            public void failed(String processKind) {
                got.set("failed:" + processKind);
            }
        });
        // await's result is not used; got.get() is read again so a failure string reaches the
        // cast.
        await(got);
        return (Rly1004Rcv_00_ok) got.get();
    }

    @Test
    public void expiredAccessTokenIsRenewedThenUserInfoComes() throws Exception {
        // a-expired is not the member's token, so user info can come only after a renewal.
        Memory.setAccessToken(context, "a-expired");
        Rly1004Rcv_00_ok user = userInfo();
        assertEquals("0000007000000001", user.result.memberid);
        // Compared with what the server now holds for the member, so the check does not depend on
        // the renewed token's value.
        assertEquals(server.getState().get(OlderAuthHandler.MEMBERS, "0000007000000001").get("access_token"),
                Memory.getAccessToken(context));
        assertEquals("0000007000000001", Memory.getMemberId(context));
        assertEquals("app_loggedin", Memory.getMemberStatus(context));
    }

    @Test
    public void aFailedRenewalWithNoListenerEndsQuietly() throws Exception {
        // Both tokens are wrong, so renewal cannot succeed, and no listener is given to hear about
        // it.
        Memory.setAccessToken(context, "a-expired");
        Memory.setRefreshToken(context, "r-expired");
        new Kick_getUserInfo().start(context, "test", false, null);
        // With no listener nothing signals the end, so five rounds of waiting stand in for it; the
        // stored access token must be left as it was.
        waitAWhile();

        assertEquals("a-expired", Memory.getAccessToken(context));
    }

    @Test
    public void messagesAreEmptyUntilOneIsDelivered() throws Exception {
        Memory.setAccessToken(context, "a-1");
        // With nothing delivered yet, the feed comes back with zero articles.
        assertEquals(0, messages().result.articles.length);

        // The article carries the member's id and is stored under key "1" in the server's message
        // table.
        Map<String, Object> article = map("subject", "Sale", "memberid", "0000007000000001");
        server.getState().put(OlderStartHandler.MESSAGES, "1", article);
        Rcv_getMessage_00_ok got = messages();
        assertEquals(1, got.result.articles.length);
        assertEquals("Sale", got.result.articles[0].subject);
    }

    private Rcv_getMessage_00_ok messages() throws Exception {
        final AtomicReference<Object> got = new AtomicReference<>();
        new Rcv_getMessage(context, "test", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // messages returns the reply as Share.getMessage reads it back, so the raw JSON is
                // stored in Share before the reference is filled.
                Share.setMessage(response.toString());
                got.set(response);
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                got.set(error);
            }
        }).sendRequest();
        // Starts the shared Volley queue by hand: freshProgram leaves a new, unstarted queue, and
        // no tab change happens here to start it.
        com.norvovel.communications.VolleySingleton.getInstance().getRequestQueue().start();
        await(got);
        // The failure listener stores a VolleyError, so this check tells a failed request apart
        // and puts the error in the message.
        assertTrue(String.valueOf(got.get()), got.get() instanceof JSONObject);
        return Share.getMessage();
    }
}
