/*
 * Sends the app's analytics to the AppsFlyer SDK through the AppsFlyerLib singleton, which is
 * fetched on every call. Each track method maps to an AppsFlyerEvent and goes through the static
 * logEvent, which turns the optional arguments into a map keyed by the library's parameter names.
 * trackEvent bypasses that step and sends the caller's map as it is. init gives the SDK its key
 * and a listener that only logs attribution callbacks.
 */
package analytics

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.appsflyer.deeplink.DeepLinkListener as CallbackAdapter
import app.log.Logger
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

/**
 * The Application from the constructor is kept as appContext and used for every event and for
 * init, whereas start and stop use the context their callers pass.
 */
class AppsFlyerTracker(context: Application) : AnalyticsTracker {

    @JvmField
    val appContext: Context = context

    companion object {
        @JvmStatic
        fun logEvent(appsFlyerTracker: AppsFlyerTracker, event: AppsFlyerEvent,
                     contentType: String? = null,
                     contentId: String? = null,
                     revenue: String? = null,
                     price: Float? = null,
                     quantity: Int? = null,
                     currency: String? = null,
                     orderId: String? = null) {
            val eventValues: MutableMap<String, Any> = HashMap()
            contentType?.let { eventValues[AFInAppEventParameterName.CONTENT_TYPE] = it }
            contentId?.let { eventValues[AFInAppEventParameterName.CONTENT_ID] = it }
            revenue?.let { eventValues[AFInAppEventParameterName.REVENUE] = it }
            price?.let { eventValues[AFInAppEventParameterName.PRICE] = it }
            quantity?.let { eventValues[AFInAppEventParameterName.QUANTITY] = it }
            currency?.let { eventValues[AFInAppEventParameterName.CURRENCY] = it }
            orderId?.let { eventValues[AFInAppEventParameterName.ORDER_ID] = it }
            AppsFlyerLib.getInstance().logEvent(appsFlyerTracker.appContext, event.type, eventValues)
        }
    }

    /**
     * The caller's map reaches the SDK unchanged, with no null filtering or key mapping.
     */
    override fun trackEvent(eventName: String, eventValue: Map<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(appContext, eventName, eventValue)
    }

    /**
     * The application argument is ignored. Each call initialises the SDK with appContext and a new
     * listener.
     */
    override fun init(application: Application) {
        val conversionListener = AppsFlyerAttributionListener()

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, appContext)
    }

    override fun subscribeDeepLink(deepLinkListener: CallbackAdapter) {
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkListener)
    }

    override fun trackRegistration() {
        logEvent(this, AppsFlyerEvent.REGISTER)
    }

    /**
     * Both consent flags are passed as true.
     */
    override fun setGdprConsent() {
        val consent = AppsFlyerConsent.forGDPRUser(true, true)
        AppsFlyerLib.getInstance().setConsentData(consent)
    }

    /**
     * Always logs PURCHASE_EC, whatever the payload's event field holds. Missing strings become
     * "", while a missing price or quantity stays null and is dropped by logEvent.
     */
    override fun trackEcommerce(event: AnalyticsWebData) {
        val purchase = event.getEcommerce()?.getPurchase()
        // One product is picked from the array by firstOrNull(); the rest of the array is not sent.
        val product = purchase?.getProducts()?.firstOrNull()
        logEvent(this,
                 AppsFlyerEvent.PURCHASE_EC,
                 revenue = purchase?.getActionField()?.getRevenue() ?: "",
                 contentType = product?.getProductName() ?: "",
                 contentId = product?.getProductId() ?: "",
                 price = product?.getPrice(),
                 quantity = product?.getQuantity(),
                 currency = event.getEcommerce()?.getCurrencyCode() ?: "",
                 orderId = purchase?.getActionField()?.getOrderId() ?: "")
    }

    override fun start(context: Context) {
        Logger.logDebug("AppsFlyerManager: start")
        AppsFlyerLib.getInstance().start(context)
    }

    /**
     * isBackground is passed unchanged as the library's first argument.
     */
    override fun stop(context: FragmentActivity, isBackground: Boolean) {
        AppsFlyerLib.getInstance().stop(isBackground, context)
    }

    override fun trackLogin() {
        logEvent(this, AppsFlyerEvent.LOGIN)
    }

    override fun trackTutorial() {
        logEvent(this, AppsFlyerEvent.TUTORIAL)
    }

    override fun trackPush() {
        logEvent(this, AppsFlyerEvent.PUSH)
    }

    override fun trackWishList(productName: String, productId: String) {
        logEvent(this, AppsFlyerEvent.WISH_LIST, contentType = productName, contentId = productId)
    }

    override fun setNonGdprConsent() {
        val consent = AppsFlyerConsent.forNonGDPRUser()
        AppsFlyerLib.getInstance().setConsentData(consent)
    }

    /**
     * Only writes to Logger. The conversion data itself is neither logged nor kept.
     */
    class AppsFlyerAttributionListener : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
            Logger.logDebug("AppsFlyer onAppOpen_attribute: $attributionData")
        }

        override fun onAttributionFailure(listener: String?) {
            Logger.logError("AppsFlyer error onAttributionFailure :  $listener")
        }

        /**
         * Logs the same message text as onAttributionFailure, so the two failures look alike in
         * the log.
         */
        override fun onConversionDataFail(listener: String?) {
            Logger.logError("AppsFlyer error onAttributionFailure :  $listener")
        }

        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            Logger.logDebug("AppsFlyer conversion_attribute")
        }
    }

    /**
     * type is the event name handed to the SDK, taken from a library constant for some entries and
     * a literal string for others. PURCHASE_EC and PURCHASE_STORE carry the same name, so the SDK
     * receives them as the same event.
     */
    enum class AppsFlyerEvent(val type: String) {
        TUTORIAL("af_tutorial_completion"),
        REGISTER("af_complete_registration"),
        LOGIN(AFInAppEventType.LOGIN),
        SEARCH(AFInAppEventType.SEARCH),
        PDP(AFInAppEventType.CONTENT_VIEW),
        WISH_LIST(AFInAppEventType.ADD_TO_WISH_LIST),
        CART(AFInAppEventType.ADD_TO_CART),
        PURCHASE_EC(AFInAppEventType.PURCHASE),
        PURCHASE_STORE(AFInAppEventType.PURCHASE),
        COUPON("af_coupon_code"),
        SCAN("scan"),
        PUSH("af_opened_from_push_notification")
    }
}
