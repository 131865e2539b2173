/*
 * Exercises shop mode against a local server that serves a geofence config and one store, with the
 * device location set just beside that store. Geofence crossings are simulated by broadcasting the
 * extras Play services would put on the app's receiver intent. Results are read from Memory, the
 * window manager, the notification manager and the fragment in the tab content. Three tests run
 * under BoundServicesApp and idle the main looper before the main screen opens, so the service
 * bound at app start is connected first.
 */
package com.norvovel.shop_mode;

import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.map;
import static com.norvovel.OlderTesting.waitAWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.norvovel.GUApplication;
import com.norvovel.R;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderShopModeHandler;

/**
 * Shop mode during its hours: entering a shop's geofence turns it on, leaving turns it off; with the geofencing service
 * bound and the device in a published store, the app posts the shop-mode notification, which opens the shop-mode tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ShopModeTest {
    /** The app on a device that binds the services it asks for, as Android does. */
    public static class BoundServicesApp extends GUApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so the property is in place for the service binding the
            // app does at start. tearDown clears it, so later tests do not inherit it.
            System.setProperty("robolectric.bindRealServices", "true");
            super.onCreate();
        }
    }

    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        // the operator's shop-mode hours: from this hour for two hours
        int open = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hour 0 becomes 23, so after the wrap below the window runs from 23 to 1. From hour 23 it
        // also runs from 23 to 1, and from hour 10 it runs from 10 to 12. An open hour of 22 gives
        // a close of 24, which the check keeps as it is.
        open = open == 0 ? 23 : open;
        Map<String, Object> config = map("storeModeDetectRange", 150, "storeModeOpenTime", open,
                "storeModeCloseTime", open + 2 > 24 ? open + 2 - 24 : open + 2, "stopNotification", false);
        // The config and the store list are served as files whose content field holds the maps
        // built here.
        server.getState().put(OlderShopModeHandler.FILES, "geofence_config.json", Collections.<String, Object>singletonMap("content", config));
        Map<String, Object> store = map("store_id", 101, "display_store_name", "Ginza", "lat", "35.6717",
                "lon", "139.7650");
        Map<String, Object> stores = map("total_count", 1, "stores", Collections.singletonList(store));
        server.getState().put(OlderShopModeHandler.FILES, "store_info.json", Collections.<String, Object>singletonMap("content", stores));

        Application app = RuntimeEnvironment.getApplication();
        Memory.setReadTutorial(app, true);
        Memory.setAppFirstStarted(app, false);
        Memory.setBarcodeBase64(app, "QkFSQ09ERQ==");
        // Location permissions are granted before the location is simulated and before any
        // activity is built.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location inTheStore = new Location(LocationManager.GPS_PROVIDER);
        // The device sits 0.0001 degrees north and east of the listed latitude and longitude of
        // store 101.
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

    /** What Play services sends to the app's geofence PendingIntent when the device crosses store [id]. */
    private static void cross(String id, int transition) {
        // Addressed explicitly to GeofenceClientReceiver. It carries the transition and a
        // one-element id list under GeofencingEvent's extra keys.
        Intent event = new Intent(RuntimeEnvironment.getApplication(), GeofenceClientReceiver.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new ArrayList<>(Collections.singletonList(id)));
        RuntimeEnvironment.getApplication().sendBroadcast(event);
    }

    @Test
    public void enteringAShopTurnsShopModeOn() throws Exception {
        // A member token is set only in this test, before the main screen opens.
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        // Shop mode must stay off until a crossing is sent, even though the screen opened beside
        // the store.
        assertFalse(Memory.isShopModeTransitions(main));

        cross("101", Geofence.GEOFENCE_TRANSITION_ENTER);
        waitAWhile();
        assertTrue(Memory.isShopModeTransitions(main));
        assertEquals("101", Memory.getCurrentStoreId(main));
        // the shop-mode overlay window over the top screen
        ShadowWindowManagerImpl windows = Shadow.extract(main.getWindowManager());
        boolean overlay = false;
        // The overlay is found by searching every window the manager holds for a view with the
        // user name text id.
        for (View v : windows.getViews()) {
            overlay |= v.findViewById(R.id.user_name_text) != null;
        }
        assertTrue(overlay);

        cross("101", Geofence.GEOFENCE_TRANSITION_EXIT);
        waitAWhile();
        assertFalse(Memory.isShopModeTransitions(main));
    }

    @Test
    @Config(application = BoundServicesApp.class)
    public void theNotificationOfAStoreOpensTheShopModeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the service the app bound at its start is connected by the time the main screen opens
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitAWhile(6);
        List<Notification> posted = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // There must be exactly one notification, and its text must name the store from
        // store_info.json.
        assertEquals(1, posted.size());
        assertTrue(String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)),
                String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Ginza"));

        // the user has left the app when the notification is tapped
        first.pause().stop();
        posted.get(0).contentIntent.send();
        Intent splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        // Activities started before the tap are drained until the splash intent turns up. A null
        // means no splash was started, which fails below.
        while (splashIntent != null && !SplashActivity.class.getName().equals(splashIntent.getComponent().getClassName())) {
            splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(splashIntent);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        waitAWhile();
        Intent main = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Built from the intent the splash started, so whatever that intent carries reaches this
        // main screen.
        MainActivity shopMode = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitAWhile(6);
        assertTrue(shopMode.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof ShopModeFragment);
    }

    @Test
    @Config(application = BoundServicesApp.class)
    public void theShopModeTabStaysOpenWhenTheVisitIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a session the mileage server no longer knows, in a store whose visit earns miles
        Memory.setAccessToken(app, "a-expired");
        Memory.setShowedShopModeGuide(app, true);
        // The server from this second startForApp call gets a campaign file whose offered_mile is
        // 100.
        LocalServer.startForApp().getState().put(OlderShopModeHandler.FILES, OlderShopModeHandler.CAMPAIGN,
                Collections.<String, Object>singletonMap("content", map("offered_mile", 100)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile(6);
        // The store id is saved after the screen opens and before changeShopModeFragment, so shop
        // mode opens for store 101.
        Memory.saveCurrentStoreId(app, "101");

        // the visit is answered NG S10130, with no result
        main.changeShopModeFragment();
        waitAWhile();
        // The refused visit must not take the tab away from ShopModeFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof ShopModeFragment);
    }

    @Test
    @Config(application = BoundServicesApp.class)
    public void theFirstGuideWaitsWhileTheAppIsAwayAndShowsOnItsReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitAWhile(6);
        Memory.saveCurrentStoreId(app, "101");

        // the user leaves the app as store mode opens, before its first guide shows
        screen.get().changeShopModeFragment();
        // Runs the fragment change now, so the screen stops with shop mode already in place.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // Follows the order Android uses when an app goes to the background: pause, then save
        // state, then stop.
        screen.pause().saveInstanceState(new Bundle()).stop();
        waitAWhile();
        // While the screen is stopped, the first-guide flag must stay false.
        assertFalse(Memory.getShowedShopModeGuide(app));

        // Restart and resume bring the screen back, and the guide must then show and set the flag.
        screen.restart().resume();
        waitAWhile();
        assertTrue(Memory.getShowedShopModeGuide(app));
    }
}
