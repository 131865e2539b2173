package com.norvovel.shop_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.norvovel.GUApplication;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SplashActivity;
import com.norvovel.caches.Memory;
import com.norvovel.fragments.ShopModeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderShopModeHandler;

/**
 * With the geofencing service bound and the device in a published store during shop-mode hours, the app posts the
 * shop-mode notification; tapping it opens the main screen's shop-mode tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopModeNotificationTest.BoundServicesApp.class)
public class ShopModeNotificationTest {
    /** The app on a device that binds the services it asks for, as Android does. */
    public static class BoundServicesApp extends GUApplication {
        @Override
        public void onCreate() {
            System.setProperty("robolectric.bindRealServices", "true");
            super.onCreate();
        }
    }

    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        int open = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        open = open == 0 ? 23 : open;
        Map<String, Object> config = new HashMap<>();
        config.put("storeModeDetectRange", 150);
        config.put("storeModeOpenTime", open);
        config.put("storeModeCloseTime", open + 2 > 24 ? open + 2 - 24 : open + 2);
        config.put("stopNotification", false);
        server.getState().put(OlderShopModeHandler.FILES, "geofence_config.json", Collections.<String, Object>singletonMap("content", config));
        Map<String, Object> store = new HashMap<>();
        store.put("store_id", 101);
        store.put("display_store_name", "Ginza");
        store.put("lat", "35.6717");
        store.put("lon", "139.7650");
        Map<String, Object> stores = new HashMap<>();
        stores.put("total_count", 1);
        stores.put("stores", Collections.singletonList(store));
        server.getState().put(OlderShopModeHandler.FILES, "store_info.json", Collections.<String, Object>singletonMap("content", stores));

        Application app = RuntimeEnvironment.getApplication();
        Memory.setReadTutorial(app, true);
        Memory.setAppFirstStarted(app, false);
        Memory.setBarcodeBase64(app, "QkFSQ09ERQ==");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location inTheStore = new Location(LocationManager.GPS_PROVIDER);
        inTheStore.setLatitude(35.6718);
        inTheStore.setLongitude(139.7651);
        inTheStore.setTime(System.currentTimeMillis());
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(inTheStore);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        LocalServer.stopForApp();
    }

    @Test
    public void theNotificationOfAStoreOpensTheShopModeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the service the app bound at its start is connected by the time the main screen opens
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitAWhile(6);
        List<Notification> posted = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)),
                String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Ginza"));

        // the user has left the app when the notification is tapped
        first.pause().stop();
        posted.get(0).contentIntent.send();
        Intent splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        while (splashIntent != null && !SplashActivity.class.getName().equals(splashIntent.getComponent().getClassName())) {
            splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(splashIntent);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity shopMode = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitAWhile(6);
        assertTrue(shopMode.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof ShopModeFragment);
    }
}
