/*
 * Device brands, each with a short label and a numeric code string.
 */
package account.devices

enum class DeviceBrand(val brand: String, val code: String) {
    UQ("uq", "1"),
    PLST("pl", "2"),
    OTHER("", "0"),
    ;

    companion object
}
