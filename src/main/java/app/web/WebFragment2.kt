/*
 * Runs shop web pages inside a WebView and connects them to native screens, analytics, cookies,
 * the camera, location and the IQ chat. The start URL comes from the "url" argument through
 * resolvedUrl, which may move brand pages onto the configured endpoint host and tag them with
 * _fr=android. onCreateView installs WebClient, ChromeClient and two JavaScript bridges, then
 * subscribes to WebViewModel event streams. WebClient sends every navigation through handleUrl and
 * keeps flags such as inRedirect, frParamPresent, finishedUrl and lastUrl that later callbacks
 * read. onAttach must create webViewModel before onCreate and onCreateView use it; onDestroyView
 * and onDetach release what those methods set up.
 */
package app.web

import app.api.RegionConfig as ApiParameter
import app.api.UserAgent
import app.payment.ErrorReporter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import payment.PaymentDataManager
import app.viewmodel.BaseIqViewModel
import app.log.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.FragmentBackCallback
import com.dorritor.ja.catalogue.ext.OneShotLayoutListener
import com.dorritor.ja.catalogue.ext.activityNavController
import com.dorritor.ja.catalogue.ext.isHttpUrl
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.showErrorSnackbar
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import app.cart.CartViewModel
import app.webview.CameraPermissionDialogFragment
import app.webview.CameraPermissionViewModel
import app.webview.EmptyApiMethodNames
import app.webview.WebViewModel
import app.webview.ApiCallbackFactory
import app.common.DeepLinkRouter
import app.common.FeatureFlagsConfiguration
import app.common.WebCallbackBridge
import app.common.NavigationTab
import app.common.NetworkMonitor
import app.common.RegionConfig
import app.common.RegionSiteConfig
import app.common.UrlBuilder
import app.common.ScreenId
import app.common.matchesScreen
import app.config.Environment2
import app.navigation.AppNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.network.LocationDialogType
import kotlinx.parcelize.Parcelize
import app.account4.RegionPreferences
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import app.bridge.KeyType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.storeselection.StoreSelectionStore
import preferences.SessionCache
import app.checkout.CheckoutAnalyticsHandler
import endpoint.ApiVersion
import endpoint.EndpointConfig
import app.binding.ProductDetailBinding4
import app.storeselection2.StoreIdCompanion
import app.storeselection2.StoreSelection
import app.injection.Marker
import app.consent2.GlobalNavViewModel
import search.store.SearchRecommendedStoresBusinessModel
import app.web.ShowTooltipHandler
import tooltip.TooltipHolder
import java.io.File
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Subclasses supply the view model through createWebViewModel, which onAttach calls. onAttach also
 * reads featureFlags, endpoint and viewModelFactory through url and the providers, so those
 * injected fields have to be set before the fragment attaches.
 */
abstract class WebFragment2 : Fragment(), Marker {

    lateinit var navigator: AppNavigator
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var appsFlyerManager: AnalyticsTracker
    lateinit var urls: UrlBuilder
    lateinit var endpoint: EndpointConfig
    lateinit var featureFlags: FeatureFlagsConfiguration
    lateinit var jsCallbackBroker: WebCallbackBridge
    lateinit var apiParameter: ApiParameter
    lateinit var networkStateObserver: NetworkMonitor
    lateinit var userAgentProvider: UserAgent
    lateinit var paymentCallback: ErrorReporter
    lateinit var paymentDataManager: PaymentDataManager
    lateinit var jsonParser: Gson
    lateinit var searchDataManager: StoreSelectionStore<SearchRecommendedStoresBusinessModel>
    /**
     * Scheme of the app's own links: handleEmailVerification compares it, and handleUrl keeps a
     * navigation out of the WebView when its URL uses this scheme.
     */
    lateinit var deeplinkSchema: String
    lateinit var regionPreferences: RegionPreferences
    lateinit var userSessionStore: SessionCache
    /**
     * Not injected here: onAttach takes it from an activity-scoped provider, so other fragments of
     * the same activity share the instance.
     */
    lateinit var cartBadgeViewModel: CartViewModel
    lateinit var globalNavigationViewModel: GlobalNavViewModel

    /**
     * Subscriptions tied to the view; onDestroyView clears them, so each new view subscribes again
     * in onCreateView and onViewCreated.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the IQ subscription of the current page; doUpdateVisitedHistory clears it when
     * the IQ page URL changes, and onDestroyView clears it too.
     */
    val pageDisposables = CompositeDisposable()
    /**
     * Subscriptions made in onAttach; they are cleared in onDetach, so they outlive a view being
     * destroyed and recreated.
     */
    private val attachDisposables = CompositeDisposable()

    /**
     * Copied into the WebView settings in onCreateView, so a subclass has to change it before the
     * view is created.
     */
    var cacheMode = WebSettings.LOAD_NO_CACHE

    lateinit var binding: ProductDetailBinding4
    lateinit var webViewModel: WebViewModel
    lateinit var cameraPermissionDialogViewModel: CameraPermissionViewModel

    /**
     * Makes the cart refetch after a checkout-complete page happen once per fragment, although
     * onPageFinished and onProgressChanged both check for it.
     */
    var checkoutCompleted = false
    /**
     * Set in onPageFinished. While true, handleUrl reloads an unmatched link with _fr=android
     * added instead of letting it load unchanged.
     */
    var frParamPresent = false
    /**
     * Read by doUpdateVisitedHistory: while true, returning to this fragment's own url clears the
     * back history.
     */
    var historyResetPending = false
    /**
     * True while a registry page is open from a start path outside excludedPaths; a connect path
     * sets it false. While it is true, handleEmailVerification does not close the screen.
     */
    var inRedirect = false

    /**
     * Last URL passed to onPageFinished, empty until the first page finishes. The complete-page
     * checks and the onPause and onResume timer handling read it.
     */
    var finishedUrl: String = ""
    /**
     * Last IQ page URL; the IQ icon click and close analytics take the "login" or "orderDetail"
     * label from it.
     */
    var visitedUrl: String = ""

    /**
     * Matched against the end of the start URL path after trailing slashes are trimmed. A start
     * path of "/jp/member/orders/" becomes "/jp/member/orders" and ends with "/member/orders", so
     * a registry page opened from it does not set inRedirect.
     */
    val excludedPaths = listOf(
        "/cart",
        "/member/orders",
        "/member/purchase/history",
        "/reviews/new",
        "/size",
        "/hakoboy/top.html",
        "/iq"
    )

    /**
     * The raw "url" argument before any rewriting. It is stored as a side effect of resolving
     * resolvedUrl and stays null until url is first read.
     */
    var initialUrl: String? = null
    /**
     * Set after the first initializeGooglePay call so that repeated calls do nothing.
     * onActivityResult clears it for request code 101; while it is set, onPause leaves
     * iqAvailability alone.
     */
    var googlePayInProgress = false
    /**
     * Previous URL seen by doUpdateVisitedHistory. It is only updated on V2 endpoints, where it
     * detects URL changes and moves into product detail pages.
     */
    var lastUrl: String? = null
    /**
     * Pending WebView file chooser callback, set in onShowFileChooser and answered once by the
     * imageChooserLauncher result.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Current IQ tooltip balloon. clearTooltip and onDestroyView both dismiss it and release it
     * from its lifecycle owner before dropping the reference.
     */
    var tooltip: TooltipHolder? = null
    /**
     * Kept so onDestroyView can remove it from webViewModel.pageTitle, which can outlive the view.
     */
    private var pageTitleCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Counts one shown IQ tooltip (speech stops after two until the chat is reset). A new thread on
     * each read, because the counter read blocks and must stay off the main thread.
     */
    val toolbarWork: Thread
        get() = Thread { webViewModel.iqUseCase.incrementSpeechCounter() }

