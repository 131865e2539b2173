/*
 * Device-identifier sources, each tagged with a numeric code string.
 */
package account.devices

enum class DeviceIdMethod(val method: String) {
    ADVERTISING_ID("1"),
    ANDROID_ID("2"),
    UUID("3"),
}
