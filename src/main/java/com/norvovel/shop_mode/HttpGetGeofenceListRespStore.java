/*
 * Fields of one store entry in the geofence list JSON, filled by Moshi from keys matching these
 * names.
 */
package com.norvovel.shop_mode;

final class HttpGetGeofenceListRespStore {
    int store_id;
    String display_store_name;
    String lat;
    String lon;
}