    /** No IQ tooltip while the screen is hidden or its IQ button is not shown. */
    val tooltipDisabled: Boolean
        get() = isHidden || !webViewModel.iqButtonVisible.get()

    /** Reads the checkout analytics a page posts and picks the prompt shown after a purchase. */
    val webViewAnalyticsDataHelper: CheckoutAnalyticsHandler by lazy {
        // Built on first use, so that first access needs an attached fragment for requireContext
        // and an injected regionPreferences.
        CheckoutAnalyticsHandler(
            regionPreferences.currentCountryCode(),
            appsFlyerManager,
            featureFlags,
            firebaseAnalyticsManager,
            requireContext().applicationContext
        )
    }

    private val resolvedUrl: String? by lazy {
        arguments?.getString("url")
            ?.also {
                // Stores the untouched argument, which onPageStarted later uses as the start URL
                // for the excludedPaths check.
                initialUrl = it
            }
            ?.let { url ->
                val parsedUrl = Uri.parse(url)
                val newUrlBuilder = parsedUrl.buildUpon()
                // Exact host comparison, so other subdomains of these sites do not count as brand
                // pages.
                val isBrandDomain = parsedUrl.host == "www.shop-one.example" ||
                        parsedUrl.host == "www.brand-two.example" ||
                        parsedUrl.host == "www.brand-three.example"
                val isCustomerSurveyPage = parsedUrl.path?.contains("/cssurvey") ?: false
                // Special-feature pages keep their host only for the two region configuration
                // types; every other configuration treats them as ordinary pages.
                val isSpecialFeature = when (featureFlags) {
                    is RegionSiteConfig, is RegionConfig -> {
                        (parsedUrl.path?.contains("/special-feature/") ?: false)
                    }
                    else -> false
                }

                // Production and canary endpoints never reach this check. On other endpoints,
                // delivery guide pages and URLs with prodURLSupport=true keep their original host.
                val isDeliveryShipping = when (endpoint) {
                    is EndpointConfig.ProductionEndpoint,
                    is EndpointConfig.CanaryRegionEndpoint -> false
                    else -> {
                        val isPreviousRequestedSite =
                            parsedUrl.getQueryParameter("prodURLSupport")?.toBoolean() ?: false
                        isPreviousRequestedSite
                                || parsedUrl.path?.contains("/shopping-guide/delivery/") ?: false
                    }
                }

                // The host is replaced only for brand pages on a non-production, non-canary
                // endpoint that are not survey, special-feature or delivery pages.
                val blockResolvingUrl = endpoint is EndpointConfig.ProductionEndpoint
                        || endpoint is EndpointConfig.CanaryRegionEndpoint
                        || !isBrandDomain
                        || isCustomerSurveyPage || isSpecialFeature || isDeliveryShipping

                // Point brand pages at the host of the configured endpoint
                if (!blockResolvingUrl) {
                    // The whole authority is replaced, so any port or user info in the original
                    // authority is dropped along with the host.
                    newUrlBuilder.scheme(parsedUrl.scheme)
                        .authority(endpoint.getHost(false))
                        .path(parsedUrl.path)
                        .query(parsedUrl.query)
                }
                // The check uses the original host, so a brand page is tagged whether or not it
                // was moved. The endpoint's own host is tagged as well; other hosts are left as
                // they are.
                if (isBrandDomain || parsedUrl.host == endpoint.getHost(false)) {
                    // Keeps a second _fr out of URLs whose argument already carries one.
                    if (hasFrParam(parsedUrl).not()) {
                        newUrlBuilder.appendQueryParameter("_fr", "android")
                    }
                }
                newUrlBuilder.build()?.toString()
            }
    }

    /**
     * Key of the native API listener registered in onCreateView. A navigation whose scheme,
     * authority and path match it is answered by native code and not loaded.
     */
    private val webInterfaceUri: Uri by lazy { Uri.parse(getString(R.string.web_interface_uri)) }

    private val siteCodes by lazy { listOf(featureFlags.getSiteCode()) }

