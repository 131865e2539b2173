/*
 * Enum pairing each flower kind with its lowercase string type.
 */
package app.common2

enum class FlowerType(val type: String) {
    FLOWER("flower"),
    UNKNOWN("unknown");

    companion object {}
}
