package com.norvovel.utilities;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import java.util.EventListener;

/**
 * Gets the current location once through the fused location provider and reports it to a
 * Listener: onSuccess with the location (which may be null when none is known), or onFailure when
 * location permission or the device's location setting is off, or the provider can't be reached.
 */
public class FusedLocationUtil {

    private static final String ARG_CHECK_PERMISSION = "check_permission";
    private static final String ARG_CHECK_GPS_SETTING = "check_gps_setting";

    public interface Listener extends EventListener {
        void onSuccess(Location location);

        void onFailure();
    }

    public static Bundle newArgs() {
        return newArgs(true, true);
    }

    public static Bundle newArgs(boolean checkPermission, boolean checkGpsSetting) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_CHECK_PERMISSION, checkPermission);
        args.putBoolean(ARG_CHECK_GPS_SETTING, checkGpsSetting);
        return args;
    }

    public void sendRequest(Context context, Bundle args, final Listener listener) {
        boolean checkPermission = args == null || args.getBoolean(ARG_CHECK_PERMISSION, true);
        boolean checkGpsSetting = args == null || args.getBoolean(ARG_CHECK_GPS_SETTING, true);
        if ((checkPermission || checkGpsSetting) && !CheckPermissions.location(context)) {
            listener.onFailure();
            return;
        }
        if (checkGpsSetting && !GuUtils.isGPSSettingOn(context)) {
            listener.onFailure();
            return;
        }
        new GeoLocationUtils(context, new GeoLocationUtils.GeoLocationListener() {
            @Override
            public void success(Location location) {
                listener.onSuccess(location);
            }

            @Override
            public void failed() {
                listener.onFailure();
            }
        });
    }
}
