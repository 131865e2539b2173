package com.norvovel.communications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
import localserver.OlderAuthHandler;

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
        member.put("memberid", "0000007000000001");
        member.put("popinfo_id", "device-1");
        member.put("access_token", "token-R");
        member.put("point", 500);
        server.getState().put(OlderAuthHandler.MEMBERS, "0000007000000001", member);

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
        assertNotEquals("0000007000000001", rcv.result.memberid);
        // the barcode is an image of the new id (a PNG), as the app stores it for the membership card
        byte[] image = java.util.Base64.getDecoder().decode(rcv.result.barcode_data);
        assertEquals("PNG", new String(image, 1, 3, "US-ASCII"));
        assertNotNull(rcv.timestamp);
        // the new id is the device's member now, with no miles; the resigned one is no longer a member
        assertNull(server.getState().get(OlderAuthHandler.MEMBERS, "0000007000000001"));
        assertEquals("device-1", server.getState().get(OlderAuthHandler.MEMBERS, rcv.result.memberid).get("popinfo_id"));
        assertNull(server.getState().get(OlderAuthHandler.MEMBERS, rcv.result.memberid).get("point"));
    }
}
