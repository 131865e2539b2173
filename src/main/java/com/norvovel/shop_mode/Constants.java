/*
 * Limits used when choosing stores for geofences: at most ten regions, each store under 100 km
 * away.
 */
package com.norvovel.shop_mode;

final class Constants {

    /**
     * Private Constructor.
     */
    private Constants() {
    }

    // ジオフェンスに登録するリージョンの最大登録数
    static final int GEOFENCE_REGISTRATION_MAX_COUNT = 10;

    // ジオフェンス登録対象とする現在地から店舗までの最大距離(m)
    static final long GEOFENCE_DISTANCE_IN_METERS = 100000L;

}
