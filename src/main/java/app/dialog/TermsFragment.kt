/*
 * Shows the URL passed in its arguments in a WebView under a toolbar, with JavaScript, DOM storage
 * and zoom enabled, and replaces itself with an onboarding screen when the view model signals.
 * onAttach injects dependencies, fills WebViewModel from the arguments and reports a screen name
 * for known URLs. onCreateView binds that view model, so it relies on onAttach having run first.
 * The start-button flag also decides what the up button does.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.cookie.WebCookieSync
import app.di.provider.PayCardContract
import app.onboarding3.UqpayOnboardingFragment
import app.payment.ErrorReporter
import app.payment.ProgressFragment
import app.payment.databinding.WebToolbarBinding
import com.norvovel.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TermsFragment : ProgressFragment(), PayCardContract {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_SHOW_ONBOARDING_START_BUTTON = "show_onboarding_start_button"

        /**
         * Stores the three values as arguments under these keys, so getUrl, onAttach and
         * onOptionsItemSelected can read them back after the fragment is recreated.
         */
        fun newInstance(url: String, title: String, showOnboardingStartButton: Boolean) =
            TermsFragment().apply {
                arguments = Bundle(3).apply {
                    putString(KEY_URL, url)
                    putString(KEY_TITLE, title)
                    putBoolean(KEY_SHOW_ONBOARDING_START_BUTTON, showOnboardingStartButton)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var cookieManager: WebCookieSync

    @Inject
    lateinit var paymentCallback: ErrorReporter

    private val disposables = CompositeDisposable()

    lateinit var binding: WebToolbarBinding
    lateinit var viewModel: WebViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebToolbarBinding.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = viewModel
        (requireActivity() as AppCompatActivity).apply {
            // Makes the layout's toolbar the action bar, so its up arrow reaches
            // onOptionsItemSelected as android.R.id.home.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.webView.apply {
            // The client reads cookieManager on every page start, so it needs the injection done
            // in onAttach.
            webViewClient = PaymentWebViewClient(this@TermsFragment, binding.webView)
            settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Ends the transition subscription from onViewCreated together with its view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposes the container for good before the fragment is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This is false when the arguments or the key are absent. When it is true, the
                // activity finishes with RESULT_CANCELED. Otherwise the activity's fragment back
                // stack is popped.
                val isNoSmsAuth = arguments?.getBoolean(KEY_SHOW_ONBOARDING_START_BUTTON) ?: false
                if(isNoSmsAuth) {
                    activity?.setResult(
                        Activity.RESULT_CANCELED,
                    )
                    activity?.finish()
                }else {
                    activity?.supportFragmentManager?.popBackStack()
                }
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the tutorial page reports the event again,
        // unlike the one-time reports in onAttach.
        if(getUrl() == getString(R.string.lib_payment_membership_payment_tutorial_details_web_url)) {
            paymentCallback.listener?.onWarning("uqpay/about")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // throttleFirst keeps the first signal of each 200 ms window, then debounce waits for 200
        // ms of quiet. Signals at 0, 100 and 150 ms leave only the first, delivered around 200 ms.
        // The replace happens only if the activity implements HostActivity; otherwise the signal
        // is dropped.
        viewModel.transitionSignal.throttleFirst(200, TimeUnit.MILLISECONDS)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(mainThread())
            .subscribeBy(
                onNext = {
                    (requireActivity() as? HostActivity)?.let { container ->
                        requireActivity().supportFragmentManager.commit {
                            replace(
                                container.getContainerId(),
                                UqpayOnboardingFragment()
                            )
                        }
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Falls back to an empty string when the arguments or the url entry are missing.
     */
    fun getUrl() = arguments?.getString(KEY_URL).orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before viewModelFactory, cookieManager or paymentCallback is used
        // here or later in the lifecycle.
        AndroidSupportInjection.inject(this)
        // previous runs on each attach, so the fragment-scoped view model's fields are overwritten
        // from the arguments every time.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(WebViewModel::class.java).also {
            val url = getUrl()
            val title = arguments?.getString(KEY_TITLE).orEmpty()
            val showOnboardingStartButton =
                arguments?.getBoolean(KEY_SHOW_ONBOARDING_START_BUTTON) ?: false
            it.previous(url, title, showOnboardingStartButton)
        }
        val url = getUrl()

        // Only the first matching resource URL reports anything, and an unknown URL reports
        // nothing. For the tutorial URL, the start-button flag chooses between the landing-page
        // name and the how-to-use name.
        when (url) {
            getString(R.string.lib_payment_membership_payment_tutorial_details_web_url) -> {
                val showStartButton = arguments?.getBoolean(KEY_SHOW_ONBOARDING_START_BUTTON) ?: false
                if(showStartButton) {
                    paymentCallback.listener?.onWarning("UqpayLandingpage (webview)")
                } else {
                    paymentCallback.listener?.onWarning("UqpayHowtouse (webview)")
                }
            }
            getString(R.string.lib_payment_onboarding_terms_of_use_web_url) -> {
                paymentCallback.listener?.onWarning("UqpayTermsofuse (webview)")
            }
            getString(R.string.lib_payment_setting_contact_us_web_url) -> {
                paymentCallback.listener?.onWarning("UqpayFaq (webview)")
            }
        }
    }
}
