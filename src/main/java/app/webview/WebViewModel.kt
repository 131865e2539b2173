package app.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.ConfigHolder
import app.cookie.WebCookieSync
import endpoint.EndpointConfig
import app.iq.IqChatRepository
import app.login.LoginContract
import app.viewmodel.BaseIqViewModel
import java.util.LinkedHashMap

open class WebViewModel(
    val useCase: LoginContract,
    val webBrowserUseCase: WebBrowserUseCase,
    val iqUseCase: IqChatRepository
) : BaseIqViewModel(useCase, iqUseCase) {

    val loginUri = ObservableField<String>()
    val pageTitle = ObservableField<String>()
    val loading = ObservableBoolean(false)
    val canGoBack = ObservableBoolean(false)
    val dialogShown = ObservableBoolean(false)
    var savedBundle: Bundle? = null
    var pending = false
    var loginCompleted = false
    var destinationUrl: String? = null
    val webViewVisible = ObservableBoolean(false)
    var cookieSettings: WebCookieSync? = null
    var originUrl: String? = null

    /**
     * Keyed by Uri, so adding the same Uri again replaces its earlier listener.
     */
    val uriListeners = mutableMapOf<Uri, UriListener>()

    /**
     * Must be assigned before syncSessionCookie runs, or the lateinit access throws.
     */
    lateinit var endpoint: EndpointConfig

    val finishEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val reloadEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val backEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val closeEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val showErrorEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val openUriEvent: jp.b_2<Uri> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val cookieEvent: jp.b_2<Pair<String, String>> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val toastEvent: jp.b_2<String> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val navigateEvent: jp.b_2<ConfigHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    fun addUriListener(uri: Uri, listener: UriListener) {
        uriListeners[uri] = listener
    }

    fun setLoginUri(uri: String?) {
        loginUri.set(uri)
    }

    fun login(redirectUrl: String?) {
        // A null redirectUrl leaves the previous originUrl unchanged.
        redirectUrl?.let { originUrl = it }

        // Both subscriptions are tied to autoDispose so they end with the view model.
        ep.f_2.h(useCase.observeRefresh(false, false), null, { setLoginUri(it.toString()) }, 1)
                .apply { ep.a_2.b(this, autoDispose) }

        // Every basket Uri gets a QueryMapUriListener, which starts login tracking when that Uri
        // redirects.
        ep.f_2.h(useCase.observeBasket(), null, { addUriListener(it, QueryMapUriListener(this@WebViewModel)) }, 1)
                .apply { ep.a_2.b(this, autoDispose) }
    }

    // Saves the WebView's session cookie and writes the stored session back for the endpoint host.
    fun syncSessionCookie() {
        // If the host has no cookies, getCookie returns null and the whole sync is skipped,
        // including the write-back.
        val cookieStore = CookieManager.getInstance()
        // Pairs split on "; " and then on the first "=" only, so "a=b=c" gives key "a" and value
        // "b=c". A pair with no "=" throws on it[1].
        cookieStore.getCookie(endpoint.getHostUrl())
                ?.split(Regex(";\\s*"))
                ?.map { it.split(Regex("="), 2) }
                ?.associate { Pair(it[0], it[1]) }
                ?.let { cookieMap ->

                    if (cookieMap.containsKey("httpSessionId")) {
                        cookieMap["httpSessionId"]?.let {
                            webBrowserUseCase.saveUserId(it)
                        }
                    }

                    // Writing back happens after saving, so a freshly saved session id is the one
                    // restored. An empty stored value writes nothing.
                    val cookie = webBrowserUseCase.getSessionId()
                    if (cookie.isNotEmpty()) {
                        val sessionId = "httpSessionId=$cookie"
                        cookieStore.setCookie(endpoint.getHostUrl(), sessionId)
                    }
                }
    }

    interface UriListener {
        fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>)
    }


}
