package com.norvovel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norvovel.shop_mode.GeofenceClientService;

/**
 * The older program's Application: keeps the popinfo SDK's startup (PopinfoExtends), registers the
 * lifecycle callbacks that run the version check, and hands out the app-wide services.
 */
public class GUApplication extends PopinfoExtends {
    private static GUApplication sInstance;

    private GUActivityLifecycleCallbacks mLifecycleCallbacks;
    private GeofenceClientService mGeofencingService;

    private final ServiceConnection mGeofencingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // a host that binds no service hands null: the service then stays unbound
            if (service instanceof GeofenceClientService.LocalBinder) {
                mGeofencingService = ((GeofenceClientService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGeofencingService = null;
        }
    };

    public static GUApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new SupportLayoutInflaterBridge());

        mLifecycleCallbacks = new GUActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);

        bindService(new Intent(this, GeofenceClientService.class), mGeofencingConnection, Context.BIND_AUTO_CREATE);
    }

    public GUActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    /** The shop-mode geofencing service, once bound; null before. */
    public GeofenceClientService getGeofencingService() {
        return mGeofencingService;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
