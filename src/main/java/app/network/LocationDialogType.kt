package app.network

import android.Manifest
import com.norvovel.R

/**
 * What the permission dialog asks for: the permissions it requests ([permission], empty when
 * the user has to change a setting instead, e.g. turn the GPS on) and the art and texts it shows.
 */
enum class LocationDialogType(
    val permission: List<String>,
    val image: Int,
    val message: Int,
    val confirmText: Int,
    val rejectText: Int
) {
    LOCATION_GPS_OFF(
        emptyList(),
        R.drawable.ic_permission_location,
        R.string.text_permission_gps_off,
        R.string.text_permission_open_settings,
        R.string.text_permission_not_now
    ),
    LOCATION_STORE_LIST(
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
        R.drawable.ic_permission_location,
        R.string.text_permission_location_store_list,
        R.string.text_permission_allow,
        R.string.text_permission_not_now
    ),
    LOCATION_DENIED(
        emptyList(),
        R.drawable.ic_permission_location,
        R.string.text_permission_location_denied,
        R.string.text_permission_open_settings,
        R.string.text_permission_not_now
    ),
    FINE_LOCATION(
        listOf(Manifest.permission.ACCESS_FINE_LOCATION),
        R.drawable.ic_permission_location,
        R.string.text_permission_fine_location,
        R.string.text_permission_allow,
        R.string.text_permission_not_now
    ),
    FINE_LOCATION_DENIED(
        emptyList(),
        R.drawable.ic_permission_location,
        R.string.text_permission_location_denied,
        R.string.text_permission_open_settings,
        R.string.text_permission_not_now
    )
}
