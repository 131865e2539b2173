/*
 * Declares, as one interface, the native services the Flutter side calls. SingleContainerUseCase
 * extends it, so anything holding the use case can reach every member. SingleContainerUseCaseImpl
 * receives an instance and delegates all of these members to it through Kotlin's by clause,
 * overriding none of them. It also builds its own renamed or combined methods on a few members,
 * such as the remote config, account refresh, cookie, gender, pay data and payment start.
 */
package app.common2

import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import app.flutter.container.BankPayWebPageDelegate
import app.flutter.container.CreditWebPageDelegate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import app.search.history.SearchHistory2
import app.search.history.SearchHistoryBusinessModel
import core.Signal

/**
 * What the Flutter screens ask of the native side: account and session values, payment and Dpay
 * calls, settings, messages, favorites, query history and remote config. UserDataRepository
 * implements it over the native stores.
 */
interface LinkageComponent {
    val accessToken: String

    val isLoggedIn: Boolean

    /**
     * SingleContainerUseCaseImpl.sessionId() returns this value unchanged.
     */
    val sessionId: String

    val guestId: String

    val customerId: String

    /**
     * SingleContainerUseCaseImpl exposes this token as deviceToken, the token the device
     * registered for push.
     */
    val fcmToken: String

    val isRegistrationComplete: Boolean

    val latestMessageId: String

    val isNotificationEnabled: Boolean

    fun fetchDpaySpec(): Observable<*>

    fun initializeDpay(): Observable<*>

    fun initializePayment(mode: String): Single<*>

    fun registerCreditCard(info: PayCreditCardRegistrationInfo, delegate: CreditWebPageDelegate): Single<*>

    fun registerBankAccount(info: PayBankRegistrationInfo, delegate: BankPayWebPageDelegate): Single<*>

    fun registerCyvotecCustomer(customerAccessToken: String): Single<*>

    fun fetchCyvotecBank(bankCode: String): Single<*>

    fun queryAccountStatus(accountId: String?, accountMethod: String): Single<*>

    fun requestOtp(paymentMethodId: String): Single<*>

    fun deletePaymentMethod(paymentMethodId: String): Single<*>

    fun setVideoSetting(status: String)

    fun setIqChatSetting(status: String)

    /**
     * Backs SingleContainerUseCaseImpl.getVideoPlayBackSetting, which passes the stream through
     * without changing it.
     */
    fun observeVideoSetting(): Observable<VideoSetting>

    fun observeIqChatSetting(): Observable<IqChatSetting>

    fun setTerminalAuthEnabled(isEnabled: Boolean)

    fun observeTerminalAuthEnabled(): Observable<Boolean>

    fun observeMessages(): Single<List<String>>

    fun fetchDeviceSignal(): Single<Signal>

    /**
     * SingleContainerUseCaseImpl.refreshAppToken turns this completion into a single Unit value,
     * so a failure here fails that Single in the same way.
     */
    fun refreshAccount(): Completable

    /**
     * SingleContainerUseCaseImpl.setSessionCookie passes a host as url and a "name=value" cookie
     * as value.
     */
    fun saveCookie(url: String, value: String): Completable

    fun resetDocomoDpay()

    fun getMigrationPayData(): Map<String, Any>?

    fun savePayData(data: Map<*, *>)

    fun saveSessionId(sessionId: String)

    fun getAccountId(): Single<String>

    fun observeAccountStatus(): Single<String>

    fun observeAccountState(): Observable<Boolean>

    fun observeAccountLinked(): Single<Boolean>

    fun updateCardLimit(cardLimit: Int)

    fun updateBasketETag(basketId: String, basketETag: String): Completable

    fun setNotificationEnabled(isEnable: Boolean)

    fun getNotificationTimestamp(): Long

    fun resetNotificationTimestamp(timestamp: Long)

    fun refreshUserSettings()

    fun markMessageRead(messageId: String)

    fun saveMessages(ids: List<String>)

    /**
     * Backs SingleContainerUseCaseImpl.loadRemoteConfig. That method fetches whenever it is called
     * and does not check the held config first.
     */
    fun fetchRemoteConfig(): Single<FlutterRemoteConfigBusinessModel>

    /**
     * Null means no config is held yet. SingleContainerUseCaseImpl then answers
     * shouldFetchRemoteConfig with true and starts from a default
     * FlutterRemoteConfigBusinessModel.
     */
    fun getFlutterRemoteConfig(): FlutterRemoteConfigBusinessModel?

    fun remoteConfigChanges(): Observable<FlutterRemoteConfigBusinessModel>

    val isCommonFlagEnabled: Boolean

    val normalizedOrderStatuses: List<NormalizedOrderStatusData>

    fun getMemberId(): Observable<String>

    fun saveDormeTorData(dormeTorData: String)

    fun setClosePaymentListener()

    fun closePayment(): Observable<*>

    fun preparePayment(): Observable<*>

    /**
     * SingleContainerUseCaseImpl.start subscribes to this stream, ignores what it emits and only
     * logs its errors.
     */
    fun startPayment(): Observable<*>

    fun getClosePaymentRelay(): PublishSubject<Signal>

    fun getPaymentMethods(): Observable<*>

    fun isPaySuspended(): Observable<*>

    /**
     * Read and written through SingleContainerUseCaseImpl's getPreferredGenderKey and
     * setPreferredGenderKey.
     */
    val preferredGender: String

    fun setPreferredGender(genderKey: String)

    fun isFavoriteItem(l2Id: String): Single<Boolean>

    fun checkFavoriteItems(l2Ids: List<String>): Single<List<String>>

    fun addProductToFavorites(l2Id: String, productId: String, productName: String, isGGOEnabled: Boolean): Completable

    fun deleteFavorites(l2Ids: List<String>): Completable

    fun saveDesignatedCode(designatedCode: String)

    /**
     * SingleContainerUseCaseImpl.fetchHistory does not go through these members. It writes and
     * reads its own QueryHistoryDataManager, keyed by the current region.
     */
    fun clearQueryHistory(): Completable

    fun addQueryHistory(history: SearchHistory2): Completable

    fun getQueryHistory(): Observable<List<SearchHistoryBusinessModel>>

    fun deleteQueryHistory(id: Long): Completable

    fun saveOrderStatusCache(orderStatusCache: OrderStatusCache)

    val searchParams: Map<String, String>
}
