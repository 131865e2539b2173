/*
 * Connection kinds, each carrying a display string for the network type.
 */
package app.common

enum class NetworkType(val type: String) {
    WIFI("WiFi"),
    CELLULAR("Cellular"),
    UNAVAILABLE("Unavailable")
}
