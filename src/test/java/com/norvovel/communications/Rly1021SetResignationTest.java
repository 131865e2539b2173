package com.norvovel.communications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.GUApplication;
import com.norvovel.caches.Memory;
import com.norvovel.models.Rly1021Rcv_00_ok;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderMemberHandler;

/** Resigning sends the member's token and comes back with a new member id and barcode, as Kick_setResign reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class Rly1021SetResignationTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.startForApp();
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void resignIssuesANewMemberAndDropsTheMiles() throws Exception {
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "token-R");
        Map<String, Object> member = new HashMap<>();
        member.put("memberid", "M-OLD");
        member.put("point", 500);
        server.getState().put(OlderMemberHandler.KIND, "token-R", member);

        final AtomicReference<JSONObject> got = new AtomicReference<>();
        new Rly1021_setResignation(RuntimeEnvironment.getApplication(), "test", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                got.set(response);
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
            }
        }).sendRequest();
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(got.get());
        Rly1021Rcv_00_ok rcv = LoganSquare.parse(String.valueOf(got.get()), Rly1021Rcv_00_ok.class);
        assertNotEquals("M-OLD", rcv.result.memberid);
        assertNotNull(rcv.result.barcode_data);
        assertNotNull(rcv.timestamp);
        assertEquals(0, ((Number) server.getState().get(OlderMemberHandler.KIND, "token-R").get("point")).intValue());
    }
}
