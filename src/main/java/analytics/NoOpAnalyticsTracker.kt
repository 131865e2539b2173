/*
 * Implements every AnalyticsTracker method with an empty body. A caller holding an
 * AnalyticsTracker can therefore use it in place of AppsFlyerTracker, and all tracking, consent,
 * deep-link and lifecycle calls then do nothing.
 */
package analytics

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.appsflyer.deeplink.DeepLinkListener as CallbackAdapter

class NoOpAnalyticsTracker : AnalyticsTracker {

    override fun trackEvent(eventName: String, eventValue: Map<String, Any>) {}

    override fun init(application: Application) {}

    override fun subscribeDeepLink(deepLinkListener: CallbackAdapter) {}

    override fun trackRegistration() {}

    override fun setGdprConsent() {}

    /**
     * The payload is ignored without being read.
     */
    override fun trackEcommerce(event: AnalyticsWebData) {}

    override fun start(context: Context) {}

    override fun stop(context: FragmentActivity, isBackground: Boolean) {}

    override fun trackLogin() {}

    override fun trackTutorial() {}

    override fun trackPush() {}

    override fun trackWishList(productName: String, productId: String) {}

    override fun setNonGdprConsent() {}
}
