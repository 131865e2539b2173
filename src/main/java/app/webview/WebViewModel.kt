package app.webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.cookie.WebCookieSync
import endpoint.EndpointConfig
import app.iq.IqChatRepository
import app.log.Logger
import app.login.LoginContract
import app.bridge.IqToolTipConfig
import app.viewmodel.BaseIqViewModel
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import com.quamenix.data.preferences.entity.IqChatSetting
import lanlerio.LanleRioBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.LinkedHashMap

open class WebViewModel(
    val useCase: LoginContract,
    val webBrowserUseCase: WebBrowserUseCase,
    iqUseCase: IqChatRepository
) : BaseIqViewModel(useCase, iqUseCase) {

    val loginUri = ObservableField<String>()
    val pageTitle = ObservableField<String>()
    val loading = LoadingCounter()
    val canGoBack = ObservableBoolean(false)
    val dialogShown = ObservableBoolean(false)
    var savedState: Bundle? = null
    var restorePending = false
    val loginCompleted: PublishSubject<Unit> = PublishSubject.create()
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

    val finishEvent: PublishSubject<Unit> = PublishSubject.create()
    val reloadEvent: PublishSubject<Unit> = PublishSubject.create()
    val backEvent: PublishSubject<Unit> = PublishSubject.create()
    val closeEvent: PublishSubject<Unit> = PublishSubject.create()
    val showErrorEvent: PublishSubject<Unit> = PublishSubject.create()
    val openUriEvent: PublishSubject<Uri> = PublishSubject.create()
    val cookieEvent: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val toastEvent: PublishSubject<String> = PublishSubject.create()
    val navigateEvent: PublishSubject<Unit> = PublishSubject.create()


    var skipLoginReload = false
    var url: String? = null
    val showNavigation = ObservableBoolean(false)
    val canGoForward = ObservableBoolean(false)
    val checkoutCompleted = ObservableBoolean(false)
    val iqButtonVisible = ObservableBoolean(false)
    val openDialer: PublishSubject<Uri> = PublishSubject.create()
    val openWebView: PublishSubject<String> = PublishSubject.create()
    val isBlockingLoadingRelay: PublishSubject<Unit> = PublishSubject.create()
    val setCookieSuccess: PublishSubject<Unit> = PublishSubject.create()

    /** The recommended sizes the sizing service answered (fetchBodygramEstimation). */
    val estimationTrigger: PublishSubject<String> = PublishSubject.create()

    /** The app session id, as the IQ chat cookie carries it. */
    val sessionId: String
        get() = webBrowserUseCase.getSessionId()

    /** The IQ chat page last built for this page (currentQuery holds its URL). */
    val iqChatUrl: String?
        get() = currentQuery.ifEmpty { null }

    /** The IQ config of a web page ("login", "orderhistory"); these pages share one stream, whatever the key. */
    fun getIqPageInfo(page: String): Observable<LanleRioBusinessModel> = iqUseCase.getLanleRio(page, "")

    /** Asks the IQ server for the page's config; the answer comes out on getIqPageInfo. */
    fun sendIqPageView(page: String, app: String) {
        iqUseCase.fetchLanleRio(page, "", app, null, null, null, null)
    }

    /**
     * Shows the IQ button unless the page is in maintenance, and sends the tooltip config: the
     * bubble text (the default wording when the config has none) is shown only when the config
     * and the chat setting allow it and the speech counter is not used up.
     */
    fun loadIqTooltip(context: Context, page: String, pageInfo: LanleRioBusinessModel, iqChatSetting: IqChatSetting) {
        val bubble = pageInfo.bubble
        val isSpeechAvailable = iqUseCase.isSpeechAvailable()
        val isFresh = bubble.show && iqChatSetting == IqChatSetting.SHOW_ICON_AND_MESSAGE
        val bubbleText = if (isSpeechAvailable) {
            if (!bubble.bubbleText.isNotNullOrEmpty) context.getString(com.norvovel.R.string.text_app_iq_chat_default_wording) else bubble.bubbleText
        } else ""
        val showButton = !pageInfo.maintenance.maintenanceStatus
        iqButtonVisible.set(showButton)
        messageSubject.onNext(
            IqToolTipConfig(
                isFresh && isSpeechAvailable && bubbleText.isNotEmpty() && showButton,
                bubbleText,
                bubble.timeToHideBubble.toLong(),
                bubble.timeToShowBubble.toLong()
            )
        )
    }

    fun saveRecommendedSize(productId: String, size: String) =
        webBrowserUseCase.saveRecommendedSize(productId, size)

    /** Asks for the product's recommended size with the saved estimation token; it comes out on estimationTrigger. */
    fun fetchBodygramEstimation(productId: String) {
        webBrowserUseCase.fetchBodygramEstimation(productId)
            .subscribeBy(onSuccess = { estimationTrigger.onNext(it) }, onError = { Logger.logErrorThrowable(it) })
            .addTo(disposables)
    }

    fun saveBodygramToken(token: String) =
        webBrowserUseCase.saveValue("pref_key_bodygram_estimation_token", token)

    fun getLocalStorageValue(key: String): String? = webBrowserUseCase.getValue(key).ifEmpty { null }

    /** Asks the page's web view to load the URL; a null URL clears the page. */
    fun loadUrl(url: String?) {
        loginUri.set(url)
    }

    fun finishLoading() {
        loading.reset()
    }

    fun removeUriListener(uri: Uri) {
        uriListeners.remove(uri)
    }

    /** Sets the cookie for the host, then reports on setCookieSuccess. */
    fun setCookie(host: String, cookie: String) {
        CookieManager.getInstance().setCookie(host, cookie) { setCookieSuccess.onNext(Unit) }
    }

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
        useCase.observeRefresh(false, false).subscribeBy(onSuccess = { setLoginUri(it.toString()) }, onError = { Logger.logErrorThrowable(it) })
                .addTo(disposables)

        // Every basket Uri gets a QueryMapUriListener, which starts login tracking when that Uri
        // redirects.
        useCase.observeBasket().subscribeBy(onSuccess = { addUriListener(Uri.parse(it), QueryMapUriListener(this@WebViewModel)) }, onError = { Logger.logErrorThrowable(it) })
                .addTo(disposables)
    }

    // Saves the WebView's session cookie and writes the stored session back for the endpoint host.
    fun syncSessionCookie() {
        // If the host has no cookies, getCookie returns null and the whole sync is skipped,
        // including the write-back.
        val cookieStore = CookieManager.getInstance()
        // Pairs split on "; " and then on the first "=" only, so "a=b=c" gives key "a" and value
        // "b=c". A pair with no "=" gets an empty value.
        cookieStore.getCookie(endpoint.getHostUrl())
                ?.split(Regex(";\\s*"))
                ?.map { it.split(Regex("="), 2) }
                ?.associate { Pair(it[0], it.getOrElse(1) { "" }) }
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
