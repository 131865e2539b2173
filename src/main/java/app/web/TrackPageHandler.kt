package app.web

import com.dorritor.ja.catalogue.ext.getActivityHost
import app.navigation.AppNavigator

class TrackPageHandler(
    private val fragment: WebFragment2,
) : ((String) -> Unit) {
    override fun invoke(url: String) {
        // Outside a redirect, a non-root host is popped first so the new web page does not stack
        // on this one.
        if (!fragment.inRedirect && fragment.getActivityHost()?.isRoot() != true) {
            fragment.getActivityHost()?.let { AppNavigator.popAllowingStateLoss(it) }
        }
        fragment.navigator.openWebPage(url, fragment.title)
    }
}
