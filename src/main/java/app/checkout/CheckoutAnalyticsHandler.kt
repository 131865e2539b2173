/*
 * Decides from a JSON analytics payload sent by the checkout WebView whether to show a feedback
 * dialog, an in-app review or nothing after a purchase, and passes the parsed data to
 * appsFlyerManager. handleWebViewAnalytics stores the payload in jsonData, and getAnalytics
 * re-parses that field on every call, so every step reads the latest payload. One ReviewPrompt is
 * computed from the coupon, the payment method, a feature flag, connectivity and the
 * configuration's type. The path is then picked by the region's ordinal and the page URL, and
 * showPostPurchaseDialogs acts on the prompt, tracks the data and refreshes the cart badge.
 */
package app.checkout

import crash.AppLogger
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import analytics.AnalyticsWebData
import android.content.Context
import android.net.ConnectivityManager
import app.common.CountryCode
import app.common.FeatureFlagsConfiguration
import app.common.KoreaConfig
import app.common.RegionConfig
import app.log.Logger
import com.dorritor.ja.catalogue.ext.hasInternetConnection
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import app.json.JsonParser

/**
 * Handles checkout analytics events received from the checkout WebView.
 *
 * @param region Current region configuration
 * @param appsFlyerManager AppsFlyer analytics manager
 * @param featureFlagsConfiguration Feature flags for analytics/review prompts
 * @param firebaseAnalyticsManager Firebase analytics manager
 * @param appContext Application context
 */
