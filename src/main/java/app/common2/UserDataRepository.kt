/*
 * Gathers account, payment, settings, remote config, favorites, search history and order status
 * behind one LinkageComponent implementation, handing each call to an injected preference object,
 * store or data manager. Most reactive methods take a stream from a delegate and move it onto the
 * subscribeOn and observeOn schedulers given to BasePresenter, while plain getters and setters
 * read or write preferences synchronously. Payment work flows through PaymentDataManager relays
 * and subjects, so values pushed by one method, such as close signals, card limits or pay data,
 * reach whoever subscribed to those subjects. The fetch, current-value and change-stream paths for
 * remote config all convert through one shared extension.
 */
package app.common2

import account.AccountDataManager
import app.account2.AccountSettingBusinessModel
import analytics.AnalyticsTracker
import android.content.SharedPreferences
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.google.gson.Gson
import com.dorritor.ja.catalogue.ext.extractCustomerId
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.toData
import app.callback.BackgroundTask
import app.common.ContextHolder
import app.common.CountryCode
import app.common.NetworkMonitor
import app.gate.RemoteConfigBusinessModel
import app.flutter.container.BankPayWebPageDelegate
import app.flutter.container.CreditWebPageDelegate
import app.cookie.WebCookieSync
import account.devices.DevicesDataManager
import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import favorites.ProductIds
import app.floormap.FloormapEnabledStores
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import app.member.MemberBusinessModel
import message.MessageBusinessModel
import app.message.MessageRepository
import order.OrderStatusRepository
import app.payment.CyvotecRequestTask
import payment.PaymentDataManager
import payment.PaymentDataStore
import payment.PaymentLocalStorage
import app.payment2.ProvisionState
import app.account4.AbTestPreferences
import app.account4.AccountPreferences
import app.account4.AccountPreferencesDataManager
import app.account4.NotificationPreferences
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import app.product.BannerEnabledStores
import remoteconfig.RemoteConfigStore
import app.search.history.SearchHistory2
import app.search.history.SearchHistoryBusinessModel
import app.searchhistory.QueryHistoryDataManager
import core.Signal
import timber.log.Timber

/**
 * The first three constructor parameters are not fields here and go only to BasePresenter; every
 * other dependency is kept as a property.
 */
