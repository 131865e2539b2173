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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderAuthHandler;
import localserver.OlderMemberHandler;

/**
 * In-store step: the scanned product barcode (PLU code) is converted to the store's product,
 * whose SKU, colour and size then go into the mile exchange; an unknown barcode answers "data not
 * found" and changes nothing in the product.
 */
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
        Map<String, Object> product = new HashMap<>();
        product.put("product_id", "P-9");
        product.put("product_image_url", "");
        product.put("price_group_seq", "00");
        product.put("sku_id", "SKU-9-69-004");
        product.put("product_name", "Tote bag");
        product.put("color_name", "Navy");
        product.put("color_display_code", "69");
        product.put("size_name", "M");
        product.put("size_display_code", "004");
        product.put("plu_code", "2000000000091");
        server.getState().put(OlderMemberHandler.PRODUCTS, "2000000000091", product);
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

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

    private static MileExchangeProduct chosenProduct() {
        return MileExchangeProduct.from("P-9", "00", null, Collections.<String>emptyList(), "Tote bag", null, 300L, null);
    }

    @Test
    public void scannedBarcodeGivesTheSkuThatIsExchanged() throws Exception {
        MileExchangeProduct product = chosenProduct();
        product.setProduct(scan("2000000000091"));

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
        await(got);

        assertNotNull(got.get());
        assertTrue(got.get().isStatusOK());
        Map<String, Object> held = server.getState().get(OlderAuthHandler.MEMBERS, "0000007000000001");
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) ((List<?>) held.get("mile_histories")).get(0)).get("type")).get("type_exchange");
        assertEquals("P-9", sent.get("product_id"));
        assertEquals("69", sent.get("color_code"));
        assertEquals("M", sent.get("size"));
    }

    @Test
    public void unknownBarcodeIsNotFoundAndLeavesTheProduct() throws Exception {
        HttpApiProductsResp resp = scan("4900000000000");

        assertNotNull(resp);
        assertTrue(resp.isErrorDataNotFound());
        MileExchangeProduct product = chosenProduct();
        product.setProduct(resp);
        assertNull(product.getSkuId());
        assertEquals("P-9", product.getId());
    }
}
