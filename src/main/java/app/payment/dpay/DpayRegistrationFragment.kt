/*
 * Runs an external payment-method registration flow inside a WebView and reports its outcome
 * through the shared payment data store. onAttach injects dependencies and gets the view model,
 * which must happen before onCreateView reads it; onCreateView configures the WebView and seeds
 * the view model's url, title and headers. WebClient catches the authorization callback and hands
 * its code to registerDocomoIdToken. The resulting OpenID token comes back on openIdSubject, and
 * the fragment POSTs it with docomoSiteId to the registration page. Completion and cancellation
 * URLs publish a DPayResult to docomoDataManager.accountSubject, and the view model's subjects
 * drive finishing or an error dialog.
 */
package app.payment.dpay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.log.Logger
import app.payment.ProgressFragment
import app.payment.databinding.WebViewBinding
import app.account4.EnvironmentPreferences
import com.norvovel.R
import app.payment3.MessageDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.net.URLEncoder
import javax.inject.Inject
import payment.DPayResult
import ui.showSafe

class DpayRegistrationFragment : ProgressFragment(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var environmentPreferences: EnvironmentPreferences
    /**
     * Lives only between onCreateView and onDestroyView, so callbacks that can outlive the view
     * reach it through safe calls.
     */
    var binding: WebViewBinding? = null

    lateinit var viewModel: DpayRegistrationViewModel
    val disposables = CompositeDisposable()
    /**
     * Set in onCreateView, before onViewCreated subscribes the handler that reads it, so every
     * POST sees an assigned value.
     */
    lateinit var docomoSiteId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Gives the inflated layout binding the view model as its variable.
        binding = WebViewBinding.inflate(inflater, container, false).apply {
            viewModel = this@DpayRegistrationFragment.viewModel
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        with((requireActivity() as AppCompatActivity).supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
        }
        // Only environment "2" uses the second site id
        docomoSiteId = when (environmentPreferences.get()) {
            "4" -> "YOUR_DOCOMO_SITE_ID_1"
            "2" -> "YOUR_DOCOMO_SITE_ID_2"
            else -> "YOUR_DOCOMO_SITE_ID_1"
        }
        with(binding!!.webView) {
            // Routes callback and completion URLs to the view model instead of loading them.
            webViewClient = WebClient()
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
            }
        }
        // Stays empty unless the url argument contains "/authorize", so other pages get no extra
        // headers.
        val headerMap = mutableMapOf<String, String>()
        with(viewModel) {
            // A missing argument becomes an empty string rather than null.
            url.set(arguments?.getString("url") ?: "")
            title.set(arguments?.getString("title") ?: "")
            // Subscribes before any token exchange can start, so each OpenID the data store emits
            // reaches openIdSubject.
            registerDocomoOpenId()
            val url = arguments?.getString("url")
            if (url?.contains("/authorize") == true) {
                headerMap["Content-Type"] = "application/x-www-form-urlencoded"
                headerMap["Cookie"] = "chkck=docomo"
            }
        }
        viewModel.headers.putAll(headerMap)
        // Counts the first load; onPageFinished and the OpenID handler in the view model decrement
        // it.
        viewModel.loadingCounter.increment(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing here stops subject callbacks from touching a binding that is about to be
        // nulled.
        disposables.clear()
        binding = null
        // CookieManager is a process-wide singleton, so this clears every WebView cookie in the
        // app; the completion callback is ignored.
        CookieManager.getInstance().removeAllCookies { }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed(); true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posts the obtained OpenID token to the docomo payment registration page
        viewModel.openIdSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Each value is form-encoded, so a token "a b+c" is sent as "a+b%2Bc".
                val postData = with(StringBuilder()) {
                    append("sTerkn=").append(URLEncoder.encode("01", "UTF-8"))
                    append("&sSpcd=").append(URLEncoder.encode(docomoSiteId, "UTF-8"))
                    append("&sCptok=").append(URLEncoder.encode(it, "UTF-8"))
                }.toString()
                // postUrl sends the body as a form POST and navigates the WebView to the result.
                binding?.webView?.postUrl("https://payment1.smt.docomo.ne.jp/smph/trade/s/gabepad1.srv", postData.toByteArray())
            }.addTo(disposables)

        viewModel.registrationCompleted.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // On success the host activity gets RESULT_OK. On failure an error dialog is shown
                // on the child manager and its positive button leaves without a result.
                if (it) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    val manager = checkNotNull(childFragmentManager)
                    Bundle().apply {
                        // Registered before the dialog is shown and tied to viewLifecycleOwner, so
                        // the listener goes away with the view.
                        manager.setFragmentResultListener("positive_listener", viewLifecycleOwner) { _, _ ->
                            requireActivity().onBackPressed()
                        }
                        putInt("title", R.string.text_uqpay_error_title)
                        putInt("message", R.string.text_uqpay_payment_d_pay_registration_error)
                        putInt("positive_label", R.string.text_ok)
                    }.let { MessageDialogFragment().apply { arguments = it } }.showSafe(childFragmentManager, "")
                }
            }.addTo(disposables)

        viewModel.closePresented.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Stops any load in progress before the activity closes.
                binding?.webView?.stopLoading()
                activity?.finish()
            }.addTo(disposables)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
        // Scoped to this fragment, so the same view model and its subscriptions survive
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DpayRegistrationViewModel::class.java)
    }

    inner class WebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val favoriteUrl = view?.url?.let { Uri.parse(it) }

            val logger = Logger.logger
            // The query is stripped before logging, so the code and state never reach the log.
            logger.logWarning("shouldOverrideUrlLoading ${request?.url?.buildUpon()?.clearQuery()?.build()}")
            // A null request is left to the WebView's default handling.
            val requestUrl = request?.url ?: return false
            val requestUrlString = requestUrl.toString()
            when {
                // The callback URL is consumed (true is returned below) and never loaded; a
                // missing or empty code, or a state other than the one this page asked with,
                // falls through to a normal load.
                requestUrlString.contains("https://www.shop.example/jp/ja/pay/dpay/interface/authentication_result_acquisition") -> {
                    val code = requestUrl.getQueryParameter("code")
                    logger.logWarning("shouldOverrideUrlLoading ${if (code.isNullOrEmpty()) "" else "****"}")
                    // With viewModel.url holding state=abc, a callback with code=x&state=abc
                    // proceeds and one with state=xyz loads normally; if neither URL has a state,
                    // null equals null and it proceeds.
                    if (code.isNullOrEmpty() || requestUrl.getQueryParameter("state") != Uri.parse(viewModel.url.get()).getQueryParameter("state")) {
                        return false
                    }
                    // Exchanges the authorization code for an OpenID token
                    with(viewModel) {
                        // Balanced by the view model, which decrements when the OpenID arrives or
                        // the exchange fails.
                        loadingCounter.increment(true)
                        registerDocomoIdToken(code)
                    }
                }

                // A missing or empty sStkn still reports success=true but with an error message;
                // only an exception reports success=false.
                requestUrlString.contains("/reception_completion") -> {
                    try {
                        val docomoSpecifiedParam = Uri.parse(requestUrlString).getQueryParameter("sStkn")
                        logger.logVerbose("docomoSpecifiedParam = ${docomoSpecifiedParam?.let { "****" }}")
                        if (docomoSpecifiedParam.isNullOrEmpty()) {
                            sendResult("", getString(R.string.text_uqpay_payment_d_pay_registration_error), true)
                        } else {
                            sendResult(docomoSpecifiedParam, "", true)
                        }
                    } catch (throwable: Exception) {
                        sendResult("", getString(R.string.text_uqpay_payment_d_pay_registration_error), false)
                    }
                }

                else -> {
                    return false
                }
            }
            // True tells the WebView not to load the intercepted URL itself.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val logger = Logger.logger
            logger.logWarning("onPageStarted $url")
            // Every page start adds to the counter; onPageFinished removes one.
            with(viewModel) { loadingCounter.increment(true) }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.logWarning("onPageFinished $url")
            // A null or empty URL returns before the decrement, leaving that start counted.
            if (url.isNullOrEmpty()) return
            with(viewModel) { loadingCounter.decrement() }
            when {
                // These paths publish a failure result with the registration error text.
                url.contains("/authentication_cancellation") || url.contains("/payment_cancellation") || url.contains("/abnormality") ->
                    sendResult("", this@DpayRegistrationFragment.getString(R.string.text_uqpay_payment_d_pay_registration_error), false)
            }
        }

        /**
         * Only publishes to the shared data store; the UI reacts through the view model's
         * subjects, not here.
         */
        fun sendResult(docomoParam: String, errorMessage: String, isSuccess: Boolean) {
            viewModel.docomoDataManager.accountSubject.onNext(DPayResult(specifiedParameter = docomoParam, success = isSuccess, errorMessage = errorMessage))
        }
    }
}
