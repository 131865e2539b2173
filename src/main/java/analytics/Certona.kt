package analytics

/**
 * One Certona event as ResonanceTracker sends it: the page url, and the event name and item id
 * (either may be null and is then left out of the request). A screen hands it to the Certona
 * collection as its [md.ApiClient].
 */
data class Certona(
    val url: String,
    val event: String?,
    val itemId: String?
) : md.ApiClient
