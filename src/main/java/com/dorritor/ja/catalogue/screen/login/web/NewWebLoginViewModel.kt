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

class NewWebLoginViewModel(
    useCase: LoginContract,
    webBrowserUseCase: WebBrowserUseCase,
    iqUseCase: IqChatRepository,
    paymentCallback: ErrorReporter,
    private val paymentDataManager: PaymentDataManager,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
) : WebViewModel(useCase, webBrowserUseCase, iqUseCase), LifecycleObserver {

    val shareLinkSubject = PublishSubject.create<Unit>()

    private var foregroundActive = false

    private val disposables3 = CompositeDisposable()

    val openLinkSubject = PublishSubject.create<Unit>()

    val addToFavouriteSubject = PublishSubject.create<Unit>()

    val showErrorSubject = PublishSubject.create<Unit>()

    val nextStepSubject = PublishSubject.create<Unit>()

    /**
     * Stop disposes the subscriptions made in startObservingForForeground, and each start
     * subscribes again. The composite is cleared but kept, so it can take more.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearBackgroundDisposables() {
        disposables3.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the flag before the shared cleanup runs.
        pending = false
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
            .addTo(disposables3)

        useCase.observeErrors()
            .subscribe { setLoginUri(it) }
            .addTo(disposables3)

        // This subscription goes into the inherited disposables, not disposables3, so it is not
        // cleared on stop.
        useCase.observeProfile()
            .subscribe { setLoginUri(it) }
            .addTo(disposables)
    }
}
