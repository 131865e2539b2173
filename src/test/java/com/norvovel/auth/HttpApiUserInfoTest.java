/*
 * Sends HttpApiUserInfo's GET request with the access token stored in Memory and reads what the
 * local server answers. fetch blocks, running the main looper, until the success callback fills
 * its reference, and returns null if only failure or nothing came within about 5 s. A token the
 * server holds for a member yields that member's points, rank and id; a token it never issued
 * yields a response that is still valid but carries the S10130 flag.
 */
package com.norvovel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** The membership tab's points and rank come from the server for the member the stored token names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiUserInfoTest {
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private HttpApiUserInfoResp fetch() throws InterruptedException {
        final AtomicReference<HttpApiUserInfoResp> got = new AtomicReference<>();
        new HttpApiUserInfo().sendGetRequest(context, HttpApiUserInfo.newArgs(), new HttpApiUserInfo.Listener() {
            @Override
            public void onSuccess(HttpApiUserInfoResp response) {
                got.set(response);
            }

            // Failure leaves got empty, so fetch returns null after its wait and the assertions
            // that follow fail on that.
            @Override
            public void onFailure() {
            }
        });
        return await(got);
    }

    @Test
    public void pointsAndRankOfTheTokensMember() throws Exception {
        Memory.setAccessToken(context, "token-A");
        // putMember files the token under MEMBER_ID, so the id asserted below is that constant;
        // the point is given as an int and read back as a long.
        putMember(server, "token-A", "uid", "u1", "point", 1234);

        HttpApiUserInfoResp resp = fetch();

        assertNotNull(resp);
        assertTrue(resp.isValid());
        assertEquals(1234L, HttpApiUserInfoResp.getPointFrom(resp));
        // No rank is given to the server; C is what it reports for this member.
        assertEquals("C", HttpApiUserInfoResp.getRankFrom(resp));
        assertEquals("0000007000000001", HttpApiUserInfoResp.getMemberIdFrom(resp));
    }

    @Test
    public void aTokenNeverIssuedIsRefused() throws Exception {
        // No putMember here, so the server holds no member for this token.
        Memory.setAccessToken(context, "token-B");

        HttpApiUserInfoResp resp = fetch();

        assertTrue(resp.isValid());
        // The refusal arrives as a valid response carrying the flag, through onSuccess; had it
        // come through onFailure, fetch would have returned null.
        assertTrue(resp.isS10130());
    }
}
