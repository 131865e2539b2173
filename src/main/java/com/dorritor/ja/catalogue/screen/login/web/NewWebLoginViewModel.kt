package com.dorritor.ja.catalogue.screen.login.web

import app.account4.AccountPreferencesDataManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.payment.ErrorReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.gate.RemoteConfigBusinessModel
import app.iq.IqChatRepository
import app.login.LoginContract
import payment.PaymentDataManager
import remoteconfig.RemoteConfigStore
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import app.webview.WebBrowserUseCase
import app.webview.WebViewModel
import android.net.Uri
import app.account2.AccountSettingBusinessModel
import app.log.Logger
import com.jakewharton.rxrelay3.PublishRelay
import endpoint.ApiVersion
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.LinkedHashMap

class NewWebLoginViewModel(
    useCase: LoginContract,
    webBrowserUseCase: WebBrowserUseCase,
    iqUseCase: IqChatRepository,
    paymentCallback: ErrorReporter,
    private val paymentDataManager: PaymentDataManager,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
) : WebViewModel(useCase, webBrowserUseCase, iqUseCase), LifecycleObserver {

    val shareLinkSubject = PublishSubject.create<Unit>()

    /** Whether the in-app review may be offered after a purchase; checkAppReview sets it. */
    var canShowAppReview = false

    private val foregroundDisposables = CompositeDisposable()

    val openLinkSubject = PublishSubject.create<Unit>()

    val addToFavouriteSubject = PublishSubject.create<Unit>()

    val showErrorSubject = PublishSubject.create<Unit>()

    val nextStepSubject = PublishSubject.create<Unit>()

    /** The login use case this screen was built with (the same one WebViewModel holds). */
    val loginUseCase: LoginContract
        get() = useCase

    /** Reads the stored settings title: the browser use case hands it out as the session id. */
    val titleSource: WebBrowserUseCase
        get() = webBrowserUseCase

    /** The login redirect URI sent with the authorization code; null until the callback URL is known. */
    var redirectKey: String? = null

    /** Fires when the web view reaches the registration complete page. */
    val registrationCompletedEvent: PublishSubject<Unit> = PublishSubject.create()

    /** The feedback dialog's three answers (FeedbackDialogFragment shares this view model). */
    val feedbackSatisfiedEvent: PublishRelay<Unit> = PublishRelay.create()
    val feedbackDissatisfiedEvent: PublishRelay<Unit> = PublishRelay.create()
    val feedbackCancelEvent: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Loads the registration page or the authorize page in the web view and registers the
     * listener for the redirect that ends it: registration complete fires
     * registrationCompletedEvent, the login callback hands its query (state, code) to the login
     * use case. The two flags pass through to the authorize URL request. The V2 API gets the
     * callback URL back as the login redirect URI; V1 sends none.
     */
    fun initLoginProcess(
        isRegistration: Boolean,
        fromRegistryUrl: Boolean,
        isFromOrderList: Boolean,
        apiVersion: ApiVersion
    ) {
        // Each page is loaded only once the listener for the redirect that ends it is registered,
        // so a quick redirect is not missed.
        if (isRegistration) {
            loginUseCase.observeLoading()
                .subscribeBy(onSuccess = {
                    addUriListener(Uri.parse(it), object : UriListener {
                        override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
                            registrationCompletedEvent.onNext(Unit)
                        }
                    })
                    loginUseCase.observeUserInfo()
                        .doOnSubscribe { loadingCounter.set(true) }
                        .subscribeBy(onSuccess = { setLoginUri(it) }, onError = {
                            Logger.logger.logVerbose("registry url error: $it")
                            loadingCounter.set(false)
                            showErrorSubject.onNext(Unit)
                        })
                        .addTo(disposables)
                }, onError = { Logger.logger.logVerbose("registry complete url error: $it") })
                .addTo(disposables)
        } else {
            loginUseCase.observeBasket()
                .subscribeBy(onSuccess = { callbackUrl ->
                    redirectKey = if (apiVersion == ApiVersion.V2) callbackUrl else null
                    addUriListener(Uri.parse(callbackUrl), object : UriListener {
                        override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
                            @Suppress("UNCHECKED_CAST")
                            loginUseCase.login(redirectKey, queryMap as LinkedHashMap<String, String>)
                        }
                    })
                    loginUseCase.observeRefresh(fromRegistryUrl, isFromOrderList)
                        .doOnSubscribe { loadingCounter.set(true) }
                        .subscribeBy(onSuccess = { setLoginUri(it) }, onError = {
                            Logger.logger.logVerbose("authorize url error: $it")
                            loadingCounter.set(false)
                            showErrorSubject.onNext(Unit)
                        })
                        .addTo(disposables)
                }, onError = { Logger.logger.logVerbose("login callback url error: $it") })
                .addTo(disposables)
        }
    }

    /** Each completed login fetches the account linkage again; linkage() reports it. */
    fun init() {
        loginUseCase.observeMessages()
            .flatMapCompletable { loginUseCase.saveSession(true, true).onErrorComplete() }
            .subscribeBy(onError = { Logger.logger.logVerbose("linkage after login error: $it") })
            .addTo(disposables)
    }

    /** The member's account linkage, as fetched after login. */
    fun linkage(): Observable<AccountSettingBusinessModel> = loginUseCase.observeAccount()

    /** Asks whether the in-app review may be offered (last review older than ninety days). */
    fun checkAppReview() {
        loginUseCase.observeLoginState()
            .subscribeBy(onSuccess = { canShowAppReview = it }, onError = { canShowAppReview = false })
            .addTo(disposables)
    }

    /**
     * Stop disposes the subscriptions made in startObservingForForeground, and each start
     * subscribes again. The composite is cleared but kept, so it can take more.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearBackgroundDisposables() {
        foregroundDisposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the flag before the shared cleanup runs.
        this.restorePending = false
        clearBackgroundDisposables()
    }

    fun getBasketId(): String {
        // Blocks the calling thread until the basket id is available.
        return accountPreferencesDataManager.getBasketId().blockingGet()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startObservingForForeground() {

        useCase.getCookies()
            .subscribe()
            .addTo(foregroundDisposables)

        useCase.observeErrors()
            .subscribe { syncSessionCookie(); setLoginUri(it) }
            .addTo(foregroundDisposables)

        // This subscription goes into foregroundDisposables, so it is cleared on stop and made again on
        // start.
        useCase.observeProfile()
            .subscribe { syncSessionCookie(); setLoginUri(it) }
            .addTo(foregroundDisposables)
    }
}