class UserDataRepository(
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler,
        networkStateObserver: NetworkMonitor,
        private val accountPreferences: AccountPreferences,
        private val sharedPreferences: SharedPreferences,
        private val notificationPreferences: NotificationPreferences,
        private val commonPreferences: SettingsStore,
        private val abTestPreferences: AbTestPreferences,
        private val commonPreferencesDataManager: RxSettingsStore,
        private val accountPreferencesDataManager: AccountPreferencesDataManager,
        private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
        private val cookieDataManager: WebCookieSync,
        private val devicesDataManager: DevicesDataManager,
        private val messageDataManager: MessageRepository<MessageBusinessModel>,
        internal val appsFlyerManager: AnalyticsTracker,
        private val favoriteDataManagerLazy: dagger.Lazy<FavoriteDataManager<Any, FavoriteAllBusinessModel>>,
        private val queryHistoryDataManagerLazy: dagger.Lazy<QueryHistoryDataManager<SearchHistoryBusinessModel>>,
        private val orderStatusDataManagerLazy: dagger.Lazy<OrderStatusRepository<OrderStatusBusinessModel, OrderDetailBusinessModel>>,
        private val accountDataManager: AccountDataManager<MemberBusinessModel, AccountSettingBusinessModel>,
        private val regionPreferences: RegionPreferences,
        private val paymentLocal: PaymentLocalStorage,
        private val cyvotecPittHelper: ContextHolder,
        private val docomoDataManager: PaymentDataStore,
        private val paymentDataManager: PaymentDataManager
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), LinkageComponent {

    // The stores over the local database are built when first used.
    private val favoriteDataManager get() = favoriteDataManagerLazy.get()
    // Each access calls dagger.Lazy.get, which returns the same instance after the first creation,
    // so repeated use of these getters does not rebuild the store.
    private val queryHistoryDataManager get() = queryHistoryDataManagerLazy.get()
    private val orderStatusDataManager get() = orderStatusDataManagerLazy.get()


    // A missing token gives an empty string rather than null, so callers test for emptiness;
    // sessionId below follows the same rule.
    override val accessToken: String
        get() = accountPreferences.getAccessToken() ?: ""

    override val isLoggedIn: Boolean
        get() = accountPreferences.isLoggedIn()

    override val sessionId: String
        get() = accountPreferences.getSessionId() ?: ""

    override val guestId: String
        get() = accountPreferences.getGuestSub()

    // Prefers the customer id extracted from the access token; when no token is stored, or
    // extraction yields null, the guest sub is returned instead.
    override val customerId: String
        get() = accountPreferences.getAccessToken()?.extractCustomerId()
                ?: accountPreferences.getGuestSub()

    // The FCM token the device fetched, as the token check stores it (saveFavorite/getHost).
    override val fcmToken: String
        get() = commonPreferences.getHost()

    override val isRegistrationComplete: Boolean
        get() = commonPreferencesDataManager.isRegistered()

    override val latestMessageId: String
        get() = commonPreferences.lastMessageId

    override val isNotificationEnabled: Boolean
        get() = notificationPreferences.isNotificationEnabled()

    // Exposes the payment store's accountSubject unchanged apart from moving subscription and
    // delivery onto the two schedulers; what it emits and when is decided by PaymentDataStore.
    override fun fetchDpaySpec(): Observable<*> {
        return docomoDataManager.accountSubject
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    // Same scheduling wrapper as fetchDpaySpec, over openIdSubject instead.
    override fun initializeDpay(): Observable<*> {
        return docomoDataManager.openIdSubject
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    // Builds and runs a new BackgroundTask, first argument 8, on each subscription; the !! turns a
    // null result into a NullPointerException that subscribers receive through onError.
    override fun initializePayment(mode: String): Single<*> {
        return Single.fromCallable { BackgroundTask(8, mode, cyvotecPittHelper).call()!! }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    // Same pattern as initializePayment, with first argument 6 and the card info plus its web page
    // delegate.
    override fun registerCreditCard(info: PayCreditCardRegistrationInfo, delegate: CreditWebPageDelegate): Single<*> {
        return Single.fromCallable { BackgroundTask(6, info, delegate).call()!! }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    // Same pattern, with first argument 5 and the bank info plus its delegate.
    override fun registerBankAccount(info: PayBankRegistrationInfo, delegate: BankPayWebPageDelegate): Single<*> {
        return Single.fromCallable { BackgroundTask(5, info, delegate).call()!! }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun registerCyvotecCustomer(customerAccessToken: String): Single<*> {
        // The request task is created when this method is called and passed directly as the
        // Callable, so that one instance runs again on each subscription; an exception or null
        // result reaches subscribers through onError.
        return Single.fromCallable(CyvotecRequestTask(customerAccessToken, CyvotecRequestTask.OP_JAID))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun fetchCyvotecBank(bankCode: String): Single<*> {
        // Same pattern as the method above, with OP_BANK and the bank code.
        return Single.fromCallable(CyvotecRequestTask(bankCode, CyvotecRequestTask.OP_BANK))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun queryAccountStatus(accountId: String?, accountMethod: String): Single<*> {
        // Same BackgroundTask pattern, with first argument 7; a null accountId is passed through
        // unchanged.
        return Single.fromCallable { BackgroundTask(7, accountMethod, accountId).call()!! }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun requestOtp(paymentMethodId: String): Single<*> {
        // Same request task pattern, with OP_TOKEN and the payment method id.
        return Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_TOKEN))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun deletePaymentMethod(paymentMethodId: String): Single<*> {
        // Same request task pattern, with OP_DELETE and the payment method id.
        return Single.fromCallable(CyvotecRequestTask(paymentMethodId, CyvotecRequestTask.OP_DELETE))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun setVideoSetting(status: String) {
        // status must be a decimal integer string: "1" becomes VideoSetting.fromId(1), but "on"
        // makes toInt throw NumberFormatException before anything is written.
        commonPreferences.videoSetting = VideoSetting.fromId(status.toInt())
    }

    override fun setIqChatSetting(status: String) {
        // Same integer parsing rule as setVideoSetting, applied to the chat setting.
        commonPreferences.iqChatSetting = IqChatSetting.fromId(status.toInt())
    }

    override fun observeVideoSetting(): Observable<VideoSetting> {
        return commonPreferencesDataManager.getVideoSetting()
    }

    override fun observeIqChatSetting(): Observable<IqChatSetting> {
        return commonPreferencesDataManager.getIqChatSetting()
    }

    override fun setTerminalAuthEnabled(isEnabled: Boolean) {
        paymentDataManager.setTerminalAuthEnabled(isEnabled)
    }

    override fun observeTerminalAuthEnabled(): Observable<Boolean> {
        // fromCallable reads the flag once per subscription, emits that single value and
        // completes; with no scheduler applied, the read runs on the subscribing thread.
        return Observable.fromCallable { paymentDataManager.isTerminalAuthEnabled() }
    }

    override fun observeMessages(): Single<List<String>> {
        // concat subscribes to getReadMessageIds first and readLocalMessageIds second, and
        // distinct keeps each id's first occurrence, so [a, b] then [b, c] gives [a, b, c]; an
        // error from either source fails the whole Single.
        return Single.concat(
                messageDataManager.getReadMessageIds(),
                messageDataManager.readLocalMessageIds()
        )
                .flatMapIterable { it }
                .distinct()
                .toList()
    }

    override fun fetchDeviceSignal(): Single<Signal> {
        // Throws away the member id and emits the Signal object, so callers only learn that the
        // lookup with true succeeded; failures still propagate as errors.
        return devicesDataManager.getMemberId(true)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .map { Signal }
    }

    override fun refreshAccount(): Completable {
        // No scheduler operators are added, so the work runs wherever the caller subscribes.
        return accountDataManager.fetchLinkageOnline(true, true)
    }

    override fun saveCookie(url: String, value: String): Completable {
        return cookieDataManager.setCookie(url, value)
    }

    override fun resetDocomoDpay() {
        // Returns at once; any reset work is done by whatever observes resetRelay.
        docomoDataManager.resetRelay.onNext(Signal)
    }

    override fun getMigrationPayData(): Map<String, Any>?  {
        // Reads the payment state from local storage into one flat map; any exception during the
        // reads is logged, and the whole result becomes null rather than a partial map.
        try {
            // Pay Device Id
            val payDeviceId = paymentLocal.sharedPreferences
                    .getString("uuid", "") ?: ""

            // Registered FCM Token
            val commonPreferencesFcmToken = commonPreferences.fcmToken

            // Has enabled pay
            val hasEnabledPay = paymentLocal.payStatus == ProvisionState.ENABLE.text

            // Is local auth enabled
            val isLocalAuthEnable = paymentLocal.sharedPreferences.getBoolean(
                    "terminal_auth_enabled", false
            )

            // SMS Auth History
            val smsAuthSendHistory = arrayListOf<String>()
            // Defaults to 3 when the key is missing; this value is the lower bound of the history
            // loop below.
            val remainingRegistrationCount = paymentLocal.sharedPreferences.getInt(
                    "registration_remaining_count",
                    3
            )
            val smsAuthenticationBlockDate = paymentLocal.sharedPreferences.getLong(
                    "sms_authentication_block_date", 0
            )
            // History entries are added only when a block date is stored; the loop adds 5 minus
            // the remaining count, so a remaining count of 3 gives two identical timestamps, and 5
            // or more adds none.
            if (smsAuthenticationBlockDate > 0) {
                for (i in remainingRegistrationCount until 5) {
                    // Each entry is one hour before the block date
                    smsAuthSendHistory.add(
                            (smsAuthenticationBlockDate - 3600_000).toString()
                    )
                }
            }

            // If reading defaultCard throws, the catch below returns null for the whole map.
            val defaultPaymentMethodId = paymentLocal.defaultCard.paymentMethodId

            // Is pay suspended
            val isPaySuspended = paymentLocal.payStatus == ProvisionState.DISABLE.text

            // Ec card migration tip tooltip close date
            val ecCardMigrationTipCloseDate = commonPreferences.migrationTooltipClosed.toString()

            // paymentMethodIdsToDelete is always empty, and hasEnabledPay and isPaySuspended both
            // compare payStatus with ProvisionState text, so a status matching neither makes both
            // false.
            return mapOf(
                    "payDeviceId" to payDeviceId,
                    "payRegisteredFcmToken" to commonPreferencesFcmToken,
                    "hasEnabledPay" to hasEnabledPay,
                    "isPayLocalAuthEnabled" to isLocalAuthEnable,
                    "paySmsAuthSendHistory" to smsAuthSendHistory,
                    "defaultPaymentMethodId" to defaultPaymentMethodId,
                    "isPaySuspended" to isPaySuspended,
                    "ecCardMigrationTipCloseDate" to ecCardMigrationTipCloseDate,
                    "paymentMethodIdsToDelete" to emptyList<String>()
            )
        } catch (exception: Exception) {
            Timber.e("getMigrationPayData exception, error message = ${exception.message}")
            return null
        }
    }

    override fun savePayData(data: Map<*, *>) {
        // Because of type erasure the cast does not check the entries, so non-String keys are not
        // rejected here; the map is pushed to payDataSubject for its subscribers.
        paymentDataManager.payDataSubject.onNext(data as Map<String, Any?>)
    }

    override fun saveSessionId(sessionId: String) {
        accountPreferences.saveSessionId(sessionId)
    }

    override fun getAccountId(): Single<String> {
        return accountDataManager.getEcMemberId()
    }

    override fun observeAccountStatus(): Single<String> {
        // subscribeOn affects the source wherever it sits in the chain, so placing it after
        // observeOn still runs the read on subscribeOnScheduler.
        return accountPreferencesDataManager.getAccountStatus()
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
    }

    override fun observeAccountState(): Observable<Boolean> {
        // Unlike its neighbours, this stream gets no scheduler operators.
        return accountPreferencesDataManager.observeLoggedIn()
    }

    override fun observeAccountLinked(): Single<Boolean> {
        return accountPreferencesDataManager.hasLinkage()
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
    }

    override fun updateCardLimit(cardLimit: Int) {
        // The new limit reaches only subscribers of cardLimitRelay; nothing is stored here.
        paymentDataManager.cardLimitRelay.onNext(cardLimit)
    }

    override fun updateBasketETag(basketId: String, basketETag: String): Completable {
        // andThen starts the ETag save only after the basket id save completes, so a failed id
        // save leaves the ETag unwritten and fails the returned Completable.
        return accountPreferencesDataManager.run {
            saveBasketId(basketId).andThen(saveBasketETag(basketETag))
        }
    }

    override fun setNotificationEnabled(isEnable: Boolean) {
        notificationPreferences.setNotificationEnabled(isEnable)
    }

    override fun getNotificationTimestamp(): Long {
        return notificationPreferences.getNotificationTimestamp()
    }

    override fun resetNotificationTimestamp(timestamp: Long) {
        notificationPreferences.resetNotificationTimestamp()
    }

    override fun refreshUserSettings() {
        // The method returns Unit, so the stream from updateSettings(0) goes to executeCall and
        // its outcome never reaches the caller.
        commonPreferencesDataManager.updateSettings(0).executeCall()
    }

    override fun markMessageRead(messageId: String) {
        // Same hand-off to executeCall, for marking one message read in the settings store.
        commonPreferencesDataManager.markMessageRead(messageId).executeCall()
    }

    override fun saveMessages(ids: List<String>) {
        // Each id becomes a markMessageAsRead Completable and they are merged, so the writes may
        // overlap; an empty list completes at once, and one failing id fails the merged
        // Completable.
        Observable.fromIterable(ids)
                .flatMapCompletable { id -> messageDataManager.markMessageAsRead(id) }
                .executeCall()
    }

    override fun fetchRemoteConfig(): Single<FlutterRemoteConfigBusinessModel> {
        // The fallback sits before map, so the default model is converted just like a fetched one;
        // an error thrown during the conversion itself is not replaced.
        return remoteConfigDataManager.fetchRemote()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                // Fall back to the default config when fetching fails
                .onErrorReturnItem(RemoteConfigBusinessModel())
                .map {
                    it.toFlutterRemoteConfig()
                }
    }

    override fun getFlutterRemoteConfig(): FlutterRemoteConfigBusinessModel? {
        // Null when the store holds no current value; otherwise the cached model is converted
        // synchronously on the calling thread.
        return remoteConfigDataManager.value?.toFlutterRemoteConfig()
    }

    override fun remoteConfigChanges(): Observable<FlutterRemoteConfigBusinessModel> {
        // Every update is converted; with no schedulers applied, conversion runs on whichever
        // thread the store emits on.
        return remoteConfigDataManager.updates
                .map {
                    it.toFlutterRemoteConfig()
                }
    }

    // Copies the remote config fields one to one, apart from the two store lists parsed from JSON
    // strings and the chat flag override; a new Gson is created on each call.
    internal fun RemoteConfigBusinessModel.toFlutterRemoteConfig(): FlutterRemoteConfigBusinessModel {
        // A null or empty floormap string and JSON that fails to parse all give
        // FloormapEnabledStores(null); only the parse failure is logged.
        val floormapStores: FloormapEnabledStores = if (floormap_enabled_stores.isNullOrEmpty()) {
            FloormapEnabledStores(null)
        } else {
            try {
                Gson().fromJson(floormap_enabled_stores, FloormapEnabledStores::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                FloormapEnabledStores(null)
            }
        }
        // Gson.fromJson returns null for a null or empty banner string, and the safe call then
        // falls back to an empty store list.
        return FlutterRemoteConfigBusinessModel(
            isMyStoreAvailable = isMyStoreAvailable,
            isVideoAvailable = isVideoAvailable,
            isPointDetailEnabled = isPointDetailEnabled,
            isPointsExchangeEnabled = isPointsExchangeEnabled,
            enpsBannerDisplayRate = enpsBannerDisplayRate,
            enpsBannerMinPresentationInterval = enpsBannerMinPresentationInterval,
            enpsReturnPurchaseInterval = enpsReturnPurchaseInterval,
            storeInformationPromotionBannerOnBanner = storeInformationPromotionBannerOnBanner,
            storeInformationPromotionBannerEnabledStores = Gson().fromJson(
                storeInformationPromotionBannerEnabledStoreId,
                BannerEnabledStores::class.java
            )?.storeList ?: emptyList(),
            defaultSortKey = defaultSearchType,
            offlineCheckoutTrialMode = offlineCheckoutTrialMode,
            inspirationListEnabledStores = inspirationListEnabledStores,
            isTsmEnabled = isTsmEnabled,
            isTsmEnabledForTsmStaging = isTsmEnabledForTsmStaging,
            floormapEnabled = floormap_enabled,
            floormapEnabledStoreIds = floormapStores.getStoreList(),
            isPaynaviConnectionEnabled = isPaynaviConnectionEnabled,
            hasRqRemindersEnable = hasRqRemindersEnable,
            myDataHealthBeautyDomains = myDataHealthBeautyDomains,
            enpsDisplaySettingReviewReturn = enpsDisplaySettingReviewReturn,
            isInspirationListEnabledAtCarouselFirst = isInspirationListEnabledAtCarouselFirst,
            storeModePocPassthroughShops = storeModePocPassthroughShops,
            storeModePocAllStores = isStoreModePocAllStoresEnabled,
            isL2FilterEnabled = isL2FilterEnabled,
            isMyDataSettingsEnabled = isMyDataSettingsEnabled,
            featureFlags = featureFlags,
            isMyDataHealthBeautyEnabled = isMyDataHealthBeautyEnabled,
            isMyRegionEnabled = isMyRegionEnabled,
            isEnableEnpsReturnPurchase = isEnableEnpsReturnPurchase,
            // The A/B test switch forces this flag on
            isiQChatEnabled = if (abTestPreferences.isTestVariantEnabled()) true else isiQChatEnabled,
            enpsReturnPurchaseDisplayRate = enpsReturnPurchaseDisplayRate,
            hasLoginBenefitEnable = hasLoginBenefitEnable,
            isMyStyleReviewEnabled = isMyStyleReviewEnabled,
            isTailoringEnabled = isTailoringEnabled,
            isTailoringEnabledForTailoringStaging = isTailoringEnabledForTailoringStaging,
            isKakaoChatToBeUsed = isKakaoChatToBeUsed,
            isl1AndCategoryFromFlutter = isL1AndCategoryFromFlutter
        )
    }

    override val isCommonFlagEnabled: Boolean
        get() = commonPreferences.isCommonFlagEnabled()

    override val normalizedOrderStatuses: List<NormalizedOrderStatusData>
        get() {
            // Both a missing cache and a cache with null orders yield null here.
            val dataFromNative = orderStatusDataManager.getOrderStatusCache()?.orders
            // A null result and an empty list both produce an empty list.
            return if (dataFromNative.isNullOrEmpty()) {
                emptyList()
            } else {
                // Each cached order is converted with toData, keeping its position.
                dataFromNative.map { it.toData() }.toList()
            }
        }

    override fun getMemberId(): Observable<String> {
        // Passes false for the lookup, where fetchDeviceSignal passes true.
        return devicesDataManager.getMemberId(false)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .doOnError {
                    // The error is reported, wrapped in Failure, before it is swallowed below.
                    handleFailure(Failure(it))
                }
                // After reporting the error, emit nothing instead of failing
                .onErrorResumeNext {
                    // Single.never neither emits nor completes, so after a failure the returned
                    // Observable stays open until the subscriber disposes it.
                    Single.never()
                }.toObservable()
    }

    override fun saveDormeTorData(dormeTorData: String) {
        paymentDataManager.saveDormeTorData(dormeTorData)
    }

    override fun setClosePaymentListener() {
        // The Signal goes into closePaymentRelay, a PublishSubject as getClosePaymentRelay shows,
        // so only observers already subscribed receive it.
        paymentDataManager.closePaymentRelay.onNext(Signal)
    }

    override fun closePayment(): Observable<*> {
        // This method and the two after it add only scheduling to the manager's payment streams.
        return paymentDataManager.closePayment()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun preparePayment(): Observable<*> {
        return paymentDataManager.preparePayment()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun startPayment(): Observable<*> {
        return paymentDataManager.startPayment()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun getClosePaymentRelay(): PublishSubject<Signal> {
        return paymentDataManager.closePaymentRelay
    }

    override fun getPaymentMethods(): Observable<*> {
        return paymentDataManager.getAccountDataWithDefaultCard(false)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun isPaySuspended(): Observable<*> {
        // Checked again on each subscription, on subscribeOnScheduler, using the same payStatus
        // comparison as isPaySuspended in getMigrationPayData.
        return Observable.fromCallable { paymentLocal.payStatus == ProvisionState.DISABLE.text }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override val preferredGender: String
        get() = sharedPreferences.getString("preferred_gender_key", "") ?: ""

    override fun setPreferredGender(genderKey: String) {
        // apply writes to disk asynchronously, but the getter above sees the new value
        // immediately.
        sharedPreferences.edit().putString("preferred_gender_key", genderKey).apply()
    }

    override fun isFavoriteItem(l2Id: String): Single<Boolean> {
        // firstOrError takes the favorites stream's first emission and then unsubscribes; if the
        // stream completes without emitting, the Single fails with NoSuchElementException.
        return favoriteDataManager.observeFavoriteL2Ids()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .firstOrError()
                .map {
                    // A null l2Ids list counts as not a favorite.
                    it.l2Ids?.contains(l2Id) ?: false
                }
    }

    override fun checkFavoriteItems(l2Ids: List<String>): Single<List<String>> {
        // Filters the given ids in their own order and keeps duplicates: [a, b, a] against
        // favorites {a} returns [a, a].
        return favoriteDataManager.observeFavoriteL2Ids()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .firstOrError()
                .map { favorites ->
                    l2Ids.filter {
                        favorites.l2Ids?.contains(it) ?: false
                    }
                }
    }

    override fun addProductToFavorites(l2Id: String,
                                       productId: String,
                                       productName: String,
                                       isGGOEnabled: Boolean): Completable {

        // Only l2Id and isGGOEnabled reach the store; productName and productId are used only for
        // tracking, which fires only after a successful add. onErrorComplete means callers see
        // completion even when the add fails, and nothing is tracked then.
        return favoriteDataManager
                .addFavoriteProduct(null, null, null, null, l2Id, null, isGGOEnabled)
                .doOnComplete {
                    appsFlyerManager.trackWishList(productName, productId)
                }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .onErrorComplete()
    }

    override fun deleteFavorites(l2Ids: List<String>): Completable {
        // Each id becomes a ProductIds with only its last field set; onErrorComplete swallows
        // errors, so callers cannot tell a failed removal from a successful one.
        return favoriteDataManager
                .removeFavorites(
                        l2Ids.map { ProductIds(null, null, null, null, it) },
                        true,
                        false
                )
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .onErrorComplete()
    }

    override fun saveDesignatedCode(designatedCode: String) {
        // setDefaultCard with true is handed to executeCall, and nothing is returned to the
        // caller.
        paymentDataManager.setDefaultCard(designatedCode, true).executeCall()
    }

    override fun clearQueryHistory(): Completable {
        return queryHistoryDataManager.clearHistory()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun addQueryHistory(history: SearchHistory2): Completable {
        // Missing filter items contribute null for their id, name and type group; the current
        // region from regionPreferences is stored with the entry.
        return queryHistoryDataManager.addHistory(history.searchWord.value, history.categoryLabel, history.queryText,
            history.searchFilterItem?.idFilter,
            history.searchFilterItem?.nameFilter,
            history.sortFilterItem?.idFilter,
            history.sortFilterItem?.nameFilter,
            history.userSizeFilterItem?.idFilter,
            history.userSizeFilterItem?.nameFilter,
            history.searchType,
            history.searchFilterItem?.typeGroupFilter,
            history.sortFilterItem?.typeGroupFilter,
            regionPreferences.get())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun getQueryHistory(): Observable<List<SearchHistoryBusinessModel>> {
        // Each emission from the store is wrapped in a one-element list, so one history item
        // arrives per emission rather than a whole list.
        return queryHistoryDataManager.getHistories(regionPreferences.get()).map { listOf(it) }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun deleteQueryHistory(id: Long): Completable {
        return queryHistoryDataManager.deleteHistory(id)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override fun saveOrderStatusCache(orderStatusCache: OrderStatusCache) {
        // The cache is saved first; the same object is then passed to the registrar together with
        // the context from the holder.
        orderStatusDataManager.saveOrderStatusCache(orderStatusCache)
        // The pickup store of an order to pay for and collect at a store is watched by a geofence
        com.dorritor.ja.catalogue.location.GeofenceRegistrar.registerPickupOrder(cyvotecPittHelper.context, orderStatusCache)
    }

    override val searchParams: Map<String, String>
        get() {
            // The history is joined with commas below: ["a", "b"] becomes "a,b", and an empty
            // history becomes an empty string.
            val historyList = regionPreferences.getHistory()

            // This build is the GU brand: fall back to Japan and Japanese
            val countryCode = regionPreferences.run {
                if ("GU" == "GU")
                    // A country of NOT_SET becomes the JP code; any other country returns its own
                    // code.
                    if (getCountry() != CountryCode.NOT_SET) getCountry().code else CountryCode.JP.code
                else getCountry().code

        }

        val languageCode = if ("GU" == "GU") regionPreferences.language ?: "ja" else regionPreferences.language
        val historyHistoryString = historyList.joinToString(",")
        return mapOf(
                "history" to historyHistoryString,
                "country" to countryCode,
                "language" to languageCode.orEmpty()) }
}
