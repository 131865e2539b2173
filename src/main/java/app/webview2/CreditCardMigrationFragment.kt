/*
 * Shows a web form in a WebView with JavaScript on, and passes data between the page and the
 * payment data manager. Page callbacks from BridgeWebViewClient and the view model's streams both
 * push ViewEvents into one BehaviorSubject. onViewCreated consumes that subject on the main thread
 * to reload the page, show errors or run page functions. Bridge and toolbar actions go out as
 * holder or request signals on PaymentDataManager subjects. setupViewModel runs in onAttach, so
 * the view model exists before onCreateView binds it.
 */
package app.webview2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dormetor.InitializeCvvFormWithCreditCardInfo
import app.dormetor.CvvErrorMessage
import app.dormetor.DefaultHolder
import app.dormetor.GsonProvider
import app.dormetor.showPaymentError
import app.dormetor.ToolbarMenuProvider
import app.cookie.WebCookieSync
import app.di.provider.PayCardContract
import app.log.Logger
import app.payment.ProgressFragment
import com.norvovel.R
import app.payment.databinding.WebViewToolbarBinding
import app.payment3.MessageDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class CreditCardMigrationFragment : ProgressFragment(), PayCardContract, WebViewCallback, CvvDialogCallback {
    /**
     * Must be assigned before onAttach, and is used only when the provider has no stored view
     * model and has to build one.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Its gson serializes function parameters that have no data entry.
     */
    lateinit var jsFunctionHelper: GsonProvider
    lateinit var cookieManager: WebCookieSync

    lateinit var binding: WebViewToolbarBinding

    lateinit var viewModel: CreditCardMigrationViewModel
    /**
     * Holds the view-bound subscriptions; onDestroyView clears it rather than disposing it, so it
     * can take new ones when the view is recreated.
     */
    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setupViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and start URL here, so onAttach must already have set
        // viewModel.
        binding = WebViewToolbarBinding.inflate(inflater, container, false).apply {
            viewModel = this@CreditCardMigrationFragment.viewModel
            url = this@CreditCardMigrationFragment.viewModel.url
        }

        // Registered against the view lifecycle and active only while RESUMED; the menu callback
        // emits the default holder as a result.
        binding.toolbar.run {
            (requireActivity() as AppCompatActivity).setSupportActionBar(this)
            (requireActivity() as AppCompatActivity).addMenuProvider(
                ToolbarMenuProvider { viewModel.paymentDataManager.holderResultSubject.onNext(DefaultHolder.instance) },
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }

        binding.webView.apply {
            settings.apply {
                // Needed both by the form and by the evaluateJavascript calls made for
                // CallJsFunction events.
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }

            // Page start, page finish and URL override callbacks come back to this fragment.
            webViewClient = BridgeWebViewClient(delegate = this@CreditCardMigrationFragment)
            // Exposes a CvvJsBridge built around this fragment to page scripts under the global
            // name below.
            addJavascriptInterface(
                CvvJsBridge(this@CreditCardMigrationFragment),
                "UQCustomerAppAndroid"
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A BehaviorSubject replays its latest event to each new subscriber, so a recreated view
        // first handles the last event sent.
        val viewEvents = viewModel.viewEvent.observeOn(AndroidSchedulers.mainThread())
        // subscribes on the main thread and keeps the subscription in disposables
        viewEvents.subscribeBy(onNext = { viewEvent: ViewEvent ->
                    when {
                        // Gives the binding the start URL again; onPageFinished then releases the
                        // wrapped event once that URL finishes loading.
                        viewEvent is RequireLoadInitPage -> binding.setUrl(viewModel.url)
                        viewEvent is OpenSystemErrorDialog -> {
                            val code = viewEvent.errorCode
                            // Codes in the event's own list get the payment error screen, and any
                            // other code, null included, gets the generic dialog.
                            if (viewEvent.errorCodes.contains(code)) {
                                showPaymentError(code)
                            } else {
                                showErrorDialog(R.string.text_error, R.string.text_app_error_general)
                            }
                        }

                        viewEvent is CallJsFunction -> {
                            // A data entry is sent as given, and a null value there becomes the
                            // text null. Otherwise the whole map goes as JSON in Base64 without
                            // line breaks, whose letters, digits, plus, slash and equals never end
                            // the quoted argument. For params {data=abc} the call is name('abc');.
                            val data = if (viewEvent.function.params.keys.contains("data")) {
                                viewEvent.function.params["data"].toString()
                            } else {
                                Base64.encodeToString(
                                    jsFunctionHelper.gson.toJson(viewEvent.function.params).toByteArray(),
                                    Base64.NO_WRAP
                                )
                            }

                            Logger.logDebug("javascript:${viewEvent.function.name}")

                            binding.webView.evaluateJavascript(
                                "javascript:${viewEvent.function.name}('$data');",
                                null
                            )
                        }

                        // Compared by equality since CloseEvent is an object.
                        viewEvent == CloseEvent -> {
                            viewModel.paymentDataManager.holderResultSubject.onNext(DefaultHolder.instance)

                        }
                    }
                }).addTo(disposables)
        // the container's close (Dart's closeCardMigrationWebView, or this page's cancel) finishes the page
        viewModel.paymentDataManager.closePaymentRelay.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { activity?.finish() }).addTo(disposables)
    }

    override fun onPageStarted(url: String?) {
        // Runs on each page start; a null URL skips the cookie step.
        url?.let {
            cookieManager.injectCookie(binding.webView, url)
        }
    }

    override fun onPageFinished(url: String?) {
        // Exact match only, so any other URL does nothing here.
        if (url == viewModel.url) {
            // Reads the subject's latest value. If it is still a pending reload, the wrapped
            // event, such as an error message, is sent now that the page can run it.
            val currentViewEvent = viewModel._viewEvent.value
            if (currentViewEvent is RequireLoadInitPage) {
                with(viewModel._viewEvent) {
                    onNext(currentViewEvent.event)
                }
            }

            // Sent on every finish of the start URL, after any released event, so each reload gets
            // the card data again; reads card, which initialize must have set.
            with(viewModel._viewEvent) {
                onNext(CallJsFunction(InitializeCvvFormWithCreditCardInfo(viewModel.card)))
            }
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself, and false lets it load
     * normally.
     */
    override fun shouldOverrideUri(uri: Uri?): Boolean {
        val url = uri?.toString()
        val errorMessage = CvvErrorMessage.GeneralError
        return when {
            // Checked before failure, so a URL that holds both paths counts as success.
            url != null && url.contains("/cvv/success") -> {
                runCatching {
                    // Throws when the query has no paymentId, which makes the result a failure.
                    uri!!.getQueryParameter("paymentId")!!
                }.let {
                    if (it.isSuccess) {
                        // For .../cvv/success?paymentId=42 this sends ("42", true).
                        viewModel.paymentDataManager.pairSubject.onNext(it.getOrThrow() to true)
                    }
                    if (it.exceptionOrNull() != null) {
                        // A missing ID sends an empty ID with false and reloads the form with the
                        // general error.
                        viewModel.paymentDataManager.pairSubject.onNext("" to false)
                        viewModel._viewEvent.onNext(RequireLoadInitPage(CallJsFunction(errorMessage)))
                    }
                }
                return true
            }

            url != null && url.contains("/cvv/failure") -> {
                // Reloads the form, and the general error reaches the page once loading finishes.
                viewModel._viewEvent.onNext(RequireLoadInitPage(CallJsFunction(errorMessage)))
                true
            }

            else -> false
        }
    }

    override fun onCancelClicked() {
        // Sends the same holder result as the toolbar callback and CloseEvent.
        viewModel.paymentDataManager.holderResultSubject.onNext(DefaultHolder.instance)
    }

    override fun onRegisterClicked() {
        // Unlike cancel, this goes to the request subject.
        viewModel.paymentDataManager.holderRequestSubject.onNext(DefaultHolder.instance)
    }

    override fun onDestroyView() {
        // Drops the view subscriptions before the view goes, so no later event touches the old
        // binding.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupViewModel() {
        // The wrapping factory sets this only when the provider builds a new view model. That way
        // initialize, which subscribes to data streams, runs once per view model and not again
        // after re-attaching to a stored one.
        var created = false
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                created = true
                return viewModelFactory.create(modelClass)
            }
        }).get(CreditCardMigrationViewModel::class.java)
        // A missing pay_web_key argument gives an empty card string.
        if (created) viewModel.initialize(arguments?.getString("pay_web_key") ?: "")
    }

    private fun showErrorDialog(
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        val bundle = Bundle()
        val manager = requireNotNull(parentFragmentManager)
        val owner = requireNotNull(viewLifecycleOwner)
        // Title, message and button label go into the arguments as string resource ids.
        bundle.putInt("title", title)
        bundle.putInt("message", message)
        // A no-op listener for the positive button's result, bound to the view lifecycle.
        manager.setFragmentResultListener("positive_listener", owner) { _, _ -> }
        bundle.putInt("positive_label", R.string.text_ok)
        val dialog = MessageDialogFragment()
        dialog.arguments = bundle
        dialog.show(parentFragmentManager, "")
    }
}
