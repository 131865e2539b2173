/*
 * Declares account operations as RxJava streams: web login yields an ACCOUNT, the observe methods
 * stream LINKAGE values or cookie triples, and the remaining calls report only completion or
 * error.
 */
package account

import com.quamenix.data.uqpay.entity.PayInformation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface AccountDataManager<ACCOUNT : Any, LINKAGE : Any> {
    fun loginWeb(
        code: String,
        codeVerifier: String,
        state: String?,
        nonce: String?,
        refreshOnError: Boolean,
        isLinkedCheck: Boolean,
        loginRedirectUri: String?
    ): Single<ACCOUNT>

    fun observeLinkage(): Observable<LINKAGE>

    fun observeLinkageWithPayInfo(): Observable<LINKAGE>

    fun observeCookies(): Observable<Triple<String, List<String>, String>>

    /**
     * Returns no linkage value, only completion or an error.
     */
    fun fetchLinkageOnline(refreshOnError: Boolean, wasLinked: Boolean): Completable

    fun logout(refreshOnError: Boolean, isUQPayEnabled: Boolean): Completable

    fun createWebViewSession(
        redirectUrl: String,
        basketId: String,
        refreshOnError: Boolean,
        linkageBoolean: Boolean,
        payInformation: PayInformation?
    ): Completable

    fun fetchLinkage(refreshOnError: Boolean): Completable

    /**
     * A Single emits exactly one id or fails.
     */
    fun getEcMemberId(): Single<String>

    fun emitLinkage(linkage: Map<String, Any>)
}
