/*
 * Contract for an analytics back end covering lifecycle (init, start, stop), consent, deep-link
 * subscription and event logging. AppsFlyerTracker forwards each call to the AppsFlyer SDK, while
 * NoOpAnalyticsTracker ignores every call.
 */
package analytics

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.appsflyer.deeplink.DeepLinkListener as CallbackAdapter

interface AnalyticsTracker {

    fun init(application: Application)

    fun trackPush()

    fun trackTutorial()

    fun trackLogin()

    fun trackRegistration()

    fun trackWishList(productName: String, productId: String)

    fun trackEcommerce(event: AnalyticsWebData)

    fun trackEvent(eventName: String, eventValue: Map<String, Any>)

    fun start(context: Context)

    fun stop(context: FragmentActivity, isBackground: Boolean)

    fun subscribeDeepLink(deepLinkListener: CallbackAdapter)

    fun setGdprConsent()

    fun setNonGdprConsent()
}
