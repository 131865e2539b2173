package analytics

/**
 * One Certona event as ResonanceTracker sends it: the page url, and the event name and item id
 * (either may be null and is then left out of the request).
 */
data class Certona(
    val url: String,
    val event: String?,
    val itemId: String?
)
