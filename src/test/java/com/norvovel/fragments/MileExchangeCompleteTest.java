package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.putMember;
import static com.norvovel.OlderTesting.waitAWhile;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.google.zxing.BarcodeFormat;
import camera.CameraStandIn;
import com.norvovel.GUApplication;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.membership.MileExchangeProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderMemberHandler;

/** At the store, the product's barcode completes a mile exchange; with too few miles the app says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MileExchangeCompleteTest {
    private LocalServer server;

    @Before
    public void setUp() {
        freshProgram();
        server = LocalServer.startForApp();
        // The plu_code is the same value used as the key below and scanned in exchangeWith, so the
        // scan finds this entry.
        Map<String, Object> product = map("product_id", "P-9", "price_group_seq", "00", "sku_id", "SKU-9-69-004",
                "product_image_url", "", "plu_code", "2000000000091", "product_name", "Tote bag",
                "color_name", "Navy", "color_display_code", "69", "size_name", "M", "size_display_code", "004");
        server.getState().put(OlderMemberHandler.PRODUCTS, "2000000000091", product);
        // Token a-1 is the member that exchangeWith writes the mile balance for.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        // the store list the geofencing service keeps
        Memory.saveStoreInfoJsonString(RuntimeEnvironment.getApplication(),
                "{\"total_count\":1,\"stores\":[{\"store_id\":101,\"display_store_name\":\"Ginza\",\"lat\":\"35.67\",\"lon\":\"139.76\"}]}");
        // Granted before any screen is built, so the scan dialog opens with the camera already
        // allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    private String exchangeWith(long miles) throws Exception {
        // Set before the activity starts, so the member data it loads already carries this
        // balance.
        putMember(server, "a-1", "point", miles);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        MileExchangeProduct product = MileExchangeProduct.from("P-9", "00", null, Collections.<String>emptyList(), "Tote bag", null, 300L, null);
        // Store id 101 matches the store_id in the saved list, whose display name Ginza appears in
        // the completion message.
        product.setStoreId(main, "101");
        MileExchangeBarcodeScanFragment fragment = MileExchangeBarcodeScanFragment.newInstance(product);
        main.addFragment(fragment, MileExchangeBarcodeScanFragment.class.getName());
        waitAWhile();

        DialogFragment scan = null;
        // Keeps the last DialogFragment child. With none, scan stays null and the next line throws
        // a NullPointerException.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) scan = (DialogFragment) f;
        }
        assertTrue(CameraStandIn.scan(scan.getDialog().getWindow().getDecorView(), "2000000000091", BarcodeFormat.EAN_13));
        waitAWhile();
        // Only the newest alert is read, so the result is whatever the flow showed last after the
        // scan.
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void enoughMilesEndOnTheCompletion() throws Exception {
        assertEquals("Tote bag has been exchanged at Ginza.", exchangeWith(500));
    }

    @Test
    public void tooFewMilesAreRefused() throws Exception {
        assertEquals("You do not have enough miles for this exchange.", exchangeWith(100));
    }
}
