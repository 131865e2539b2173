/*
 * Opens the given URL as a web page under the fragment's title, or an empty title when that is
 * null. It first calls popFragment unless a redirect is in progress or the controller reports the
 * root fragment; with no controller, the pop is skipped by the safe call.
 */
package app.web

import com.dorritor.ja.catalogue.ext.activityNavController

class TrackPageHandler(
    private val fragment: WebFragment2,
) : ((String) -> Unit) {
    override fun invoke(url: String) {
        if (!fragment.inRedirect && fragment.activityNavController?.isRootFragment != true) {
            fragment.activityNavController?.popFragment()
        }
        fragment.navigator.openWebPage(url, fragment.title ?: "")
    }
}
