/*
 * Sends a barcode lookup for a code that the local server has no product for, then applies that
 * answer to an exchange product built beforehand. Before each test, setUp starts the server and
 * registers the member's token with 500 points. The scan helper blocks until the listener stores a
 * response. The test checks that a not-found answer leaves the product's id as it was and its SKU
 * id null.
 */
package com.norvovel.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.await;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.putMember;

import android.app.Application;
import android.content.Context;

import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** In-store step: an unknown scanned barcode (PLU code) answers "data not found" and changes nothing in the product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MileExchangeBarcodeTest {
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        context = RuntimeEnvironment.getApplication();
        Memory.setAccessToken(context, "token-B");
        putMember(server, "token-B", "point", 500);
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /**
     * Returns null when the request fails, since onFailure stores nothing; callers assert the
     * result before they use it.
     */
    private HttpApiProductsResp scan(String pluCode) throws InterruptedException {
        final AtomicReference<HttpApiProductsResp> got = new AtomicReference<>();
        new HttpApiProducts().sendRequest(context, HttpApiProducts.newArgs(pluCode), new HttpApiProducts.Listener() {
            @Override
            public void onSuccess(HttpApiProductsResp resp) {
                got.set(resp);
            }

            @Override
            public void onFailure() {
            }
        });
        await(got);
        return got.get();
    }

    @Test
    public void unknownBarcodeIsNotFoundAndLeavesTheProduct() throws Exception {
        // No product was put in the server state for this code, so the server answers that no data
        // was found.
        HttpApiProductsResp resp = scan("4900000000000");

        assertNotNull(resp);
        assertTrue(resp.isErrorDataNotFound());
        // The product starts with id P-9 and no SKU, so the assertions below show that setProduct
        // took nothing from the error answer.
        MileExchangeProduct product = MileExchangeProduct.from("P-9", "00", null, Collections.<String>emptyList(), "Tote bag", null, 300L, null);
        product.setProduct(resp);
        assertNull(product.getSkuId());
        assertEquals("P-9", product.getId());
    }
}
