/*
 * Hosts sign-in, registration, cart and order web pages in a WebView and reacts to what the view
 * model and the page's JavaScript report. On attach, the fragment reads its arguments and routes
 * the URL either to the view model's login process or to a direct page load. It then subscribes to
 * view model streams for feedback, errors, login completion, registration and reloads, all
 * collected in disposables. Login completion chooses between opening the MFA phone page,
 * reloading, or finishing the activity, based on checkLogin, fromRegistryUrl, a remote config flag
 * and the URL. The inner WebBridge turns page callbacks into closing, reloading or navigation.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.account.settings.AccountSettingViewModel
import app.common.SnackbarUtils
import app.common2.Failure
import app.consent2.GlobalNavViewModel
import crash.AppLogger
import app.injection.Callbacks
import com.google.gson.Gson
import app.log.Logger
import app.webview.WebViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.activityNavController
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity
import analytics.AnalyticsTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * onAttach dereferences viewModel and accountSettingViewModel, so createWebViewModel must already
 * have run by then, or the lateinit access throws.
 */
class NewWebLoginFragment : WebFragment2(), Callbacks, DialogCallbacks {

    lateinit var viewModel: NewWebLoginViewModel
    lateinit var accountSettingViewModel: AccountSettingViewModel
    /**
     * Read from the checkLogin argument in onAttach. When true, login completion refreshes the
     * account and stays on the screen instead of finishing the activity.
     */
    var checkLogin = false
    /**
     * Equals checkLogin at attach time. Only the Up handler reads it, and when it is true Up is
     * deferred to the base class.
     */
    var loginCheckRequired = false
    /**
     * Starts from the argument and is forced true for orders and purchase-history URLs. It is
     * passed to initLoginProcess on an empty URL and on token expiry.
     */
    var isFromOrderList = false
    /**
     * Set true only when the URL contains the cart URL. While true, login completion skips the MFA
     * page, the reload and the finish, except on a size page.
     */
    private var fromRegistryUrl = false

    private lateinit var manager: ReviewManager
    /**
     * Filled asynchronously by the request made in onCreate. It stays null if that request fails
     * or has not finished, and launchReview then does nothing.
     */
    internal var reviewInfo: ReviewInfo? = null
    /**
     * Holds a basket id, not a URL. onStart compares it with the current basket id to decide
     * whether the cart page must be reloaded.
     */
    private var lastLoadedUrl: String? = null
    /**
     * Limits the home-page load and review dialog in receiveAnalyticsData to once per fragment
     * instance.
     */
    private var analyticsReported = false
    private val inAppReviewHelper = InAppReviewHelper(this)

