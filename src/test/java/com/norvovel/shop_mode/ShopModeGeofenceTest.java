package com.norvovel.shop_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norvovel.OlderTesting.freshProgram;
import static com.norvovel.OlderTesting.waitAWhile;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;
import localserver.OlderShopModeHandler;

/** Entering a shop's geofence during shop-mode hours turns shop mode on; leaving turns it off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class ShopModeGeofenceTest {
    @Before
    public void setUp() {
        freshProgram();
        LocalServer server = LocalServer.startForApp();
        // the operator's shop-mode hours: from this hour for two hours
        int open = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        open = open == 0 ? 23 : open;
        Map<String, Object> config = new HashMap<>();
        config.put("storeModeDetectRange", 150);
        config.put("storeModeOpenTime", open);
        config.put("storeModeCloseTime", open + 2 > 24 ? open + 2 - 24 : open + 2);
        config.put("stopNotification", true);
        server.getState().put(OlderShopModeHandler.FILES, "geofence_config.json", Collections.<String, Object>singletonMap("content", config));
        Memory.setAccessToken(RuntimeEnvironment.getApplication(), "a-1");
    }

    @After
    public void tearDown() {
        LocalServer.stopForApp();
    }

    /** What Play services sends to the app's geofence PendingIntent when the device crosses store [id]. */
    private static void cross(String id, int transition) {
        Intent event = new Intent(RuntimeEnvironment.getApplication(), GeofenceClientReceiver.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new ArrayList<>(Collections.singletonList(id)));
        RuntimeEnvironment.getApplication().sendBroadcast(event);
    }

    @Test
    public void enteringAShopTurnsShopModeOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitAWhile();
        assertFalse(Memory.isShopModeTransitions(main));

        cross("101", Geofence.GEOFENCE_TRANSITION_ENTER);
        waitAWhile();
        assertTrue(Memory.isShopModeTransitions(main));
        assertEquals("101", Memory.getCurrentStoreId(main));
        // the shop-mode overlay window over the top screen
        ShadowWindowManagerImpl windows = Shadow.extract(main.getWindowManager());
        boolean overlay = false;
        for (View v : windows.getViews()) {
            overlay |= v.findViewById(R.id.user_name_text) != null;
        }
        assertTrue(overlay);

        cross("101", Geofence.GEOFENCE_TRANSITION_EXIT);
        waitAWhile();
        assertFalse(Memory.isShopModeTransitions(main));
    }
}
