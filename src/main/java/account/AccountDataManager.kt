package account

import com.quamenix.data.uqpay.entity.PayInformation
import fetching.Fetcher
import observables.HiddenObservable
import streams.CombinedSingle
import streams.Observable
import streams.PaymentStatus

interface AccountDataManager<ACCOUNT, LINKAGE> {
    fun createAccountLink(
        clientId: String,
        clientSecret: String,
        authCode: String?,
        state: String?,
        forceRefresh: Boolean,
        useCache: Boolean,
        redirectUri: String?
    ): Observable

    fun getAccountState(): HiddenObservable

    fun getAccountEvents(): HiddenObservable

    fun getPaymentOptions(): HiddenObservable

    fun createOrderSession(forceRefresh: Boolean, useCache: Boolean): CombinedSingle

    fun createAuthorization(forceRefresh: Boolean, useCache: Boolean): Fetcher

    fun createPayment(
        orderId: String,
        sessionId: String,
        forceRefresh: Boolean,
        useCache: Boolean,
        payInformation: PayInformation?
    ): Fetcher

    fun createCancellation(forceRefresh: Boolean): Fetcher

    fun getSessionState(): PaymentStatus

    fun putExtras(kwargs: Map<String, Any>)
}