class CheckoutAnalyticsHandler(
    private val region: CountryCode,
    private val appsFlyerManager: AnalyticsTracker,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val firebaseAnalyticsManager: AnalyticsTracker2,
    private val appContext: Context
) {

    /**
     * Shared state between the public entry point and getAnalytics. It holds the most recent
     * payload and must be assigned before any parse.
     */
    private var jsonData: String = ""

    /**
     * Builds a new parser and parses jsonData on each call with no caching, so the result is
     * nullable and each caller re-checks it.
     */
    private fun getAnalytics(): AnalyticsWebData? {
        return JsonParser().parse(AnalyticsWebData::class.java, jsonData)
    }

    /**
     * Process analytics data received from the checkout WebView.
     *
     * @param jsonData The JSON string containing analytics data from the WebView
     * @param reviewDialogModule Whether the in-app review may be offered
     * @param showFeedBackAction Callback to show FeedBack dialog
     * @param showReviewAction Callback to show In-App Review
     * @param getCartBadgeAfterPurchase Callback to get the cart badge after a purchase
     */
    fun handleWebViewAnalytics(
        jsonData: String,
        reviewDialogModule: Boolean,
        showFeedBackAction: () -> Unit,
        showReviewAction: () -> Unit,
        getCartBadgeAfterPurchase: () -> Unit
    ) {
        // Must come first, because every getAnalytics call below reads this field rather than the
        // parameter.
        this.jsonData = jsonData
        // A payload that fails to parse or has no event type is recorded as an exception and ends
        // processing: no prompt, no tracking and no callbacks.
        if (getAnalytics()?.getEventType() == null) {
            AppLogger.getInstance().recordException(Exception(getAnalytics().toString()))
            return
        }

        Logger.logger.logVerbose("WebView: valid analytics received from webView. data: $jsonData")

        // Any null link in this chain gives a null coupon, which turns off every prompt below.
        val coupon = getAnalytics()?.getEcommerce()?.getPurchase()?.getActionField()?.getCoupon()
        val showFeedBack = coupon.isNotNullOrEmpty
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetworkAvailable = connectivityManager.hasInternetConnection

        // Only the exact values "PAYPAY" and "D_PAY" block a prompt. A null method counts as
        // allowed.
        val paymentMethodAllowed = ((getAnalytics()?.getPaymentMethod() == "PAYPAY")
                || (getAnalytics()?.getPaymentMethod() == "D_PAY")).not()

        // The feature flag gives FeedBack even when offline. Otherwise InAppReview needs the
        // module flag, a connection and a configuration that is neither KoreaConfig nor
        // RegionConfig. Example: coupon "A1", card payment, flag off, module on, online, other
        // configuration gives InAppReview; the same with "PAYPAY" gives None.
        val reviewDialogType = if (showFeedBack && paymentMethodAllowed) {
            if (featureFlagsConfiguration.isAnalyticsEnabled()) {
                ReviewPrompt.FeedBack
            } else if (reviewDialogModule && isNetworkAvailable) {
                if (featureFlagsConfiguration !is KoreaConfig
                    && featureFlagsConfiguration !is RegionConfig
                ) {
                    ReviewPrompt.InAppReview
                } else {
                    ReviewPrompt.None
                }
            } else {
                ReviewPrompt.None
            }
        } else {
            ReviewPrompt.None
        }

        // Ordinal 0 reacts only to the page URL. Every other region also shows the dialogs on a
        // purchase event.
        when (region.ordinal) {
            0 -> {
                val url = getAnalytics()?.getPageUrlPath()
                url?.let {
                    // "store-checkout/complete" contains "checkout/complete", so this test must
                    // come first. Swapped, store checkout pages would open the dialogs.
                    if (it.contains(CHECKOUT_COMPLETE_URL2)) {
                        // This path only tracks; it shows no prompt and does not call the cart
                        // badge callback.
                        getAnalytics()?.let { appsFlyerManager.trackEcommerce(it) }
                    } else if (it.contains(CHECKOUT_COMPLETE_URL)) {
                        showPostPurchaseDialogs(
                            reviewDialogType,
                            showFeedBackAction,
                            showReviewAction,
                            getCartBadgeAfterPurchase
                        )
                    }
                }
                // Runs for ordinal 0 even when the URL is null or matches neither path.
                getAnalytics()?.validateOneClickPay()
            }

            else -> {
                // The event type is checked separately from the URL test that follows.
                if (getAnalytics()?.getEventType() == PURCHASE_EVENT) {
                    showPostPurchaseDialogs(
                        reviewDialogType,
                        showFeedBackAction,
                        showReviewAction,
                        getCartBadgeAfterPurchase
                    )
                }
                val url = getAnalytics()?.getPageUrlPath()
                url?.let {
                    if (it.contains(CHECKOUT_COMPLETE_URL2)) {
                        getAnalytics()?.let { appsFlyerManager.trackEcommerce(it) }
                    } else if (it.contains(CHECKOUT_COMPLETE_URL)) {
                        showPostPurchaseDialogs(
                            reviewDialogType,
                            showFeedBackAction,
                            showReviewAction,
                            getCartBadgeAfterPurchase
                        )
                    }
                }
            }
        }
    }

    /**
     * Tracking and the cart badge callback run after the prompt step for every prompt value, None
     * included.
     */
    private fun showPostPurchaseDialogs(
        reviewDialogType: ReviewPrompt,
        showFeedBackAction: () -> Unit,
        showReviewAction: () -> Unit,
        getCartBadgeAfterPurchase: () -> Unit
    ) {
        when (reviewDialogType) {
            ReviewPrompt.None -> {
                // No action
            }

            ReviewPrompt.FeedBack -> {
                // The display event is logged before the dialog callback, and only for FeedBack.
                firebaseAnalyticsManager.logUaEvent(
                    action = "display_dialog",
                    category = "app_review",
                    label = "feedback_dialog"
                )
                showFeedBackAction()
            }

            ReviewPrompt.InAppReview -> {
                showReviewAction()
            }
        }

        getAnalytics()?.let { appsFlyerManager.trackEcommerce(it) }
        getCartBadgeAfterPurchase()
    }

    /**
     * CHECKOUT_COMPLETE_URL is a substring of CHECKOUT_COMPLETE_URL2, which fixes the order of the
     * URL checks.
     */
    companion object {
        private const val CHECKOUT_COMPLETE_URL = "checkout/complete"
        private const val CHECKOUT_COMPLETE_URL2 = "store-checkout/complete"
        private const val PURCHASE_EVENT = "purchase"
    }
}
