/*
 * Decides whether the shop is open at a given time using the opening time and duration from the
 * geofence config held in Share.
 */
package com.norvovel.shop_mode;

import com.norvovel.caches.Share;
import com.norvovel.utilities.DateUtils;

import java.util.Calendar;

class ShopInfo {

    static boolean isOpened(Calendar calendar) {
        HttpGetGeofenceConfigResp config = Share.getGeofenceConfig();
        int openTime = config.getOpenTime();
        int duration = config.getDuration();
        return DateUtils.isWithinDuration(calendar, openTime, 0, duration);
    }
}
