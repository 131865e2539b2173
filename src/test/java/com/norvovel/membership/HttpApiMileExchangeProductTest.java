package com.norvovel.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderAuthHandler;

/** Exchanging miles for a product goes through when the member holds enough, else answers "miles not enough". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiMileExchangeProductTest {
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() {
        server = LocalServer.startForApp();
        context = RuntimeEnvironment.getApplication();
        Memory.setAccessToken(context, "token-M");
        Map<String, Object> member = new HashMap<>();
        member.put("memberid", "0000007000000001");
        member.put("access_token", "token-M");
        member.put("point", 1000);
        server.getState().put(OlderAuthHandler.MEMBERS, "0000007000000001", member);
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private HttpApiMileExchangeProductResp exchange(long miles) throws InterruptedException {
        MileExchangeProduct product = MileExchangeProduct.from("P-1", "00", null, Collections.<String>emptyList(),
                "Tote bag", null, miles, null);
        final AtomicReference<HttpApiMileExchangeProductResp> got = new AtomicReference<>();
        new HttpApiMileExchangeProduct().sendRequest(context,
                HttpApiMileExchangeProduct.newArgs(HttpApiMileExchangeProductReq.from(product)),
                new HttpApiMileExchangeProduct.Listener() {
                    @Override
                    public void onSuccess(HttpApiMileExchangeProductResp response) {
                        got.set(response);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    @Test
    public void enoughMilesExchangeAndLeaveTheRest() throws Exception {
        HttpApiMileExchangeProductResp resp = exchange(800);

        assertNotNull(resp);
        assertTrue(resp.isStatusOK());
        assertFalse(resp.isErrorMileNotEnough());
        assertEquals(200L, ((Number) server.getState().get(OlderAuthHandler.MEMBERS, "0000007000000001").get("point")).longValue());
    }

    @Test
    public void tooFewMilesTakeTheNotEnoughPath() throws Exception {
        exchange(800);
        // 200 left: a second exchange of 800 comes back as an error body, handed to onSuccess as NG S20213
        HttpApiMileExchangeProductResp resp = exchange(800);

        assertNotNull(resp);
        assertTrue(resp.isValid());
        assertTrue(resp.isStatusNG());
        assertTrue(resp.isErrorMileNotEnough());
        assertEquals(200L, ((Number) server.getState().get(OlderAuthHandler.MEMBERS, "0000007000000001").get("point")).longValue());
    }
}
