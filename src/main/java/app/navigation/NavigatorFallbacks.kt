package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity

/**
 * What [AppNavigator.openUrl] does when the Flutter web view is off: the page opens in the native
 * web view screen with the order's details (uri and the flag are what openUrl captured). An app
 * route (no scheme, no host: a deep link's redirect to Home, e.g. `/scan?isCamera=true`) is no
 * page: it opens as the route. A link of another scheme (an app link no table knows) is no page
 * either: Home opens, as the deep-link handler does with a link it cannot route.
 */
class UriFallbackAction(
    private val navigator: AppNavigator,
    private val uri: Uri,
    private val urlString: String,
    private val guestId: String,
    private val flag: Boolean,
    private val orderNo: String,
    private val paymentType: String,
    private val isFromIq: Boolean
) : () -> Unit {
    override fun invoke() {
        if (uri.scheme == null && uri.authority == null) return navigator.openFragmentPath(urlString)
        if (uri.scheme != null && uri.scheme !in WEB_SCHEMES) return navigator.openHome()
        val intent = Intent(navigator.activity, WebViewActivity::class.java).apply {
            putExtra("key_request_url", urlString)
            putExtra("key_is_from_iq", isFromIq)
            putExtra("key_guest_id", guestId)
            putExtra("key_order_no", orderNo)
            putExtra("key_payment_type", paymentType)
        }
        navigator.activity.startActivity(intent)
    }

    private companion object {
        val WEB_SCHEMES = setOf("https", "http", "file")
    }
}

/**
 * What [AppNavigator.openWebPage] does when the Flutter web view is off: the web page fragment is
 * pushed on the current tab.
 */
class NewWebLoginLauncher(
    private val navigator: AppNavigator,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        navigator.getFragNavController()?.let { navController ->
            AppNavigator.FragNavHelper.pushAllowingStateLoss(navController, fragment)
        }
    }
}

/**
 * What [AppNavigator.openWebViewWithParams] does when the Flutter web view is off: the prepared
 * intent (the native web view screen) is started.
 */
class OpenIntentCallback(
    private val navigator: AppNavigator,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        navigator.activity.startActivity(intent)
    }
}