    companion object {

        // Packs the values that onAttach and loadUrl read back. A null isAuthOptional is stored as
        // false, and newAccountRegistered always starts false.
        fun newInstance(
            url: String?,
            title: String?,
            showNavigation: Boolean,
            checkLogin: Boolean,
            isAuthOptional: Boolean? = false,
            isFromOrderList: Boolean = false
        ) =
            NewWebLoginFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                    putBoolean("showNavigation", showNavigation)
                    putBoolean("checkLogin", checkLogin)
                    putBoolean("isAuthOptional", isAuthOptional ?: false)
                    putBoolean("newAccountRegistered", false)
                    putBoolean("isFromOrderList", isFromOrderList)
                }
            }
    }

    private fun launchReview() {

        // Returns quietly until the review info has arrived.
        val reviewInfo = reviewInfo ?: return
        val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
        @Suppress("UNCHECKED_CAST")
        flow.addOnCompleteListener(TaskCompleteListener(this, 1) as com.google.android.gms.tasks.OnCompleteListener<Void>)
    }

    private fun initLoginProcess(
        isRegistration: Boolean = false,
        fromRegistryUrl: Boolean = false,
        isFromOrderList: Boolean = false
    ) {
        // Forwards the flags together with the endpoint's API version; the view model decides
        // between sign-in and registration.
        viewModel.initLoginProcess(isRegistration, fromRegistryUrl, isFromOrderList, endpoint.apiVersion)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The review request is made at creation, so the ReviewInfo can be ready before a feedback
        // or analytics callback calls launchReview.
        manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wide pages load zoomed out to fit and can be pinch-zoomed without on-screen buttons. If
        // there is no view or no WebView with that id, nothing changes.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            view.findViewById<WebView?>(R.id.webView)?.apply {
                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                }
            }
        }
    }

    override fun createWebViewModel(): WebViewModel {
        // Both view models are fragment-scoped and come from the same factory. The login view
        // model also serves as the base class's WebViewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewWebLoginViewModel::class.java)
        accountSettingViewModel = ViewModelProvider(this, viewModelFactory).get(AccountSettingViewModel::class.java)
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkLogin = arguments?.getBoolean("checkLogin", false) ?: false
        this.loginCheckRequired = checkLogin
        isFromOrderList = arguments?.getBoolean("isFromOrderList", false) ?: false
        // The web pages need cookies accepted so that sessions set during login persist in the
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true)

        // Routing order matters. An empty URL starts login directly, and a registry URL starts
        // registration. The cart, orders and purchase-history URLs set flags before loading. The
        // contains checks come after the registry regex, so a registry URL never reaches them. The
        // registry URL is matched without its query (the brand pages get "_fr" appended).
        if (this.url.isNullOrEmpty()) {
            // For a null or empty URL, login starts as a plain sign-in and keeps the
            // isFromOrderList argument.
            initLoginProcess(false, false, isFromOrderList)
        } else if (url.isNotNullOrEmpty && url!!.substringBefore('?').matches(
                "^(?:https://)[\\w-.-/]+(?:account/registry)".toRegex()
            )) {
            initLoginProcess(true, false, false)
        } else if (this.url?.contains(urls.cartUrl) == true) {
            // The cart case sets fromRegistryUrl, so a later login completion neither reloads the
            // page nor finishes the activity.
            fromRegistryUrl = true
            loadUrl()
        } else if (this.url?.contains(urls.ordersUrl) == true) {
            isFromOrderList = true
            loadUrl()
        } else if (this.url?.contains(urls.getPurchaseHistoryUrl()) == true) {
            isFromOrderList = true
            loadUrl()
        } else {
            loadUrl()
        }

        viewModel.init()

        // Records the basket id at attach time, so onStart reloads the cart only after the id
        // changes.
        lastLoadedUrl = viewModel.getBasketId()

        // Each of the three feedback streams logs which dialog button was pressed. Satisfied opens
        // the store review, dissatisfied opens the feedback form, and cancel only logs.
        viewModel.feedbackSatisfiedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                firebaseAnalyticsManager.logUaEvent(
                    "app_review",
                    "click_feedback_dialog",
                    "satisfied"
                )
                launchReview()
            }
            .addTo(disposables)

        viewModel.feedbackDissatisfiedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                firebaseAnalyticsManager.logUaEvent(
                    "app_review",
                    "click_feedback_dialog",
                    "dissatisfied"
                )
                navigator.openFeedbackForm()
            }
            .addTo(disposables)

        viewModel.feedbackCancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                firebaseAnalyticsManager.logUaEvent(
                    "app_review",
                    "click_feedback_dialog",
                    "cancel"
                )
            }
            .addTo(disposables)

        viewModel.currentTitle = viewModel.titleSource.getSessionId()
        // As a lifecycle observer, the view model receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        viewModel
            .observeError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only an expired token restarts sign-in, reusing the current cart and order
                // flags. Other failures are ignored here.
                if (it.failureType == Failure.FailureType.EC_TOKEN_EXPIRED) {
                    initLoginProcess(false, fromRegistryUrl, isFromOrderList)
                }
            }
            .addTo(disposables)

        // throttleFirst keeps the first event and drops the others for 3000 ms. A burst of errors
        // therefore clears the session and pops the fragment only once.
        viewModel.showErrorEvent
            .throttleFirst(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.useCase.clearSession()
                globalNavigationViewModel.backToTopEvent.onNext(Unit)
                activityNavController?.popFragment()
            }
            .addTo(disposables)

        // The emitted Boolean says whether to prompt for an MFA phone number. Every completion
        // marks history for reset, logs, refreshes login state, and sets RESULT_OK with the
        // launching intent's data URI copied in.
        viewModel.loginUseCase.observeMessages()
            .subscribe { showMfaPhoneNumberPrompt ->
                Logger.logger.logVerbose("Prevent account taken: login complete subscribe in  NewWebLoginFragment!!!   checkLogin == ${checkLogin}    fromRegistryUrl == ${fromRegistryUrl}   url == ${this.url}")
                historyResetPending = true
                firebaseAnalyticsManager.logEvent(
                    bundleOf(
                        "ua_event_category" to "ec_account",
                        "ua_event_action" to "login_completed"
                    ),
                    "ua_event"
                )
                viewModel.loginUseCase.refresh()
                val result = Intent()
                activity?.intent?.data?.let {
                    result.data = it
                }
                requireActivity().setResult(Activity.RESULT_OK, result)
                // Example: with checkLogin true, prevention enabled, the prompt true and no cart
                // URL, the MFA page opens, a snackbar shows, and the early return skips the
                // reload.
                if (checkLogin) {
                    accountSettingViewModel.useCase.refreshAccount(false)
                    viewModel.remoteConfigDataManager.value?.let {
                        if (it.supportAccountTakeoverPrevention) {
                            if (showMfaPhoneNumberPrompt && !fromRegistryUrl) {
                                urls.mfaPhoneUrl?.let { mfaPhoneUrl ->
                                    viewModel.loadingCounter.set(true)
                                    viewModel.useCase.openWebView(mfaPhoneUrl, false)
                                }

                                SnackbarUtils.showSnackbar(
                                    binding.root, getString(R.string.text_login_complete), Snackbar.LENGTH_SHORT
                                )
                                return@subscribe
                            }
                        }
                    }

                    // Reached when prevention is off, the prompt is false or the URL is the cart.
                    // Only the non-cart case reloads the original URL.
                    if (!fromRegistryUrl) {
                        loadUrl()
                        SnackbarUtils.showSnackbar(
                            binding.root, getString(R.string.text_login_complete), Snackbar.LENGTH_SHORT
                        )
                    }
                } else {
                    // Example: the path /xx/products/abc/01/size contains a match, with two digits
                    // before /size. The account is then refreshed and the same URL reloaded
                    // instead of finishing. The path /products/abc/01/size fails, since .+ needs a
                    // character first.
                    val sizeUrlRegex = ".+/products/.+/[0-9]{2}/size".toRegex()
                    val checkSizeUrl = if (url.isNotNullOrEmpty) {
                        Uri.parse(url).path?.let { sizeUrlRegex.containsMatchIn(it) } ?: false
                    } else {
                        false
                    }
                    if (checkSizeUrl) {
                        accountSettingViewModel.useCase.refreshAccount(false)
                        url?.let {
                            // The back list is cleared so Back does not step through pages loaded
                            // before this reload.
                            binding.webView.clearHistory()
                            binding.webView.loadUrl(it)
                        }
                    } else {

                        // The same MFA check as the checkLogin branch, but without the snackbar.
                        viewModel.remoteConfigDataManager.value?.let {
                            if (it.supportAccountTakeoverPrevention) {
                                if (showMfaPhoneNumberPrompt && !fromRegistryUrl) {
                                    urls.mfaPhoneUrl?.let { mfaPhoneUrl ->
                                        viewModel.loadingCounter.set(true)
                                        viewModel.useCase.openWebView(mfaPhoneUrl, false)
                                    }

                                    return@subscribe
                                }
                            }
                        }

                        // Outside the cart case, the activity finishes and hands the RESULT_OK set
                        // above to its caller.
                        if (!fromRegistryUrl) {
                            requireActivity().finish()
                        }
                    }
                }
            }
            .addTo(disposables)

        viewModel.registrationCompletedEvent
            .subscribe {
                appsFlyerManager.trackRegistration()
                firebaseAnalyticsManager.logEvent(
                    bundleOf(
                        "ua_event_category" to "ec_account",
                        "ua_event_action" to "registration_completed"
                    ),
                    "ua_event"
                )
                // After registration, a plain sign-in starts, with the cart and order flags
                // dropped.
                this.initLoginProcess(
                    false,
                    false,
                    false
                )
            }
            .addTo(disposables)

        viewModel
            .linkage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    AppLogger.getInstance().recordException(it)
                },
                onNext = {
                    if (it?.hasLinkage == true && !url.isNullOrEmpty() && url == "uniqloapp://email_verification_done") {
                        // reading the injected properties fails when they were never set
                        paymentDataManager
                        paymentCallback
                    }
                }
            )
            .addTo(disposables)

        viewModel
            .reloadEvent
            .subscribe {
                // Each reload event opens the original URL again through the same path as the
                // initial load.
                loadUrl()
            }
            .addTo(disposables)

        // Scoped to the activity, so every fragment there shares the same webViewCount and
        // backToTopEvent.
        ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
            .also { globalNavigationViewModel = it }
    }

    override fun onStart() {
        // Example: if the basket id was empty at attach and is now non-empty, the cart page
        // reloads and the new id is stored. The next onStart with the same id does nothing, and an
        // id that becomes empty never triggers a reload.
        if (url?.contains(urls.cartUrl) == true
            && viewModel.getBasketId().isNotNullOrEmpty
            && (lastLoadedUrl != viewModel.getBasketId())
        ) {
            loadUrl()
            lastLoadedUrl = viewModel.getBasketId()
        }

        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        globalNavigationViewModel.webViewCount.onNext(1)
    }

    override fun onPause() {
        super.onPause()
        // Paired with +1 in onResume, so the count tracks resumed web views.
        globalNavigationViewModel.webViewCount.onNext(-1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.checkAppReview()
    }

    override fun isEnabled() = false

    override fun onResume2() {}

    /**
     * Dialog callbacks are accepted and ignored.
     */
    override fun onDialogConfirmed() {}

    override fun onDialogDismissed() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is consumed once handled. In a deep-link activity it goes back, in login-check mode
        // it defers to the base class, and in the login and registration activities it finishes.
        // Other items go to the base class.
        return if (item.itemId == android.R.id.home) {
            when {
                requireActivity() is DeepLinkActivity -> {
                    requireActivity().onBackPressed()
                }
                loginCheckRequired -> {
                    super.onOptionsItemSelected(item)
                }
                else -> when (requireAppCompatActivity()) {
                    is NewWebLoginActivity, is AccountRegistrationActivity -> {
                        requireAppCompatActivity().finish()
                    }
                    else -> {
                        super.onOptionsItemSelected(item)
                    }
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /** Leaves the finished checkout page: the web view goes to the site's home page. */
    private fun loadHomePage() {
        viewModel.loadUrl(urls.homeUrl)
    }

    /**
     * A null url loads nothing. isAuthOptional is re-read on each call, and missing arguments
     * count as false.
     */
    private fun loadUrl() {
        val isAuthOptional = arguments?.getBoolean("isAuthOptional", false) == true
        this.url?.let {
            viewModel.loadingCounter.set(true)
            this.viewModel.useCase.openWebView(it, isAuthOptional)
        }
    }

    inner class WebBridge : JsBridge() {

        @JavascriptInterface
        fun closeWebView() {
            Logger.logger.logVerbose("storeMode closeWebView")
            activityNavController?.popFragment()
        }

        @JavascriptInterface
        fun guestCheckoutCompleted() {
        }

        @JavascriptInterface
        fun closeMfaPhoneRegistry() {
            Logger.logger.logVerbose("Prevent account taken: js callback closeMfaPhoneRegistry  called!")
            finishMfa()
        }

        @JavascriptInterface
        fun completeLoginMfa() {
            Logger.logger.logVerbose("Prevent account taken: js callback completeLoginMfa called!")
            finishMfa()
        }

        // Closes the screen on registry or connect pages, reloads the page otherwise
        fun finishMfa() {
            val currentUrl = url
            if (!currentUrl.isNullOrEmpty()) {
                // The registry regex requires "account/registry" to end the URL path, because
                // matches checks the whole string. The query is not part of the match.
                val isRegistryUrl = "^(https://)[\\w-.-/]+account/registry".toRegex().matches(currentUrl.substringBefore('?'))
                // A registry URL skips the connect check and goes straight to finishing.
                val isConnectUrl = if (isRegistryUrl) {
                    false
                } else {
                    val region = urls.endpoint
                    // For an EU region, the site code may carry an eu- prefix. Example:
                    // host/eu-xx/api/native-app/v5/<locale>/connect matches, and so does
                    // host/xx/api/commerce/v5/<locale>/connect.
                    val siteCode = if (region.isEuRegion()) "(eu-)?.." else ".."
                    val apiHost = urls.environment
                    // The built strings serve as regular expressions with containsMatchIn, so they
                    // can match anywhere in the URL, query included.
                    listOf(
                        apiHost.getHostUrl() + "/" + siteCode + "/api/native-app/v5/" + region.getLocale() + "/connect",
                        apiHost.getHostUrl() + "/" + siteCode + "/api/commerce/v5/" + region.getLocale() + "/connect"
                    ).any { Regex(it).containsMatchIn(currentUrl) }
                }
                // On any other URL, the original page loads again and the screen stays. An empty
                // url falls through to finishing.
                if (!isRegistryUrl && !isConnectUrl) {
                    loadUrl()
                    return
                }
            }
            requireActivity().finish()
        }

        @JavascriptInterface
        fun closeRegistrationCompletion() {
            // Inside the home activity, only a non-root fragment is popped, so the root screen
            // stays. Any other host activity finishes.
            if (activity is HomeActivity) {
                activityNavController?.takeUnless { it.isRootFragment }?.popFragment()
            } else {
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun receiveAnalyticsData(json: String) {
            Logger.logger.logVerbose("WebView::receiveAnalyticsData : ${json}")
            try {
                // The first callback loads the home page and shows the in-app review dialog once,
                // then hides the web view. The second launches the store review and hides it, and
                // the third does nothing. Any exception is recorded, not thrown.
                webViewAnalyticsDataHelper.handleWebViewAnalytics(
                    json, viewModel.canShowAppReview, {
                        if (!analyticsReported) {
                            // The call arrives on the bridge thread, so the page load and the
                            // dialog are posted to the main thread.
                            requireActivity().runOnUiThread {
                                loadHomePage()
                                inAppReviewHelper.showInAppReviewDialog(activity)
                            }
                            // The flag is set right after posting, so a second call before the
                            // posted block runs is already skipped.
                            analyticsReported = true
                        }
                        // The web view is hidden on every call, not just the first.
                        webViewModel.webViewVisible.set(false)
                    }, {
                        launchReview()
                        webViewModel.webViewVisible.set(false)
                    }, {
                        //do nothing
                    })
            } catch (e: Exception) {
                AppLogger.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        override fun willOpen(json: String) {
            // The base handling runs first. A path containing /member/email/complete then tells
            // the account settings screen to close through closeRequests. Parse errors are
            // recorded, not thrown.
            super.willOpen(json)

            try {
                val webPath: WebPath = Gson().fromJson(json, WebPath::class.java)
                if (webPath.path?.contains("/member/email/complete")!!) {
                    accountSettingViewModel.closeRequests.onNext(Unit)
                }
            } catch (e: Exception) {
                AppLogger.getInstance().recordException(e)
            }
        }
    }

    override fun createJsInterface(): JsBridge {
        // Each call creates a new bridge bound to this fragment's url, view models and flags.
        return WebBridge()
    }
}
