/*
 * Each test publishes a catalogue to the server's CATALOGUE state under "exchangeable_products"
 * and fetches it with the app's request. In that catalogue only the women list holds a group, with
 * one product, and the group's mile value is the only thing that changes between tests. fetch()
 * sends the request with default arguments and waits for the parsed response. The tests then check
 * whether the response counts as valid: a group worth 500 miles is valid and one worth 0 is not.
 */
package com.norvovel.membership;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.OlderMemberHandler;

/** The membership tab's mile catalogue comes from the server, and a group worth no miles makes it invalid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiExchangeableProductsTest {
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        context = RuntimeEnvironment.getApplication();
        // The request is sent after this token is stored for the member.
        Memory.setAccessToken(context, "token-M");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /**
     * onFailure records nothing, so only a successful answer is ever put in got, and the
     * assertNotNull in each test is what reports a failed request.
     */
    private HttpApiExchangeableProductsResp fetch() throws InterruptedException {
        final AtomicReference<HttpApiExchangeableProductsResp> got = new AtomicReference<>();
        new HttpApiExchangeableProducts().sendRequest(context, HttpApiExchangeableProducts.newArgs(),
                new HttpApiExchangeableProducts.Listener() {
                    @Override
                    public void onSuccess(HttpApiExchangeableProductsResp response) {
                        got.set(response);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        return await(got);
    }

    /**
     * Each call replaces the catalogue entry in the server state with one built around the given
     * mile value.
     */
    private void publish(long mile) {
        Map<String, Object> product = map("exchangeable_product_id", "E1", "product_id", "P1",
                "price_group_seq", "00", "product_image_url", "https://img.example/p1",
                "color_chips", Collections.emptyList(), "product_name", "Tote bag",
                "badges", Collections.emptyList());
        Map<String, Object> group = map("group_id", "G1", "group_name", "Tote", "mile", mile, "subtitle", "s",
                "publication_end_date", "2027/01/01", "products", Collections.singletonList(product));
        // goods, men and kids are empty lists, so validity rests on the single women group.
        Map<String, Object> content = map("goods", Collections.emptyList(),
                "women", Collections.singletonList(group), "men", Collections.emptyList(),
                "kids", Collections.emptyList());
        // The content is wrapped in a single "content" entry, the form the server state takes
        // here.
        server.getState().put(OlderMemberHandler.CATALOGUE, "exchangeable_products",
                Collections.<String, Object>singletonMap("content", content));
    }

    @Test
    public void publishedCatalogueReachesTheApp() throws Exception {
        publish(500);
        HttpApiExchangeableProductsResp resp = fetch();

        assertNotNull(resp);
        assertTrue(resp.isValid());
    }

    @Test
    public void aGroupWorthNoMilesMakesTheCatalogueInvalid() throws Exception {
        // The response still arrives and parses, but a mile of 0 in its one group makes isValid
        // false.
        publish(0);
        HttpApiExchangeableProductsResp resp = fetch();

        assertNotNull(resp);
        assertFalse(resp.isValid());
    }
}
