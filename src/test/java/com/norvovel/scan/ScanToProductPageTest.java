/*
 * Drives the main screen, the barcode scanner screen and the product web page end to end, against
 * a local server that knows one product under barcode 4549738123451. Each path opens the scanner
 * for a result from the main screen and gets a barcode by camera, by typed text or from a history
 * row. The test then passes the scanner's result back to the main screen with receiveResult. The
 * field scan carries the request intent from openScanner to assertProductPage, so openScanner must
 * run before each assertProductPage call.
 */
package com.norvovel.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import camera.CameraStandIn;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.BarcodeQRActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.caches.Memory;
import com.norvovel.fragments.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderMemberHandler;
import start.Start;

/**
 * A product barcode shown to the camera, typed on the keyboard tab or picked from the history tab opens the online
 * product page it converts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ScanToProductPageTest {
    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        Map<String, Object> product = map("product_id", "E451234", "price_group_seq", "002",
                "product_name", "Crew neck T", "color_name", "Navy", "size_name", "M");
        // The product id E451234 and price group 002 are the path parts that assertProductPage
        // expects in the page URL.
        server.getState().put(OlderMemberHandler.PRODUCTS, "4549738123451", product);
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        // The permission is granted before any activity is built, so the scanner screen finds
        // camera permission already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device plays the app's scan sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    @Test
    public void scannedBarcodeOpensItsProductPage() throws Exception {
        scanProduct(openMain());
    }

    @Test
    public void typedBarcodeOpensItsProductPage() throws Exception {
        MainActivity main = openMain();
        BarcodeQRActivity scanner = openScanner(main);
        EditText field = (EditText) tab(scanner, R.id.btn_keyboard, R.id.text_input_barcode);
        field.setText("4549738123451");
        // Waits before the check, so the scanner has time to act on the typed text.
        waitAWhile(3);
        assertProductPage(main, scanner);
    }

    @Test
    public void pickedHistoryRowOpensItsProductPage() throws Exception {
        MainActivity main = openMain();
        // A first scan puts this barcode into the scanner's history, so the history list has a row
        // at index 0.
        scanProduct(main);

        BarcodeQRActivity scanner = openScanner(main);
        RecyclerView list = (RecyclerView) tab(scanner, R.id.btn_history, R.id.list_barcode);
        View row = list.getChildAt(0);
        assertTrue(new Start().inFront(row));
        row.performClick();
        assertProductPage(main, scanner);
    }

    @Test
    public void scanButtonIsBackAfterTheProductPage() throws Exception {
        MainActivity main = openMain();
        scanProduct(main);

        // Goes back from the product page to the screen that shows the header scan button.
        main.onBackPressed();
        waitAWhile(3);
        View button = main.findViewById(R.id.header_button_scan);
        assertTrue(new Start().inFront(button));
        button.performClick();
        // The click is checked the same way openScanner checks openQRscanView: the next activity
        // started for a result must be BarcodeQRActivity.
        assertEquals(BarcodeQRActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The older scan helper opens the item page of a code scanned from a web screen in that web screen. */
    @Test
    public void itemPageOpensInTheWebScreenThatScanned() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class).putExtra("URL", "https://www.shop.example/jp/ja/");
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, link).setup().get();
        // The helper is private and static, so the test reaches it by reflection and invokes it
        // with a null receiver. The URL it loads is then read from the web view's shadow.
        Method open = com.norvovel.controller.ZxingController.class.getDeclaredMethod("openItemPageFromOnlineId", Activity.class, String.class);
        open.setAccessible(true);
        open.invoke(null, web, "E451234");
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The scanner path ends on the shop host's products page. This path must instead load the
        // item page on the store host for the same product id.
        assertTrue(url, url.startsWith("https://www.store.example/jp/item/E451234?"));
    }

    /**
     * Set by openScanner and read by assertProductPage, so it holds the request of the last
     * scanner opened.
     */
    private ShadowActivity.IntentForResult scan;

    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(6);
        return main;
    }

    /** The camera sees the published product's barcode: its product page opens. */
    private void scanProduct(MainActivity main) throws Exception {
        BarcodeQRActivity scanner = openScanner(main);
        // EAN_13 matches the 13 digits of the registered barcode.
        assertTrue(CameraStandIn.scan(scanner, "4549738123451", BarcodeFormat.EAN_13));
        assertProductPage(main, scanner);
    }

    private BarcodeQRActivity openScanner(MainActivity main) {
        main.openQRscanView();
        // openQRscanView does not build the scanner itself. The request is read back from the main
        // screen's shadow, and the scanner is built from its intent.
        scan = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BarcodeQRActivity.class.getName(), scan.intent.getComponent().getClassName());
        BarcodeQRActivity scanner = Robolectric.buildActivity(BarcodeQRActivity.class, scan.intent).setup().get();
        // Runs the work the scanner posted during setup before any view is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** Taps the tab button, as a user sees it, and gives the view of that tab, shown. */
    private View tab(BarcodeQRActivity scanner, int button, int content) throws Exception {
        View tab = scanner.findViewById(button);
        assertTrue(new Start().inFront(tab));
        tab.performClick();
        // Lets the tab switch settle before its content view is looked up.
        waitAWhile(1);
        View view = scanner.findViewById(content);
        assertTrue(new Start().inFront(view));
        return view;
    }

    private void assertProductPage(MainActivity main, BarcodeQRActivity scanner) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The scanner must have set RESULT_OK before its result intent is passed on.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultCode());

        // Delivers the scanner's result intent to the main screen under the request intent saved
        // in scan, as the system does when the scanner closes.
        Shadows.shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultIntent());
        waitAWhile(6);

        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        assertTrue(String.valueOf(page), page instanceof WebViewFragment);
        String url = page.getArguments().getString("URL");
        assertNotNull(url);
        // The page is checked by its URL argument. E451234 and 002 come from the registered
        // product, and the query after them is not checked.
        assertTrue(url, url.startsWith("https://www.shop.example/jp/ja/products/E451234/002?"));
    }
}
