/*
 * Keeps the account's linkage state in step between the server, a local store and in-app
 * observers, and drives login, logout and web-view session creation. Each remote call reads region
 * and locale from remote.apiParameter, calls remote.api, and turns the HTTP outcome into success
 * or an error through the API error helpers or apiErrorHandler. Each call then hands the
 * auth-error wrapper a retry that repeats it with refreshOnError set to false. Results reach
 * callers through three publish subjects and one behavior subject, which the observe methods
 * expose read-only. The local store supplies cached linkage and is updated after a successful
 * fetch.
 */
package account

import android.util.Log
import app.account4.AccountPreferences
import app.account4.RegionPreferences
import app.api.ApiErrorHandler
import app.api.Converter
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorSingle
import app.api.handleAuthErrorCompletable
import app.api.handleAuthErrorSingle
import app.cookie.WebCookieSync
import account.devices.DevicesDataManager
import com.quamenix.data.account.entity.Account
import com.quamenix.data.account.entity.AccountLinkageResult
import com.quamenix.data.account.entity.AuthenticationCode
import com.quamenix.data.account.entity.WebViewSessionItem
import com.quamenix.data.common.entity.SpaErrorResponse
import com.quamenix.data.uqpay.entity.PayInformation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.HttpURLConnection

class AccountLinkageRepository<ACCOUNT : Any, LINKAGE : Any>(
    defaultBrand: String,
    defaultRegion: String,
    val remote: AccountRemoteClient,
    val local: LinkageLocalStore,
    val accountMapper: Converter<ACCOUNT, Account>,
    val accountSettingsMapper: Converter<LINKAGE, Pair<Boolean, AccountLinkageResult?>>,
    val cookieDataManager: WebCookieSync,
    val devicesDataManager: DevicesDataManager,
    val apiErrorHandler: ApiErrorHandler,
    val accountPreferences: AccountPreferences,
    val regionPreferences: RegionPreferences,
) : AccountDataManager<ACCOUNT, LINKAGE> {

    /**
     * Replays the latest linkage to each new subscriber, so observers that subscribe late still
     * see the current state; it is fed by emitLinkage and by a successful logout.
     */
    val linkageSubject: BehaviorSubject<LINKAGE> = BehaviorSubject.create()
    /**
     * Unlike linkageSubject, this emits only to current subscribers; fetchLinkage feeds it with
     * either the fetched linkage or an unlinked value.
     */
    val linkageWithPayInfoSubject: PublishSubject<LINKAGE> = PublishSubject.create()
    val basketIdSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Each item holds the requested redirect URL, the raw Set-Cookie header values and the
     * Location header, all from createWebViewSession.
     */
    val cookiesSubject: PublishSubject<Triple<String, List<String>, String>> = PublishSubject.create()

    /**
     * Builds a linked state from a loosely typed map. Each key is read with a safe cast, so a
     * missing key or a value of another type becomes null. For example, a createTimestamp passed
     * as Int 5 fails the Long cast and is stored as null.
     */
    override fun emitLinkage(linkage: Map<String, Any>) {
        val sub = linkage["sub"] as? String
        val createTimestamp = linkage["createTimestamp"] as? Long
        val updateTimestamp = linkage["updateTimestamp"] as? Long
        val uid = linkage["uid"] as? String
        val memberId = linkage["memberId"] as? String
        val linkageResult = AccountLinkageResult(sub, null, createTimestamp, updateTimestamp, uid, memberId, null, null)
        val isLinked = true
        // isLinked is fixed to true, so this path only ever reports a linked account.
        val value = accountSettingsMapper.convert(isLinked to linkageResult)
        Log.d("flutter WebView", "Emit linkage $value")
        linkageSubject.onNext(value)
        // The returned Completable is not subscribed here
        local.updateLinkage(false, isLinked, linkageResult)
    }

    override fun fetchLinkageOnline(
        refreshOnError: Boolean,
        wasLinked: Boolean,
    ): Completable {
        // Both branches carry the cached linkage result; only the flag differs, and it is taken
        // from local.isLinked.
        val observable: Single<Pair<Boolean, AccountLinkageResult?>> =
            if (local.isLinked) {
                Single.just(true to local.linkageResult)
            } else {
                Single.just(false to local.linkageResult)
            }

        // Calls the server only when the cached flag differs from wasLinked. A cached true with
        // wasLinked false triggers fetchLinkage, while true with true completes at once.
        return observable.flatMapCompletable { (isLinked, _) ->
            if (isLinked == wasLinked) {
                Completable.complete()
            } else {
                fetchLinkage(refreshOnError)
            }
        }
    }

    override fun observeLinkageWithPayInfo(): Observable<LINKAGE> {
        // hide() keeps callers from casting back to the subject and pushing their own values.
        return linkageWithPayInfoSubject.hide()
    }

    override fun logout(refreshOnError: Boolean, isUQPayEnabled: Boolean): Completable {
        val regionCode = remote.apiParameter.getRegionCode()
        val locale = remote.apiParameter.getLocale()
        // Order matters here: the server linkage is deleted first, cookies are cleared only after
        // that succeeds, and the unlinked state is published only when both complete. A failure at
        // either step skips the emission.
        return remote.api.deleteLinkage(
            region = regionCode,
            locale = locale,
            isUQPayEnabled = isUQPayEnabled,
            httpFailure = true,
        ).handleApiErrorCompletable(remote.handler)
            .andThen(cookieDataManager.clearCookies())
            .doOnComplete { linkageSubject.onNext(accountSettingsMapper.convert(false to null)) }
            .handleAuthErrorCompletable(devicesDataManager, refreshOnError) { this@AccountLinkageRepository.logout(false, isUQPayEnabled) }
    }

    /**
     * Maps each HTTP status to a stream outcome. A 200 with a result publishes linked and stores
     * it; a 200 without a result publishes unlinked and clears cookies; a 401 is inspected
     * further; anything else fails.
     */
    override fun fetchLinkage(refreshOnError: Boolean): Completable {
        val region = remote.apiParameter.getRegionCode()
        val locale = remote.apiParameter.getLocale()
        return remote.api.fetchLinkageWithPayInfo(region = region, locale = locale)
            .flatMapCompletable { result ->
                val response = result.response()
                // The status comes from the raw response. When there is no response, code is null
                // and the call falls to the final error branch.
                val code = response?.raw()?.code
                if (code == HttpURLConnection.HTTP_OK) {
                    val data = response?.body()?.result

                    if (data != null) {
                        // linkage exists
                        val payStatus = data.payStatus

                        // Only sub, member id, device id and pay status text come from this
                        // endpoint. The positions that emitLinkage fills with timestamps and uid
                        // stay null here.
                        val linkageResult = AccountLinkageResult(
                            data.sub,
                            null,
                            null,
                            null,
                            null,
                            data.ecMemberId,
                            data.deviceId,
                            payStatus?.text,
                        )
                        linkageWithPayInfoSubject.onNext(accountSettingsMapper.convert(true to linkageResult))
                        // The store update is the branch's last expression, so its Completable is
                        // what flatMapCompletable subscribes to; clearCookies plays the same role
                        // in the unlinked branches.
                        local.updateLinkage(true, true, linkageResult)
                    } else {
                        // linkage not exists
                        linkageWithPayInfoSubject.onNext(accountSettingsMapper.convert(false to null))
                        cookieDataManager.clearCookies()
                    }
                } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 whose error body carries code 200 is treated as "not linked"
                    val errorDetail = if (response != null && !response.isSuccessful) {
                        // Reads the error body as SpaErrorResponse. A missing body or missing
                        // error code yields 0, which leads to the error branch below.
                        apiErrorHandler.gson.fromJson(SpaErrorResponse::class.java, response.errorBody()?.string())?.error?.code ?: 0
                    } else {
                        0
                    }
                    if (errorDetail == 200) {
                        linkageWithPayInfoSubject.onNext(accountSettingsMapper.convert(false to null))
                        cookieDataManager.clearCookies()
                    } else {
                        Completable.error(apiErrorHandler.mapResultError(result))
                    }
                } else {
                    Completable.error(apiErrorHandler.mapResultError(result))
                }
            }.handleAuthErrorCompletable(devicesDataManager, refreshOnError) { this@AccountLinkageRepository.fetchLinkage(false) }
    }

    override fun createWebViewSession(
        redirectUrl: String,
        basketId: String,
        refreshOnError: Boolean,
        linkageBoolean: Boolean,
        payInformation: PayInformation?,
    ): Completable {
        val region = remote.apiParameter.getRegionCode()
        val locale = remote.apiParameter.getLocale()
        // isAuthOptional carries linkageBoolean, and cart merging is requested on every call.
        return remote.api.createWebViewSession(
            region = region,
            locale = locale,
            webViewSessionItem = WebViewSessionItem(
                redirectUrl = redirectUrl,
                basketId = basketId,
                shouldMergeCart = true,
                isAuthOptional = linkageBoolean,
                payInformation = payInformation,
            ),
        ).flatMapCompletable { result ->
            val response = result.response()
            // Only a 302 or 303 without a transport error counts as success. Any other status,
            // including 200, falls through to the error at the end.
            if (result.error() == null && response != null) {
                val details = response.raw()
                val code = details.code
                // A redirect carries the session cookies and the target location
                if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER) {
                    val header = details.headers.toMultimap()

                    val location = header["Location"]?.firstOrNull().orEmpty()

                    val cookies = header["Set-Cookie"].orEmpty()

                    // Compares only the name=value part before the first semicolon. For example,
                    // "mergeNotifyFlag=merged; Path=/" matches, while "mergeNotifyFlag=other" does
                    // not.
                    val isMerged = cookies.any { it.split(";").first() == "mergeNotifyFlag=merged" }

                    // Cookies are published before the deferred preference writes run, so
                    // observers receive them even if those writes fail.
                    cookiesSubject.onNext(Triple(redirectUrl, cookies, location))

                    // When the cart was merged, the stored basket id and then the basket ETag are
                    // overwritten with empty strings; otherwise nothing is written.
                    val sendMergedOperationEndEvent = if (isMerged) {
                        Completable.fromAction { accountPreferences.putBasketId("") }
                    } else {
                        Completable.complete()
                    }

                    val sendEtagResetEvent = if (isMerged) {
                        Completable.fromAction { accountPreferences.putBasketETag("") }
                    } else {
                        Completable.complete()
                    }

                    return@flatMapCompletable sendMergedOperationEndEvent.andThen(sendEtagResetEvent)
                }
            }
            Completable.error(apiErrorHandler.mapResultError(result))
        }.handleAuthErrorCompletable(devicesDataManager, refreshOnError) {
            // The retry repeats the call with the same arguments and refreshOnError set to false.
            this@AccountLinkageRepository.createWebViewSession(redirectUrl, basketId, false, linkageBoolean, payInformation)
        }
    }

    override fun getEcMemberId(): Single<String> {
        // The cached linkage is read when this method is called, not on subscription, and the
        // result falls back to an empty string when nothing is stored.
        return Single.just(local.linkageResult?.ecMemberId ?: "")
    }

    override fun loginWeb(
        code: String,
        codeVerifier: String,
        state: String?,
        nonce: String?,
        refreshOnError: Boolean,
        isLinkedCheck: Boolean,
        loginRedirectUri: String?,
    ): Single<ACCOUNT> {
        val region = remote.apiParameter.getRegionCode()
        val locale = remote.apiParameter.getLocale()
        // state is sent as basketId, nonce as deviceId and isLinkedCheck as isUQPayEnabled.
        // accountMapper then converts the server's Account into the caller's type.
        return remote.api.login(
            region = region,
            locale = locale,
            code = AuthenticationCode(
                code = code,
                codeVerifier = codeVerifier,
                basketId = state,
                deviceId = nonce,
                isUQPayEnabled = isLinkedCheck,
                loginRedirectUri = loginRedirectUri,
            ),
            httpFailure = true,
        )
            .handleApiErrorSingle(remote.handler)
            .map { accountMapper.convert(it) }
            .handleAuthErrorSingle(devicesDataManager, refreshOnError) {
                // The retry passes false so that it cannot ask for another retry.
                this@AccountLinkageRepository.loginWeb(code, codeVerifier, state, nonce, false, isLinkedCheck, loginRedirectUri)
            }
    }

    override fun observeLinkage(): Observable<LINKAGE> {
        // Backed by a BehaviorSubject, so a new subscriber first receives the last emitted
        // linkage.
        return linkageSubject.hide()
    }

    override fun observeCookies(): Observable<Triple<String, List<String>, String>> {
        return cookiesSubject.hide()
    }
}
