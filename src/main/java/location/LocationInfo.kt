package location

/**
 * A position the [LocationProvider] knows.
 */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
)
