/*
 * Share target that always carries a nullable URL and is either plain or titled.
 */
package app.common2

sealed class ShareLink(private val shareUrl: String?) {

    open fun getShareUrl(): String? {
        return shareUrl
    }

    /**
     * Being data classes, both variants compare by their constructor values, including the private
     * shareUrl.
     */
    data class WithoutTitle(private val shareUrl: String?) : ShareLink(shareUrl)

    data class WithTitle(val title: String, private val shareUrl: String?) : ShareLink(shareUrl)
}
