/*
 * Sends a paged mile-history request through HttpApiMileHistory to a local server that holds one
 * member, then checks both the answer and the request line the server saw. The member's data is
 * stored under the same token that is set as the app's access token, so the server answers for
 * that member. The listener passes the response across threads through an AtomicReference, which
 * await then reads.
 */
package com.norvovel.membership;

import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** The mile history asked for a page of entries sends the page in its query and gets the member's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiMileHistoryTest {

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so no server is left running into the next test.
        LocalServer.stopForApp();
    }

    @Test
    public void aPagedRequestGoesOutAndGetsTheHistory() throws Exception {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        Memory.setAccessToken(context, "token-H");
        // Exactly one history entry is registered, so the response list must hold one element.
        putMember(server, "token-H", "mile_histories", Collections.singletonList(
                map("date", "2026/12/01 10:00:00", "mile", 500, "type", map("type_code", "2", "type_name", "donation"))));

        final AtomicReference<HttpApiMileHistoryResp> got = new AtomicReference<>();
        new HttpApiMileHistory().sendRequest(context, HttpApiMileHistory.newArgs(HttpApiMileHistoryReq.from(10L, 0L)),
                new HttpApiMileHistory.Listener() {
                    @Override
                    public void onSuccess(HttpApiMileHistoryResp resp) {
                        got.set(resp);
                    }

                    // A failure stores nothing, so the reference stays null and the assertNotNull
                    // below fails.
                    @Override
                    public void onFailure() {
                    }
                });

        assertNotNull(await(got));
        assertEquals(1, got.get().getMileHistory().size());
        // The arguments from(10L, 0L) must appear as limit=10 and offset=0 in the query of a GET
        // to the history path.
        assertTrue(server.getSeen().contains("GET /api/2.0/mile/history?limit=10&offset=0"));
    }
}
