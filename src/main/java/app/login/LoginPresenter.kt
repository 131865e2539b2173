/*
 * Drives the web login flow: it builds the sign-up, authorize and callback URLs, keeps an OAuth
 * state and nonce between observeRefresh and login, and turns the server redirect into a stored
 * session. openWebView and login both take the first pay data map, waiting at most one second, and
 * zip it with the basket id. The combined data then goes to the account manager or to
 * PayDataLoginFunction. Results reach the view through PublishSubjects exposed as hidden
 * Observables. observeRefresh must run before login, because login compares the returned state
 * with the one observeRefresh stored.
 */
package app.login

import com.quamenix.data.uqpay.entity.PayInformation
import account.AccountDataManager
import account.devices.AccountSessionClearer
import app.account2.AccountSettingBusinessModel
import app.account4.AccountPreferencesDataManager
import app.account4.RxSettingsStore
import app.auth.AuthUrls
import app.dormetor.DefaultHolder
import common.Brand
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.common2.Failure
import app.cookie.WebCookieSync
import app.gate.RemoteConfigBusinessModel
import app.log.Logger
import app.member.MemberBusinessModel
import analytics.AnalyticsTracker
import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager
import remoteconfig.RemoteConfigStore
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty

class LoginPresenter(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    internal val accountDataManager: AccountDataManager<MemberBusinessModel, AccountSettingBusinessModel>,
    internal val accountPreferencesDataManager: AccountPreferencesDataManager,
    val favoriteDataManager: FavoriteDataManager<Any, FavoriteAllBusinessModel>,
    internal val cookieDataManager: WebCookieSync,
    private val loginUrlProvider: AuthUrls,
    internal val appsFlyerManager: AnalyticsTracker,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore,
    internal val paymentDataManager: PaymentDataManager,
    internal val localDataManager: AccountSessionClearer,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val brand: String,
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), LoginContract {

    // Whether the member must still be asked for a phone number for two-step sign-in.
    internal val loginFinishedSubject = PublishSubject.create<Boolean>()
    /**
     * Like the other subjects here, it is a PublishSubject, so it replays nothing and observers
     * that attach after an emission miss it.
     */
    private val accountChangedSubject = PublishSubject.create<Unit>()
    internal val setCookieFinishedSubject = PublishSubject.create<String>()
    internal val loadLocationHeaderUrl = PublishSubject.create<String>()
    /**
     * Read through isLoading, which applies no schedulers, so items arrive on whatever thread
     * emits them.
     */
    internal val loadingSubject = PublishSubject.create<Boolean>()

    /**
     * Set only by observeRefresh and compared in login with the state query parameter; while it is
     * null, login returns without doing anything.
     */
    private var oauthState: String? = null
    /**
     * Replaced together with oauthState; login goes ahead only when it passes the isNotNullOrEmpty
     * check.
     */
    internal var oauthNonce: String? = null

    override fun refresh() {
        commonPreferencesDataManager.setShuffle(false).executeCall()
    }

    override fun saveSession(primary: Boolean, secondary: Boolean): Completable {
        return accountDataManager.fetchLinkageOnline(primary, secondary)
    }

    /**
     * Each cookie emission is mapped by PayDataLoginMapper and merged by flatMapCompletable, so
     * several can run at once and the result completes only after the cookie stream and all inner
     * Completables complete.
     */
    override fun getCookies(): Completable {
        return accountDataManager.observeCookies()
            .flatMapCompletable(PayDataLoginMapper(this)::invoke)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun observeCart(): Observable<Unit> {
        return accountChangedSubject
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * brandBoolean is true only when brand equals Brand.GU.code. Single.just takes a ready value,
     * so the URL is built on the calling thread and subscribeOn does not move that work.
     */
    override fun observeUserInfo(): Single<String> {
        val brandBoolean = brand == Brand.GU.code
        return Single.just(loginUrlProvider.buildRegistryUrl(brandBoolean).toString())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun observeLoading(): Single<String> {
        return Single.just(loginUrlProvider.buildRegistryCompleteUrl().toString())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun observeErrors(): Observable<String> {
        return setCookieFinishedSubject
            .hide()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun isLoading(): Observable<Boolean> = loadingSubject.hide()

    override fun observeProfile(): Observable<String> {
        return loadLocationHeaderUrl
            .hide()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun setLastSyncTime(timestamp: Long) {
        commonPreferencesDataManager.setTimestamp(timestamp).executeCall()
    }

    /**
     * Each item starts a favorite id fetch whose disposable joins disposables. Both of its
     * handlers are empty, so a failed fetch neither reaches this stream nor ends it. doOnNext runs
     * once per subscriber, so two subscribers start two fetches per item.
     */
    override fun observeMessages(): Observable<Boolean> {
        return loginFinishedSubject
            .hide()
            .doOnNext {
                // Refresh the favorite list on each emission
                disposables.add(
                    favoriteDataManager
                        .fetchFavoriteAllIds()
                        .observeOn(observeOnScheduler)
                        .subscribeOn(subscribeOnScheduler)
                        .subscribe(
                            { /* Nothing to do */ },
                            { /* Nothing to do */ }
                        )
                )
            }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * Every call replaces the stored state and nonce, so only the most recent authorize URL can
     * pass the state check in login. When isLoggedIn is true, getBasketId is awaited with
     * blockingGet on the calling thread.
     */
    override fun observeRefresh(
        isLoggedIn: Boolean,
        persistentCookies: Boolean,
    ): Single<String> {
        oauthState = loginUrlProvider.generateNonce(33)
        oauthNonce = loginUrlProvider.generateNonce(32)

        val sessionToken = if (isLoggedIn) accountPreferencesDataManager.getBasketId().blockingGet() else ""

        return Single.just(
            loginUrlProvider.buildAuthorizeUrl(
                oauthState!!,
                oauthNonce!!
            ).toString()
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun observeBasket(): Single<String> {
        return Single.just(loginUrlProvider.buildLoginCallbackUrl().toString())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * The pay data falls back to an empty map on a one-second timeout or any error. It is zipped
     * with the basket id before accountDataManager creates a web view session for url.
     */
    override fun openWebView(
        url: String,
        isLegacyTokenOptedOut: Boolean,
    ) {
        (
            Singles.zip(
                paymentDataManager.payDataSubject
                    .first(emptyMap<String, Any?>())
                    .timeout(1L, TimeUnit.SECONDS)
                    .onErrorReturn { emptyMap() },
                accountPreferencesDataManager.getBasketId()
            )
                .flatMapCompletable {
                    val payData = it.first
                    val basketId = it.second
                    Logger.logger.logVerbose("openWebView with basketId = $basketId, pay data = $payData")

                    // A missing or non-Boolean flag counts as false.
                    val isUQPayEnabled = payData["isUQPayEnabled"] as? Boolean ?: false
                    Logger.logger.logVerbose("openWebView isUQPayEnabled = $isUQPayEnabled")

                    // Built only from a non-empty map with the flag on; each field after
                    // uqPayUserType turns an empty string into null, so deviceId "" becomes null
                    // while "abc" is kept.
                    val payInformation =
                        if (payData.isNotEmpty() && isUQPayEnabled)
                            PayInformation(
                                payData["uqPayUserType"] as String,
                                (payData["deviceId"] as String).ifEmpty { null },
                                (payData["defaultPaymentMethodCode"] as String).ifEmpty { null },
                                (payData["defaultPaymentMethod"] as String).ifEmpty { null },
                                (payData["paymentMethodId"] as String).ifEmpty { null },
                            )
                        else null

                    accountDataManager.createWebViewSession(url, basketId, true, isLegacyTokenOptedOut, payInformation)
                        .doOnError {
                        // Errors are also pushed into loginFinishedSubject, which terminates that
                        // subject, so observeMessages emits nothing further afterwards.
                        loginFinishedSubject.onError(it)
                    }
                }
        ).executeCall()
        // Emitted outside the chain, once executeCall returns, so it does not wait for the session
        // result.
        paymentDataManager.paymentCompletedSubject.onNext(DefaultHolder)
    }

    override fun observeAccount(): Observable<AccountSettingBusinessModel> {
        return accountDataManager.observeLinkage()
    }

    /**
     * Example: storeReviewEnableAppVersion 150 reads the last sync and maps it through
     * LastCompletedDateCheck, while 199 or more yields false without reading preferences.
     */
    override fun observeLoginState(): Single<Boolean> {
        return remoteConfigDataManager.fetchRemote()
            .flatMap {
                // Only check the last sync when storeReviewEnableAppVersion is below 199
                if (199 > it.storeReviewEnableAppVersion) {
                    commonPreferencesDataManager.getLastSync()
                        .map(LastCompletedDateCheck::invoke)
                } else {
                    Single.just(false)
                }
            }
    }

    override fun clearSession() {
        localDataManager.clearSession()
    }

    /**
     * sub falls back to an empty string when it is missing or not a String. Preferences are
     * cleared first so the later saves are not wiped. trackLogin runs only after all three steps
     * complete, so any failure skips it.
     */
    override fun submitPayData(linkage: Map<String, Any?>): Completable {
        val memberId: String = linkage["memberId"] as? String ?: ""
        val sub: String = linkage["sub"] as? String ?: ""
        return accountPreferencesDataManager.clearPreferences()
            .andThen(accountPreferencesDataManager.saveHasLinkage(true))
            .andThen(accountPreferencesDataManager.saveSub(sub))
            .doOnComplete {
                appsFlyerManager.trackLogin()
            }
    }

    override fun login(
        eventName: String?,
        queryMap: LinkedHashMap<String, String>,
    ) {
        // With no stored state, which happens until observeRefresh has run, the method returns
        // silently and reports no failure.
        val state = oauthState ?: return
        // Validate the state returned from the server
        if (state == queryMap["state"] && oauthNonce.isNotNullOrEmpty) {
            // A missing code is only logged; no failure is reported and nothing is sent on
            // paymentCompletedSubject.
            val code: String? = queryMap["code"]

            if (code != null) {
                // Uses the same one-second pay data fallback as openWebView. PayDataLoginFunction
                // receives the code with eventName as origin, LoginResultHandler turns its result
                // into a Completable, and ErrorLogger is called on any error.
                Logger.logger.logVerbose("Login successful with code value = $code")
                (
                    Singles.zip(
                        paymentDataManager.payDataSubject
                            .first(emptyMap<String, Any?>())
                            .timeout(1L, TimeUnit.SECONDS)
                            .onErrorReturn { emptyMap() },
                        accountPreferencesDataManager.getBasketId()
                    )
                        .flatMap(
                            PayDataLoginFunction(
                                this,
                                code,
                                origin = eventName
                            )::invoke
                        )
                        .flatMapCompletable(LoginResultHandler(this)::invoke)
                        .doOnError(ErrorLogger)
                ).executeCall()

                paymentDataManager.paymentCompletedSubject.onNext(DefaultHolder)
            } else {
                Logger.logger.logVerbose("code null")
            }
        } else {
            // Example: a saved state "a1" against a query state "b2" ends here, and so does an
            // empty nonce; the message names both states either way.
            handleFailure(Failure(IllegalStateException("Saved state $oauthState did not match state returned from server ${queryMap["state"]}")))
        }
    }
}
