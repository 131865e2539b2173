// Stand-in for Google Play services maps' LatLng (com.google.android.gms:play-services-maps, not served):
// only the latitude/longitude pair the older program's shop mode uses.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
