/*
 * A WebFragment2 built from an arguments Bundle by newInstance, using the default cache mode, a
 * WebViewModelImpl from viewModelFactory and a zoomable wide-viewport WebView. isEnabled is false
 * and onResume2 does nothing.
 */
package app.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.injection.Callbacks
import app.webview.WebViewModel
import app.webview.WebViewModelImpl
import com.norvovel.R

/**
 * Web客户端片段，用Web view展示mobile web网页
 */
class WebFragment : WebFragment2(), Callbacks {
    override fun isEnabled() = false
    
    /**
     * 工厂类提供WebFragment实例
     */
    companion object WebFragmentFactory {
        const val DEFAULT_INDEX = 0
        
        /**
         * Omitted ids default to an empty string rather than null; pass null explicitly to store
         * null.
         */
        fun newInstance(
            url: String?,
            title: String?,
            showNavigation: Boolean,
            productId: String? = "",
            l1Id: String? = "",
            transitionWithExternalBrowser: Boolean = false,
            guestId: String? = "",
            orderNo: String? = "",
            paymentType: String? = ""
        ): WebFragment {
            // store args for Fragment construction/reconstruction
            val args = Bundle(3).apply {
                putString("url", url)
                putString("title", title)
                putBoolean("showNavigation", showNavigation)
                putString("productId", productId)
                putString("l1Id", l1Id)
                putBoolean("transitionWithExternalBrowser", transitionWithExternalBrowser)
                // These three keys are snake_case, unlike the others, and must be read with
                // exactly these names.
                putString("guest_id", guestId)
                putString("order_no", orderNo)
                putString("payment_type", paymentType)
            }
            // The system restores arguments into the new instance when the fragment is recreated.
            return WebFragment().apply {
                arguments = args
            }
        }
    }
    
    override fun onResume2() {}
    
    /**
     * url and webViewModel are WebFragment2 members used here at attach time, before any view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        cacheMode = WebSettings.LOAD_DEFAULT
        webViewModel.setLoginUri(url)
    }
    
    override fun createWebViewModel(): WebViewModel {
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(WebViewModelImpl::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If the view is null or has no R.id.webView, settings stay unchanged; overview mode with
        // a wide viewport fits pages to the screen width, and pinch zoom works without on-screen
        // controls.
        view?.findViewById<WebView>(R.id.webView)?.apply {
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
        }
        return view
    }
}