    /**
     * Registered when the fragment is constructed, because activity result launchers have to be
     * registered before the fragment is created. The contract gets a check of the current camera
     * permission.
     */
    private val imageChooserLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(
        ImagePickerContract {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) { result ->
        fileChooserCallback?.onReceiveValue(result?.let { arrayOf(Uri.parse(it)) })
        // Cleared so a later result cannot answer a callback that has already been used.
        fileChooserCallback = null
    }

    /**
     * isHierarchical is checked first because Uri.getQueryParameterNames throws on opaque URIs
     * such as mailto: links.
     */
    private fun hasFrParam(parsedUrl: Uri) = parsedUrl.isHierarchical &&
            parsedUrl.queryParameterNames?.contains("_fr") ?: false

    /**
     * The first read fills the lazy resolvedUrl and, as a side effect, initialUrl.
     */
    val url: String?
        get() = resolvedUrl

    val title: String?
        get() = arguments?.getString("title")

    /**
     * Together with orderNo and payment_type, decides whether applyCookies sets a guest checkout
     * cookie.
     */
    private val guestId: String?
        get() = arguments?.getString("guest_id")

    private val orderNo: String?
        get() = arguments?.getString("order_no")

    open inner class JsBridge {

        @JavascriptInterface
        fun showMessageInNative(data: String) {
            try {
                val json = JSONObject(data)
                val type = json.getString("type") ?: return
                // A missing key makes JSONObject.getString throw, and the catch below only logs
                // it, so a bad message leaves all state unchanged.
                when (type) {
                    "recommendation" -> {
                        // The event is logged even when there is no productId argument; in that
                        // case nothing is saved.
                        firebaseAnalyticsManager.logUaEvent(
                            "my_size_assist",
                            "complete_my_size_assist",
                            arguments?.getString("l1Id")
                        )
                        val recommendationStr =
                            json.getString("recommendation")
                        arguments?.getString("productId")?.let { productId ->
                            webViewModel.saveRecommendedSize(productId, recommendationStr)
                        }
                    }
                    "reset" -> {
                        // A reset stores an empty token and clears the saved size recommendation.
                        webViewModel.saveBodygramToken("")
                        webViewModel.webBrowserUseCase.clearRecommendedSize()
                    }
                    "token" -> {
                        val token = json.getString("token")
                        webViewModel.saveBodygramToken(token)
                    }
                    "close" -> {
                        // activityNavController may be null, and then the message does nothing.
                        activityNavController?.popFragment()
                    }
                }
            } catch (e: Exception) {
                // Failures here are only logged, while the other bridge methods send them to
                // Crashlytics.
                Logger.logVerbose("showMessageInNative $e")
            }
        }

        @JavascriptInterface
        open fun willOpen(json: String) {
            Logger.logVerbose("WebView::willOpen(json string = $json)")
            try {
                openWebPath(json)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        open fun transition(json: String) {
            try {
                handleTransition(json)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun caldaTraJsMessage(json: String) {
            try {
                if (!featureFlags.isJapanPayment()) {
                    return
                }
                val caldaTraParams: CaldaTraParameter =
                    Gson().fromJson(json, CaldaTraParameter::class.java)
                globalNavigationViewModel.removeCaldaTraCache.onNext(caldaTraParams.removeCaldaTraCache)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun continueShoppingPressed() {
            Logger.logVerbose("WebView::continueShoppingPressed")
            try {
                activityNavController?.popFragment()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun openMembership() {
            Logger.logVerbose("WebView::openMembership")
            try {
                activityNavController?.popFragment()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun startUQPayMigration() {
            Logger.logVerbose("WebView::startUQPayMigration : ")
            runCatching {
                val currentActivity = activity
                if (currentActivity is HomeActivity) {
                    currentActivity.selectTab(NavigationTab.MEMBERSHIP)
                } else {
                    navigator.navigateToTab(
                        NavigationTab.MEMBERSHIP
                    )
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    webViewModel.login(null)
                }, 500L)
            }
        }

        @JavascriptInterface
        fun onOpenPdp(
            productId: String,
            colorDisplayCode: String?,
            sizeDisplayCode: String?,
            pldDisplayCode: String?
        ) {
            Logger.logVerbose("WebView::onOpenPdp(colorDisplayCode = $colorDisplayCode, sizeDisplayCode = $sizeDisplayCode, pldDisplayCode = $pldDisplayCode)")
            try {
                // Posted to the WebView so navigation runs on the main thread, since bridge calls
                // arrive on a background thread.
                binding.webView.post {
                    navigator.openProductDetail(productId, colorDisplayCode, sizeDisplayCode, pldDisplayCode, null, null, null, null)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun iq(json: String) {
            val iqjson = try {
                val iq =
                    Gson().fromJson(json, IqFromFaq::class.java)
                iq.parameters.pageType ?: ""
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ""
            }

            val url =
                "${featureFlags.getIqChatUrl()}?pageInfo=${iqjson}&appType=native_app"

            val navigator = this@WebFragment2.navigator
            navigator.openWebViewUrl(
                url,
                navigator.activity.getString(R.string.text_iq_chat_inquiry)
            )
        }

        @JavascriptInterface
        fun initializeGooglePay(amount: String) {
            if (!googlePayInProgress) {
                navigator.openGooglePay(amount)
            }
            googlePayInProgress = true
        }

        // The route always uses endpoint.getProdHost() followed by the pathname, whatever host the
        // current page is on. Each call builds a new router around a UrlNavigationHandler.
        fun openWebPath(json: String) {
            val webPath = Gson().fromJson(json, WebPath::class.java)

            val deepLinkRouter = DeepLinkRouter(
                UrlNavigationHandler(
                    navigator,
                    activityNavController,
                    url,
                    binding.webView,
                    endpoint,
                    apiParameter
                )
            )
            val deeplink = "${endpoint.getProdHost()}${webPath.path}"
            deepLinkRouter.route(Uri.parse(deeplink))
        }

        // Concatenates every numeric token (optionally signed, comma grouped or decimal) in the text.
        fun extractNumber(s: String?): String? {
            if (s == null) return null

            val result = StringBuffer()
            val p: Pattern = Pattern.compile("-?\\d+(,\\d+)*?\\.?\\d+?")
            val m: Matcher = p.matcher(s)
            while (m.find()) {
                result.append(m.group())
            }
            return result.toString()
        }

        // When destinationPage is set, the parsed transition is sent under the result key
        // "KeyInScreenDestination" (bundle key "KeyTransition") and this screen is closed. Gson
        // reads an unknown destinationPage string as null, so {"destinationPage":"Other"} does
        // nothing.
        fun handleTransition(data: String) {
            val parsedData =
                Gson().fromJson(data, ScreenTransition::class.java)
            if (parsedData.destinationPage != null) {
                val arg = bundleOf("KeyTransition" to parsedData)
                setFragmentResult("KeyInScreenDestination", arg)
                activityNavController?.popFragment()
            }
        }

        @JavascriptInterface
        fun storeIsSelected(data: String) {
            try {
                val parsedData = JSONObject(data)
                searchDataManager.saveStoreSelection(
                    StoreSelection(
                        parsedData.getString("storeId"), parsedData.getString("storeName"),
                        StoreIdCompanion.USER_SELECTED, null, Date().time
                    )
                )
            } catch (e: Exception) {
                Logger.logVerbose("JavascriptInterface storeIsSelected $e")
            }
        }
    }

    /**
     * Page scripts reach it as the global AnalyticsWebInterface.
     */
    inner class AnalyticsBridge {
        @JavascriptInterface
        fun logEvent(name: String, value: String?) {
            Logger.logVerbose("AnalyticsWebInterface (logEvent): $name -> $value")
            // A null value means no event is logged at all; a blank value logs the event with no
            // parameters.
            value?.let {
                firebaseAnalyticsManager.logEvent(stringToBundle(it), name)
            }
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String?) {
            Logger.logVerbose("AnalyticsWebInterface (setUserProperty): $name -> $value")
            firebaseAnalyticsManager.setUserProperty(name, value)
        }
    }

    /**
     * Builds event parameters from a JSON object.
     * {"currency":"JPY","value":1200,"items":[{"id":"a","qty":2}]} gives a string, an int and a
     * list holding one item bundle. Booleans, nested objects, arrays under keys other than
     * "items", and numbers too big for an Int (org.json reads those as Long) are logged and left
     * out.
     */
    private fun stringToBundle(json: String): Bundle =
        if (json.isBlank()) Bundle() else
            try {
                val jsonObject = JSONObject(json)
                jsonObject.keys().asSequence().fold(Bundle()) { acc: Bundle, key: String ->
                    when (val value = jsonObject[key]) {
                        is String -> acc.apply { putString(key, value) }
                        is Int -> acc.apply { putInt(key, value) }
                        is Double -> acc.apply { putDouble(key, value) }
                        is JSONArray ->
                            if (key.matches("^items\$".toRegex())) {
                                val list = ArrayList<Bundle>()
                                for (i in 0 until value.length()) {
                                    // getJSONObject throws when an item is not an object, and the
                                    // catch below then returns an empty bundle for the whole
                                    // event.
                                    val itemJsonObject = value.getJSONObject(i)
                                    val itemBundle = itemJsonObject.keys().asSequence()
                                        .fold(Bundle()) { it, itemKey ->
                                            when (val v = itemJsonObject[itemKey]) {
                                                is String -> it.apply { putString(itemKey, v) }
                                                is Int -> it.apply { putInt(itemKey, v) }
                                                is Double -> it.apply { putDouble(itemKey, v) }
                                                else -> it.apply {
                                                    Logger.logError("AnalyticsWebInterface: Value for item key $itemKey not one of [String, Integer, Double]")
                                                }
                                            }

                                        }
                                    list.add(itemBundle)
                                }
                                acc.apply { putParcelableArrayList(key, list) }
                            } else {
                                acc.apply {
                                    Logger.logError("AnalyticsWebInterface:Value for key $key not one of [JSONArray(item)]")
                                }
                            }
                        else -> acc.apply {
                            Logger.logError("AnalyticsWebInterface:Value for key $key not one of [String, Integer, Double, JSONArray(item)]")
                        }
                    }
                }
            } catch (e: JSONException) {
                Logger.logWarningThrowable(
                    "AnalyticsWebInterface:Failed to parse JSON, returning empty Bundle.",
                    e
                )
                Bundle()
            }

    inner class WebClient : WebViewClient() {

        /**
         * Pairs onPageStarted with onPageFinished, so the loading flag is set once per load and
         * reset once, even across redirects.
         */
        var pageStarted: Boolean = false

        fun isProductDetailUrl(url: String?): Boolean {
            // A null URL becomes Uri.EMPTY, which matches no screen.
            val uri = url?.let { Uri.parse(url) } ?: Uri.EMPTY
            return DeepLinkRouter.match(uri) == ScreenId.PRODUCT_DETAIL.id
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.logDebug("onPageFinished $url")
            // Runs on every finish, including finishes that are not paired with a start.
            webViewModel.finishLoading()

            url?.let {
                // Both branches run only when the finished URL differs from the previous one.
                // Registration is tracked only on V1 endpoints.
                if (finishedUrl != url && endpoint.apiVersion == ApiVersion.V1 &&
                    url.endsWith("account/registry/complete")
                ) {
                    appsFlyerManager.trackRegistration()
                } else if (finishedUrl != url && url.endsWith("navigation/bodygram.html?_fr=android")) {
                    arguments?.getString("productId")?.let { productId ->
                        webViewModel.fetchBodygramEstimation(productId)
                        webViewModel.estimationTrigger
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onNext = {
                                webViewModel.saveRecommendedSize(productId, it)
                            })
                            .addTo(disposables)
                    }
                }
                // Updated after the comparisons above so that they compare against the previous
                // page.
                finishedUrl = url
            }

            // localStorageItems lives in the companion object, so every instance shares it. An
            // empty entry is read back from the page, with the quotes of the JSON-encoded result
            // removed; a filled entry is written into the page, quoted by JSONObject.quote.
            localStorageItems.forEach { (key, value) ->
                if (value.isNullOrBlank()) {
                    val scriptGet = "localStorage.getItem('${key}')"
                    binding.webView.evaluateJavascript(
                        scriptGet,
                        ValueCallback<String> { data ->
                            data?.let { localStorageItems[key] = it.removeSurrounding("\"") }
                        }
                    )
                } else {
                    val scriptSet = "localStorage.setItem('${key}', ${JSONObject.quote(value)})"
                    binding.webView.evaluateJavascript(scriptSet, null)
                }
            }

            if (url != null) {
                frParamPresent = url.contains("_fr")
                        && !Regex("^(?:https://)[\\w-.-/]+(?:account/registry)").containsMatchIn(url)
            }

            // Finishes without a matching start stop here, after the storage sync.
            if (!pageStarted) return
            pageStarted = false
            webViewModel.loading.reset()

            val uri = Uri.parse(url)
            // The result is not used here; on the app's email verification link this may close the
            // screen.
            handleEmailVerification(uri)

            // finishedUrl now equals url, so these checks look at the page that just finished.
            if (finishedUrl.contains("account/registry/complete")) {
                webViewModel.loginCompleted.onNext(Unit)
            } else if (finishedUrl.contains("checkout/complete") && !checkoutCompleted) {
                cartBadgeViewModel.useCase.fetchCartProducts(true)
                checkoutCompleted = true
            }
        }

        /**
         * Updates inRedirect, sets cookies for the URL, starts blocking loading on auth pages and
         * sets the loading flag once per load.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.logDebug("onPageStarted $url")
            val startUrl = initialUrl
            if (!url.isNullOrEmpty()) {
                // An https registry URL sets inRedirect unless the start path ends with one of
                // excludedPaths; the fold counts the matches, and zero means none. A connect path
                // clears it; other URLs leave it as it is.
                if (Regex("^(?:https://)[\\w-.-/]+(?:account/registry)").containsMatchIn(url)) {
                    val urlPath =
                        (Uri.parse(startUrl ?: "")?.path ?: "").trimEnd('/')
                    if (this@WebFragment2.excludedPaths.fold(0) { acc, s ->
                            if (urlPath.endsWith(s)) acc + 1 else acc
                        } == 0) {
                        inRedirect = true
                    }
                } else {
                    val parsed = Uri.parse(url)
                    if (isConnectPath(parsed)) {
                        inRedirect = false
                    }
                }
            }
            applyCookies(url)

            // Auth pages with at least one further path segment start blocking loading, except on
            // the account registration screen and on logout paths.
            if (activity !is AccountRegistrationActivity &&
                Regex("^(?:https://)[\\w-.-/]+(?:jp/auth/.*/)").containsMatchIn(url ?: "")
            ) {
                val path = Uri.parse(url).path ?: ""
                if (!path.contains("/logout")) {
                    webViewModel.isBlockingLoadingRelay.onNext(Unit)
                }
            }
            // A second start before the finish, as happens in a redirect chain, does not set
            // loading again.
            if (pageStarted) return
            pageStarted = true
            webViewModel.loading.set(true)
        }

        /**
         * Runs on every history change. On V2 endpoints it drives the IQ button and tooltip, keeps
         * product detail pages out of the WebView history and may clear history, then it publishes
         * back and forward availability.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (url?.contains("checkout/complete") == true) {
                webViewModel.checkoutCompleted.set(true)
            }
            if (endpoint.apiVersion == ApiVersion.V2) {
                val urlChanged = lastUrl != url
                // "/jp/member/orders/online-store/123-456" matches the order pattern and becomes
                // "orderhistory"; a path ending in "/auth/v1/login" becomes "login".
                val iqRequired = if (url != null) {
                    val path = Uri.parse(url).path ?: ""
                    path.endsWith("/auth/v1/login") ||
                            Regex("member/orders/online-store/[0-9]+-[0-9]+").containsMatchIn(path)
                } else {
                    false
                }
                if (url != null && iqRequired) {
                    val iqPage = (Uri.parse(url).path ?: "").let {
                        when {
                            it.endsWith("/login") -> "login"
                            Regex("member/orders/online-store/[0-9]+-[0-9]+").containsMatchIn(it) -> "orderhistory"
                            else -> ""
                        }
                    }.ifEmpty { null }

                    iqPage?.let { page ->
                        visitedUrl = url
                        // Reloading the same URL neither restarts the IQ subscription nor sends
                        // another page view.
                        if (urlChanged) {
                            pageDisposables.clear()
                            val iqPageInfoSingle = webViewModel.getIqPageInfo(page)
                            val iqButtonVisibleSingle =
                                webViewModel.iqUseCase.chatSettings
                            // Emits once both sources have a value; distinctUntilChanged drops a
                            // repeat of an identical pair.
                            Observables.combineLatest(iqPageInfoSingle, iqButtonVisibleSingle)
                                .distinctUntilChanged()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { it.printStackTrace() },
                                    onNext = { (pageInfoJson, iqChatSetting) ->
                                        // the page's IQ chat, which the IQ button opens (iqChatUrl)
                                        webViewModel.currentQuery = "${featureFlags.iqBaseUrl()}?pageInfo=$page&appType=native_app"
                                        webViewModel.loadIqTooltip(
                                            requireContext(),
                                            page,
                                            pageInfoJson,
                                            iqChatSetting
                                        )
                                    }
                                )
                                .addTo(pageDisposables)
                            // One page view per change to a new IQ page URL, tagged "app".
                            webViewModel.sendIqPageView(page, "app")
                        }
                        // Gives let a non-null result so the elvis branch does not also clear the
                        // tooltip.
                        Unit
                    } ?: clearTooltip()
                } else {
                    clearTooltip()
                }

                // Moving from another page to a product detail page makes the WebView step back,
                // and the return skips the history reset and the canGoBack and canGoForward update
                // below.
                if (isProductDetailUrl(url)) {
                    if (!isProductDetailUrl(lastUrl)) {
                        binding.webView.goBack()
                    }
                    lastUrl = url
                    return
                }
                // Only V2 endpoints update lastUrl, so on V1 it stays null.
                lastUrl = url
            }

            // Any failure while reading the history is dropped, and the back and forward state is
            // still updated below.
            runCatching {
                val backForwardList = binding.webView.copyBackForwardList()
                val urlHistory = (0 until backForwardList.size).map {
                    backForwardList.getItemAtIndex(it)?.url ?: ""
                }

                val shouldReset = this@WebFragment2.url == url

                val isHistoryStart = url?.contains("account/registry/complete") == true
                // History is cleared only when there is more than one entry and either a pending
                // reset returns to this fragment's url or the registry complete page is reached.
                if (urlHistory.size > 1 && (historyResetPending && shouldReset || isHistoryStart)) {
                    binding.webView.clearHistory()
                }
            }

            // canGoBack decides whether the back callback registered in onCreate takes the press.
            webViewModel.canGoBack.set(view?.canGoBack() ?: false)
            webViewModel.canGoForward.set(view?.canGoForward() ?: false)
        }

        /**
         * final, so subclasses cannot bypass handleUrl. Returning true keeps the WebView from
         * loading the URL; this overload serves newer API levels, and the String overload below
         * serves older ones.
         */
        final override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {

            Logger.logDebug("shouldOverrideUrlLoading ${request?.url}")

            return handleUrl(
                request?.url,
                originatedUrl = view?.url?.let { Uri.parse(it) }
            )

        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.logDebug("shouldOverrideUrlLoading $url")
            return handleUrl(
                url?.let { Uri.parse(it) },
                originatedUrl = view?.url?.let { Uri.parse(it) }
            )
        }

        /**
         * Called on a WebView background thread for every resource. A URL with
         * require-camera-permission=1 asks for the camera with request code 1 and is then loaded
         * unchanged.
         */
        final override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request?.url
            // Opaque URIs are skipped because getQueryParameter throws on them.
            val isCameraPermissionRequired = url != null &&
                    url.isHierarchical &&
                    request.url.getQueryParameter("require-camera-permission") == "1"

            if (isCameraPermissionRequired) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
            }

            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Returns true when native code handled the URL and false when the WebView should load it.
         * Checks run in order: IQ origin, in-browser payment links, then the native routes inside
         * the block, with external browser handling at the end.
         */
        private fun handleUrl(requestUrl: Uri?, originatedUrl: Uri? = null): Boolean {
            Logger.logDebug("shouldOverrideUrlLoading $requestUrl")
            // No URL means nothing to route, so the WebView gets false.
            val url = requestUrl ?: return false

            applyCookies(
                url.toString()
            )
            // Any non-connect link followed from an /iq page opens in a new web view screen under
            // this screen's title, and the current page stays where it is.
            if (originatedUrl?.path?.contains("/iq") == true && !isConnectPath(url)) {
                val pageTitle = title
                navigator.openWebView(
                    url,
                    pageTitle ?: "",
                    true
                )
                return true
            }

            //if payment external ideal link
            if (url.isHttpUrl) {
                // For these payment types this screen is closed before the browser opens, and the
                // browser result becomes the return value.
                if (url.isHierarchical && (url.getQueryParameter("paymentType") == "IDEAL" || url.getQueryParameter(
                        "paymentType"
                    ) == "PAY_IN_BROWSER")
                ) {
                    activityNavController?.popFragment()

                    return navigator.openExternalBrowser(url)
                }
            }

            // Only a web link on a page that sends its links out goes to the external browser.
            if (!url.isHttpUrl || arguments?.getBoolean("transitionWithExternalBrowser", false) != true) {
                // The email verification link is only consumed when it actually closes the screen;
                // while inRedirect is set it continues through the checks below.
                if (handleEmailVerification(url)) return true

                // closeEvent is emitted, but the URL still goes through the routing below.
                if (url.path?.contains("account/withdrawal/complete") == true) {
                    webViewModel.closeEvent.onNext(Unit)
                }

                val host = url.host
                val originatedHost = originatedUrl?.host
                // From an online-store order page, a link to any other host outside the three
                // listed ones opens in a Custom Tab and not in this WebView.
                val openInCustomTab = originatedUrl?.path?.contains("member/orders/online-store") == true
                        && host != null && originatedHost != null
                        && host != "www.shop-one.example" && host != "prodtest.shop-one.example"
                        && host != "faq.shop-one.example"
                        && host != originatedHost
                if (openInCustomTab) {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(requireContext(), url)
                    return true
                }

                if (url.scheme == "mailto") {
                    navigator.openMailer(url)
                } else if (url.scheme == "market") {
                    navigator.openMarket(url)
                } else if (url.scheme == "tel") {
                    webViewModel.openDialer.onNext(url)
                } else if (url.scheme == "intent") {
                    // An intent: URL starts its intent when one can be built. Otherwise a market
                    // fallback opens the store, any other fallback loads in this WebView, and no
                    // fallback does nothing.
                    val pm = requireContext().packageManager
                    url.parseIntentUri(pm)?.let { intentUri ->
                        val intent = intentUri.intent
                        if (intent != null) {
                            startActivity(intent)
                        } else {
                            val fallbackUrl = intentUri.fallbackUrl
                            if (fallbackUrl != null) {
                                if (fallbackUrl.startsWith("market")) {
                                    navigator.openMarket(Uri.parse(fallbackUrl))
                                } else {
                                    webViewModel.loadUrl(fallbackUrl)
                                }
                            } else {
                                Logger.logDebug("Do nothing because there is no valid URI.")
                            }
                        }
                    }
                } else if (url.matchesScreen(ScreenId.PRODUCT_DETAIL)) {

                    // Coming from a stylingbook page, restorePending makes onPause save the
                    // WebView state and onCreateView restore it.
                    if (originatedUrl?.path?.contains("/stylingbook") == true) {
                        webViewModel.restorePending = true
                    }
                    DeepLinkRouter(
                        UrlNavigationHandler(
                            navigator,
                            activityNavController,
                            url.toString(),
                            binding.webView,
                            endpoint,
                            apiParameter
                        )
                    ).route(url)
                } else if (url.matchesScreen(ScreenId.PRODUCT_SEARCH)) {
                    DeepLinkRouter(
                        UrlNavigationHandler(
                            navigator,
                            activityNavController,
                            url.toString(),
                            binding.webView,
                            endpoint,
                            apiParameter
                        )
                    ).route(url)
                } else if (url.matchesScreen(ScreenId.SCAN)) {
                    DeepLinkRouter(
                        UrlNavigationHandler(
                            navigator,
                            activityNavController,
                            url.toString(),
                            binding.webView,
                            endpoint,
                            apiParameter
                        )
                    ).route(url)
                } else if (url.matchesScreen(ScreenId.WEB_HOME) || url.matchesScreen(ScreenId.WOMEN_L2)) {
                    // Only these screens return the router result; the other routed branches
                    // always return true at the end of the block.
                    return DeepLinkRouter(
                        UrlNavigationHandler(
                            navigator,
                            activityNavController,
                            url.toString(),
                            binding.webView,
                            endpoint,
                            apiParameter
                        )
                    ).route(url)
                } else {
                    val uriString = url.toString()
                    if (Regex("^(?:https://)[\\w-.-/]+(?:account/registry)")
                            .containsMatchIn(uriString) && !hasFrParam(url)
                        && !url.toString().contains("account/registry/complete")
                    ) {
                        val urlWithParams = url
                            .buildUpon()
                            .appendQueryParameter("_fr", "android")
                            .build()
                        webViewModel.loadUrl(urlWithParams.toString())
                        return true
                    }

                    // After either registry complete page the WebView loads the connect URL
                    // itself. Elsewhere login gets the origin's "from" parameter, or the whole
                    // origin URL when that parameter is absent.
                    if (isConnectPath(url)) {
                        val isRegistryComplete =
                            originatedUrl?.path?.endsWith("account/registry/complete") ?: false
                        val isRegistryCompleteGuestEC =
                            originatedUrl?.path?.endsWith("account/guest-ec/registry/complete")
                                ?: false
                        if (isRegistryComplete || isRegistryCompleteGuestEC) {
                            return false
                        }
                        val from = originatedUrl?.getQueryParameter("from") ?: originatedUrl.toString()
                        webViewModel.login(from)
                    } else if (url.lastPathSegment?.split(".")?.let { it.size > 1 && it.last() == "pdf" } == true
                    ) {

                        navigator.openPdf(url)
                    } else {
                        val path = url.path
                        Logger.logVerbose("isImageUrl: path $path")
                        if (!path.isNullOrEmpty() && path.contains("/shoppingiq/img/")) {
                            navigator.openWebView(url)
                        } else {
                            // Listeners match on scheme, authority and path only, so any query
                            // reaches the listener as parameters.
                            val filteredMap =
                                webViewModel.uriListeners.filterKeys { key ->
                                    (url.scheme == key.scheme &&
                                            url.authority == key.authority &&
                                            url.path == key.path)
                                }
                            var redirectHandled = false
                            filteredMap.forEach { (key, listener) ->
                                Logger.logVerbose("Redirect listener: key:$key matched for $url")
                                // Opaque URIs are skipped, since their query names cannot be read.
                                if (url.isHierarchical) {
                                    // The cast holds because associateWith builds a LinkedHashMap,
                                    // which keeps the query order.
                                    @Suppress("UNCHECKED_CAST")
                                    listener.onRedirect(
                                        originatedUrl,
                                        url.queryParameterNames
                                            .associateWith { param ->
                                                url.getQueryParameter(param)
                                            } as LinkedHashMap<String, String?>
                                    )
                                    redirectHandled = true
                                }
                            }
                            if (!redirectHandled) {
                                // A tagged session adds _fr to untagged web links by reloading
                                // them; a link that already has it loads normally. Without the
                                // tag, only the app's own scheme is kept out of the WebView.
                                if (frParamPresent && url.scheme != deeplinkSchema) {
                                    if (!hasFrParam(url)) {
                                        val urlWithParams =
                                            url.buildUpon()
                                                .appendQueryParameter("_fr", "android").build()
                                        webViewModel.loadUrl(urlWithParams.toString())
                                        return true
                                    }
                                    return false
                                }
                                return url.scheme == deeplinkSchema
                            }
                        }
                    }
                }
                // Every routed or handled case above keeps the WebView from loading the URL
                // itself.
                return true
            }
            // Reached only by http links on screens opened with transitionWithExternalBrowser.
            return navigator.openExternalBrowser(url)
        }
    }

    /**
     * Returns true only when it closed the screen for the app's email verification link; while
     * inRedirect is set it returns false.
     */
    fun handleEmailVerification(uri: Uri): Boolean {
        if (uri.scheme == deeplinkSchema && uri.authority == "email_verification_done") {
            Logger.logVerbose("onPageFinished::locationHeaderUrl : $uri")
            if (!inRedirect) {
                activityNavController?.popFragment()
                // Both payment dependencies have to be injected at this point.
                paymentDataManager
                paymentCallback
                return true
            }
        }
        return false
    }

    inner class ChromeClient : WebChromeClient() {

        /**
         * The permission result only goes to the view model; the chooser itself is started by the
         * permissionDialogNeverShowAgain subscription in onCreateView.
         */
        private val fileChooserLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            cameraPermissionDialogViewModel.onPermissionResult(isGranted)
        }

        /**
         * With GPS off, or with coarse location not granted, a dialog is shown and the WebView
         * callback is not answered here; the listeners receive what they need for that.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            Logger.logVerbose("onGeolocationPermissionsShowPrompt")
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER).not()) {
                Logger.logDebug("GPS is disabled.")
                navigator.showPermissionDialog(LocationDialogType.LOCATION_GPS_OFF, LocationSettingsListener(this@WebFragment2))
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.logDebug("Location permission is not granted.")
                navigator.showPermissionDialog(
                    when {
                        // The rationale case shows the store list dialog type; a permanent or
                        // first-time denial shows the denied type.
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationDialogType.LOCATION_STORE_LIST
                        else -> LocationDialogType.LOCATION_DENIED
                    }, CoarseLocationPermissionListener(callback, origin, this@WebFragment2)
                )
            } else {
                Logger.logDebug("Location permission is granted.")
                // retain is false, so the WebView asks again on the next request from this origin.
                callback.invoke(origin, true, false)
            }
        }

        override fun onGeolocationPermissionsHidePrompt() {
            Logger.logVerbose("onGeolocationPermissionsHidePrompt")
        }

        /**
         * Repeats the complete-page checks of onPageFinished at full progress; checkoutCompleted
         * keeps the cart refetch to once.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            when {
                newProgress == 100 && finishedUrl.contains("account/registry/complete") -> {
                    webViewModel.loginCompleted.onNext(Unit)
                }
                newProgress == 100 && finishedUrl.contains("checkout/complete") &&
                        !checkoutCompleted -> {
                    cartBadgeViewModel.useCase.fetchCartProducts(true)
                    checkoutCompleted = true
                }
            }
        }

        /**
         * Returning true tells the WebView this callback will be answered later, through
         * imageChooserLauncher.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fileChooserCallback = filePathCallback
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startImageChooser()
            } else {
                fileChooserLauncher.launch(Manifest.permission.CAMERA)
            }
            return true
        }

        /**
         * Grants every requested resource, but only to https origins on shop-one.example or its
         * subdomains; http origins and hosts such as shop-one.example.net are denied.
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            val host = request.origin?.host
            if (request.origin?.scheme == "https" &&
                (host == "shop-one.example" || host?.endsWith(".shop-one.example") == true)
            ) {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
    }

    fun clearTooltip() {
        webViewModel.iqButtonVisible.set(false)
        tooltip?.let {
            it.balloon.dismiss()
            it.balloon.onDestroy(it.lifecycleOwner)
        }
        tooltip = null
    }

    fun startImageChooser() {
        imageChooserLauncher.launch(Unit)
    }

    /**
     * Registers the back handler tied to this fragment's lifecycle; webViewModel already exists
     * because onAttach runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The photo the camera was taking when this screen was made again is the one its result names.
        savedInstanceState?.getString("photo_file")?.let { (imageChooserLauncher.contract as ImagePickerContract).cameraContract.photoFile = File(it) }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            FragmentBackCallback(
                this
            ) {
                // The press is consumed and turned into backEvent, which the onCreateView
                // subscription turns into goBack; otherwise back goes on to the activity.
                if (webViewModel.canGoBack.get()) {
                    webViewModel.backEvent.onNext(Unit)
                    true
                } else {
                    false
                }
            }
        )
    }

    /**
     * Keeps the camera output file across process or configuration recreation; onCreate reads it
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (imageChooserLauncher.contract as ImagePickerContract).cameraContract.photoFile?.let { outState.putString("photo_file", it.path) }
    }

    /**
     * Builds the view, the WebView setup and all view-bound subscriptions. webViewModel from
     * onAttach must already exist, since the binding and every subscription use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductDetailBinding4.inflate(inflater, container, false)
        binding.viewModel = webViewModel
        setHasOptionsMenu(true)
        val act = requireAppCompatActivity()
        act.setSupportActionBar(binding.toolbar)
        act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Fills only empty entries from stored values; entries already read from a page in this
        // process are kept.
        for ((key, value) in localStorageItems) {
            localStorageItems[key] = value ?: webViewModel.getLocalStorageValue(key)
        }

        binding.webView.apply {
            webViewClient = WebClient()
            webChromeClient = ChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.cacheMode = this@WebFragment2.cacheMode
            // These names are the globals page scripts call; both bridges live until the WebView
            // is destroyed.
            addJavascriptInterface(createJsInterface(), "UQCustomerAppAndroid")
            addJavascriptInterface(AnalyticsBridge(), "AnalyticsWebInterface")
            // Restores the state saved in onPause once, then clears the flag so later views start
            // fresh.
            if (webViewModel.restorePending) {
                webViewModel.savedState?.let(binding.webView::restoreState)
                webViewModel.restorePending = false
            }
        }

        // Cookies for the start URL are set before any page loads.
        url?.let { applyCookies(it) }

        val userAgent = userAgentProvider.userAgent()
        // The app's user agent is appended to the WebView default, so the default part is kept.
        binding.webView.settings.userAgentString =
            "${binding.webView.settings.userAgentString} ${arrayOf(userAgent).joinToString(" ")}"

        webViewModel.observeError().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showErrorSnackbar(it, binding.root, webViewModel, networkStateObserver)
            }
            .addTo(disposables)

        webViewModel.backEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                binding.webView.goBack()
            })
            .addTo(disposables)

        webViewModel.finishEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                binding.webView.goForward()
            })
            .addTo(disposables)

        webViewModel.reloadEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                binding.webView.reload()
            })
            .addTo(disposables)

        webViewModel.openDialer.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                navigator.openDialer(it)
            })
            .addTo(disposables)

        // Turns navigations to webInterfaceUri into native API calls. From an https
        // shop-one.example origin, ?apiName=getUser&callback=cb&session=s1 evaluates cb with user
        // data tagged s1. A missing session parameter answers with EmptyApiMethodNames.
        webViewModel.addUriListener(
            webInterfaceUri,
            object :
                WebViewModel.UriListener {
                override fun onRedirect(
                    originatedUrl: Uri?,
                    queryMap: LinkedHashMap<String, String?>
                ) {
                    if (originatedUrl != null && originatedUrl.scheme == "https" &&
                        (originatedUrl.host == "shop-one.example" ||
                                originatedUrl.host?.endsWith(".shop-one.example") == true)
                    ) {
                        with(jsCallbackBroker) {
                            val webView = binding.webView
                            when (queryMap["apiName"]) {
                                "getAccountAccessToken" -> {
                                    val callback = requireNotNull(queryMap["callback"])
                                    runCatching {
                                        val resultTag = requireNotNull(queryMap["session"])
                                        evaluateCallback(
                                            webView, callback,
                                            ApiCallbackFactory.createAccessTokenCallback(
                                                resultTag,
                                                accountPreferences.getAccessToken() ?: ""
                                            )
                                        )
                                    }.onFailure {
                                        evaluateCallback(
                                            webView, callback,
                                            EmptyApiMethodNames()
                                        )
                                    }
                                }

                                "getUser" -> {
                                    val callback = requireNotNull(queryMap["callback"])
                                    runCatching {
                                        val resultTag = requireNotNull(queryMap["session"])
                                        evaluateCallback(
                                            webView, callback,
                                            ApiCallbackFactory.createUserCallback(
                                                resultTag,
                                                Build.VERSION.RELEASE,
                                                arrayOf(
                                                    Build.BRAND,
                                                    Build.MODEL,
                                                    Build.MANUFACTURER
                                                ).joinToString(" "),
                                                accountPreferences.getMemberId(),
                                                accountPreferences.isLoggedIn()
                                            )
                                        )
                                    }.onFailure {
                                        evaluateCallback(
                                            webView, callback,
                                            EmptyApiMethodNames()
                                        )
                                    }
                                }
                            }
                        }
                        return
                    }
                    // Other origins are only logged, and handleUrl still treats the navigation as
                    // handled, so it does not load.
                    Logger.logVerbose("$webInterfaceUri matched but originated URL is suspicious. ($originatedUrl)")
                }
            }
        )

        // Never-show-again plus a rationale resets the flag and opens the chooser;
        // never-show-again alone shows the permission dialog; a rationale alone opens the chooser;
        // otherwise the flag is set and the chooser opens.
        cameraPermissionDialogViewModel.permissionDialogNeverShowAgain
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { isPermissionDialogNeverShowAgain: Boolean ->
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                if (isPermissionDialogNeverShowAgain && shouldShowRationale) {
                    cameraPermissionDialogViewModel.cameraPermissionFlag.update(false)
                    startImageChooser()
                } else if (isPermissionDialogNeverShowAgain) {
                    CameraPermissionDialogFragment().show(childFragmentManager, null)
                } else if (shouldShowRationale) {
                    startImageChooser()
                } else {
                    cameraPermissionDialogViewModel.cameraPermissionFlag.update(true)
                    startImageChooser()
                }
            })
            .addTo(disposables)
        ViewCompat.setTransitionName(binding.root, title ?: "")
        // The activity title keeps the title argument only on the cart screen; other screens stay
        // blank until pageTitle changes.
        requireActivity().title =
            if (title.equals(requireActivity().getString(R.string.text_cart), false)) title else ""

        // Every navigation event sets the session cookie on the endpoint host before the IQ
        // analytics are logged.
        webViewModel.navigationEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                webViewModel.setCookie(
                    endpoint.getHost(false),
                    "fr-app-session-id=${webViewModel.sessionId}"
                )

                if (it == BaseIqViewModel.UiEvent.Idle) {
                    firebaseAnalyticsManager.logIqIconClick(
                        when {
                            visitedUrl.contains("/login") -> "login"
                            visitedUrl.contains("/member/orders/online-store") -> "orderDetail"
                            else -> ""
                        }
                    )
                }

                if (it == BaseIqViewModel.UiEvent.Dismissed) {
                    firebaseAnalyticsManager.logIqClose(
                        when {
                            visitedUrl.contains("/login") -> "login"
                            visitedUrl.contains("/member/orders/online-store") -> "orderDetail"
                            else -> ""
                        }
                    )
                }
            })
            .addTo(disposables)

        // When both this screen's url and iqChatUrl are /iq pages, the chat loads in place;
        // otherwise a new web view screen opens it.
        webViewModel.setCookieSuccess.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val origin = Uri.parse(url ?: "")?.path?.contains("/iq") ?: false
                val destination =
                    Uri.parse(webViewModel.iqChatUrl ?: "")?.path?.contains("/iq") ?: false
                if ((origin && destination)) {
                    webViewModel.loadUrl(webViewModel.iqChatUrl)
                } else {
                    navigator.openWebView(
                        Uri.parse(webViewModel.iqChatUrl),
                        getString(R.string.text_iq_chat_inquiry)
                    )
                }
            })
            .addTo(disposables)

        // Every emission is Unit, so distinctUntilChanged passes only the first; login(null)
        // therefore runs at most once per view, although both page-finish paths can emit.
        webViewModel.loginCompleted.distinctUntilChanged()
            .subscribe {
                if (!webViewModel.skipLoginReload) {
                    webViewModel.login(null)
                }
            }
            .addTo(disposables)

        val pageTitle = webViewModel.pageTitle
        // Kept in a field so onDestroyView can detach it from the longer-lived view model.
        pageTitleCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                activity?.title = pageTitle.get()
            }
        }.also { pageTitle.addOnPropertyChangedCallback(it) }
        return binding.root

    }

    /**
     * Called in onAttach, every time the fragment attaches.
     */
    abstract fun createWebViewModel(): WebViewModel

    /**
     * Order matters: subscriptions and listeners are removed while the binding still exists, then
     * the WebView is destroyed before super.
     */
    override fun onDestroyView() {
        if (title.equals(requireActivity().getString(R.string.text_cart), false)) {
            cartBadgeViewModel.useCase.fetchCartProducts(true)
        }
        webViewModel.finishLoading()
        disposables.clear()
        pageDisposables.clear()
        tooltip?.let {
            it.balloon.dismiss()
            it.balloon.onDestroy(it.lifecycleOwner)
        }
        tooltip = null
        webViewModel.removeUriListener(webInterfaceUri)
        pageTitleCallback?.let { webViewModel.pageTitle.removeOnPropertyChangedCallback(it) }
        pageTitleCallback = null
        // pauseTimers applies to every WebView in the process, so timers are resumed before
        // destroying this one.
        binding.webView.resumeTimers()
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reading url fills the lazy resolvedUrl and with it initialUrl, which the check below
        // needs.
        url
        initialUrl?.let {
            // Only the bundled licenses page maps to a screen view; other start URLs send none
            // here.
            when (it) {
                "file:///android_asset/licenses.html" -> "/app/membership/oss" to "membership"
                else -> null
            }
        }?.let { (screen, tab) ->
            firebaseAnalyticsManager.trackScreenView(
                screen,
                javaClass.name,
                pageGroup = tab
            )
        }
        // The global IQ entry is off while this screen is visible; onPause may turn it back on.
        globalNavigationViewModel.iqAvailability.set(false)

        // The checkout complete page is never paused or resumed, so it keeps running across
        // pauses, matching onPause.
        if (!finishedUrl.contains("checkout/complete")) {
            binding.webView.onResume()
            binding.webView.resumeTimers()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the WebView state for onCreateView to restore after the product detail visit.
        if (webViewModel.restorePending) {
            webViewModel.savedState = Bundle()
            binding.webView.saveState(webViewModel.savedState!!)
            webViewModel.loadUrl(null)
        }
        if (!finishedUrl.contains("checkout/complete")) {
            binding.webView.onPause()
            binding.webView.pauseTimers()
        }
        // The global IQ entry comes back only when the IQ button is not showing and no pay flow is
        // open.
        if (!globalNavigationViewModel.iqButtonVisible.get() && !googlePayInProgress) {
            globalNavigationViewModel.iqAvailability.set(true)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 ends the pay flow whatever its result; result code 100 passes the
        // returned token to googlePaySuccessHandler, and 103 reloads the page on the main thread.
        if (requestCode == 101) {
            googlePayInProgress = false
        }
        if (resultCode == 100) {
            val token = data?.getStringExtra("googlePayToken")
            binding.webView.loadUrl("javascript:googlePaySuccessHandler($token);")
        } else if (resultCode == 103) {
            Handler(Looper.getMainLooper()).post {
                binding.webView.reload()
            }
        }
    }

    /**
     * Called once per view in onCreateView; override it to expose a JsBridge subclass.
     */
    open fun createJsInterface(): JsBridge = JsBridge()

    /**
     * Sets region and session cookies for the given URL. It runs on page start, before overridden
     * navigations and for the start URL. Region configs also accept third-party cookies and allow
     * mixed content.
     */
    fun applyCookies(url: String?) {
        val cookieManager = CookieManager.getInstance()

        if (featureFlags is RegionConfig) {
            val regionSuffix = apiParameter.getRegionCode()
            Logger.logVerbose("EU cookie setting: isUQEUFeatureFlag")
            cookieManager.setAcceptCookie(true)
            val buildConfig: Environment2 = Environment2.Production
            if (buildConfig == Environment2.Development) {
                cookieManager.setCookie(
                    url,
                    "marty_flag=gp;path=/$regionSuffix;SameSite=None;Secure"
                )
            }
            if (buildConfig == Environment2.Canary || buildConfig == Environment2.Beta) {
                cookieManager.setCookie(
                    url,
                    "marty_flag=canary;path=/$regionSuffix;SameSite=None;Secure"
                )
            }
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
            binding.webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        } else {
            val buildConfig: Environment2 = Environment2.Production
            if (buildConfig == Environment2.Beta || buildConfig == Environment2.Canary) {
                cookieManager.setCookie(
                    url,
                    "marty_flag=canary; path=/jp; SameSite=None; Secure"
                )
            }
        }

        // guestId "g1", orderNo "9" and payment_type "ideal" set idealGuestCheckout=g1,9;
        // payment_type "all" sets payFirstGuestCheckout instead.
        val shouldSetGuestCookie = guestId.isNotNullOrEmpty && orderNo.isNotNullOrEmpty

        if (shouldSetGuestCookie && arguments?.getString("payment_type") == "ideal") {
            cookieManager.setCookie(
                url,
                "idealGuestCheckout=$guestId,$orderNo"
            )
        }

        if (guestId.isNotNullOrEmpty && orderNo.isNotNullOrEmpty &&
            arguments?.getString("payment_type") == "all"
        ) {
            cookieManager.setCookie(
                url,
                "payFirstGuestCheckout=$guestId,$orderNo"
            )
        }
        if (featureFlags.isAppEnabled()) {
            // The native_app cookie is scoped to the host of the given URL, so each newly visited
            // host gets its own.
            cookieManager.setCookie(
                url,
                "native_app=uqapp;path=/;domain=${Uri.parse(url).host}"
            )
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through the activity's back handling, so the FragmentBackCallback
            // may step back in the WebView first.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> false
        }
    }

    companion object {
        @JvmStatic
        fun isConnectPath(url: Uri): Boolean {
            val path = url.path ?: ""
            return path.contains("/connect")
        }

        /**
         * One map for the whole process, shared by every instance. Keys keep insertion order, and
         * null values mean not yet known.
         */
        val localStorageItems: LinkedHashMap<String, String?> = linkedMapOf<String, String?>(
            KeyType.F.key to null,
            KeyType.FTZYEQ12RR.key to null,
            KeyType.L_FTZYEQ12RR.key to null
        )
    }

    /**
     * Creates webViewModel before onCreate and onCreateView. Setting its url also fills
     * resolvedUrl and initialUrl.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        webViewModel = createWebViewModel()
        webViewModel.showNavigation.set(
            arguments?.getBoolean("showNavigation", false) ?: false
        )

        webViewModel.url = url

        webViewModel.openWebView
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = {
                    navigator.openWebView(it)
                }
            )
            .addTo(attachDisposables)

        // The camera model is scoped to this fragment; the cart and navigation models are scoped
        // to the activity and shared.
        cameraPermissionDialogViewModel =
            ViewModelProvider(this, viewModelFactory).get(CameraPermissionViewModel::class.java)
        cartBadgeViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
        globalNavigationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
    }

    override fun onDetach() {
        attachDisposables.clear()
        super.onDetach()
    }

    /**
     * After the IQ button's first layout, subscribes to tooltip messages with non-empty text. If
     * the fragment is hidden at that moment, this view gets no tooltip subscription.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding
            .iqChatLayout
            .iqChatButton
            .let { iqChtButton ->
                iqChtButton.viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(iqChtButton) {
                    if (!isHidden) {
                        webViewModel.messageSubject
                            .hide()
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.toolTipText.isNotEmpty() }
                            .subscribeBy(onNext = ShowTooltipHandler(this))
                            .addTo(disposables)
                    }
                })
            }
    }

    /**
     * Gson models for the bridge payloads; Gson leaves a field null when the page leaves its key
     * out.
     */
    data class WebPath(@SerializedName("pathname") val path: String?)

    data class Parameters(@SerializedName("pageType") val pageType: String?)

    data class IqFromFaq(
        @SerializedName("command") val command: String?,
        @SerializedName("parameters") val parameters: Parameters
    )

    data class CaldaTraParameter(@SerializedName("removeCaldaTraCache") val removeCaldaTraCache: Boolean)

    /**
     * Gson maps the page strings through SerializedName; UNDEFINED has none, so only the literal
     * "UNDEFINED" maps to it, and any unknown string becomes null.
     */
    enum class DestinationPage(val value: String) {
        @SerializedName("PDP")
        PDP("PDP"),

        @SerializedName("OfficialStylingList")
        STYLING("OfficialStylingList"),

        @SerializedName("StyleHintList")
        STYLE_HINT_LIST("StyleHintList"),

        @SerializedName("ReviewList")
        REVIEW_LIST("ReviewList"),

        @SerializedName("FindInStore")
        FIND_IN_STORE("FindInStore"),

        @SerializedName("MySizeAssist")
        MY_SIZE_ASSIST("MySizeAssist"),

        @SerializedName("SizeChart")
        SIZE_CHART("SizeChart"),
        UNDEFINED("");
    }

    enum class AnchorComponent(val value: String) {
        @SerializedName("AboutThisProduct")
        ABOUT_THIS_PRODUCT("AboutThisProduct"),
        UNDEFINED("");
    }

    @Parcelize
    data class ScreenTransition(
        @SerializedName("destinationPage") val destinationPage: DestinationPage?,
        @SerializedName("anchorComponent") val anchorComponent: AnchorComponent?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes enum names in a fixed order, with null for a missing value; createFromParcel has
         * to read them back in the same order.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(destinationPage?.name)
            dest.writeString(anchorComponent?.name)
        }

        companion object CREATOR : Parcelable.Creator<ScreenTransition> {
            override fun createFromParcel(source: android.os.Parcel) = ScreenTransition(
                source.readString()?.let { DestinationPage.valueOf(it) },
                source.readString()?.let { AnchorComponent.valueOf(it) }
            )

            override fun newArray(size: Int) = arrayOfNulls<ScreenTransition>(size)
        }
    }

}
