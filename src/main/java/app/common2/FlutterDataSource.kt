/*
 * Declares what a Flutter container needs from the native side, on top of ViewStateSource. Its
 * methods fall into three groups. Fetch, load and submit calls return types named by one or two
 * letters. Observe calls carry the observed value as their type argument. Plain synchronous
 * getters and setters cover values such as store id, country code, tokens, language and
 * notification flags.
 */
package app.common2

import app.flutter.container.BankPayWebPageDelegate
import app.flutter.container.CreditWebPageDelegate
import app.search.history.SearchHistory2
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.NormalizedOrderStatusData

interface FlutterDataSource : ViewStateSource {
    fun fetchCart(): yo.l_2
    fun fetchProductDetail(productTopicsResult: SearchHistory2): to.h_2
    /**
     * Pickup and shipping request bodies arrive as separate strings, so callers serialise both
     * before the call.
     */
    fun fetchInventory(pickupStocksRequestBody: String, shippingStocksRequestBody: String): mo.b_2
    fun loadStoreCache(): to.h_2
    fun loadBasketCache(): xo.e0
    fun loadOrdersCache(): xo.e0
    fun setCountryCode(countryCode: String)
    fun loadOrdersCacheFlow(): xo.e0
    fun fetchUserInfo(): yo.l_2
    fun getFeatureFlags(): jp.b_2
    fun setStoreId(storeId: String)
    fun loadPreOrderCache(): xo.e0
    fun loadAddressCache(): xo.e0
    fun loadCouponCache(): xo.e0
    fun loadPaymentCache(): xo.e0
    fun fetchRemoteConfig(): uo.n_2
    fun fetchOrderDetail(orderId: Long): to.h_2
    fun getAccessToken(): String
    fun getCustomerNumber(): String
    fun observeSelectedStore(): mo.q_2<String>
    fun shouldShowFloorMapToolTip(): Boolean
    fun getStoreId(): String
    fun observeIsOnline(): mo.q_2<Boolean>
    fun setGender(preferredGender: String)
    fun fetchOrderByNumber(orderNumber: String): yo.l_2
    fun setLastUpdateTime(lastUpdateTime: Long)
    fun observeMessage(): mo.q_2<String>
    /**
     * The address may be null while the payment value is required. The parameter names keep their
     * snake case.
     */
    fun updateProfile(default_address: String?, default_payment: String): yo.n_2
    fun setNotificationEnabled(enable: Boolean)
    /**
     * The result is nullable, so callers must handle a missing map. saveFlutterParams accepts a
     * map of any key and value types, looser than this read type.
     */
    fun getFlutterParams(): Map<String, Any?>?
    fun loadCache(): xo.e0
    fun getCountryCode(): String
    fun observeIqChatSetting(): mo.l_2<IqChatSetting>
    fun setShouldShowFloorMapToolTip(shouldShowToolTip: Boolean)
    fun isMemberRegistered(): Boolean
    fun getRegion(): String
    fun observeOrderHistory(): mo.l_2<String>
    fun getUserId(): String
    fun setVideoPlayBackSetting(value: Int)
    fun isLoggedIn(): Boolean
    fun setCustomerId(customerId: String)
    fun setLanguage(language: String)
    fun getHeaders(): Map<String, String>
    fun removeOrder(orderId: String): yo.n_2
    fun getNormalizedOrders(): List<NormalizedOrderStatusData>
    /**
     * Each registration pairs its info with its own delegate type: credit card with
     * CreditWebPageDelegate, bank with BankPayWebPageDelegate.
     */
    fun registerCreditCard(creditCard: PayCreditCardRegistrationInfo, paymentWebPageDelegate: CreditWebPageDelegate): yo.n_2
    fun setMemberToken(memberToken: String)
    fun observeVideoSetting(): mo.l_2<VideoSetting>
    fun getPreferredGenderKey(): String
    /**
     * The star-projected list accepts ids of any element type, as fetchByIds does.
     */
    fun fetchProductsByIds(productIds: List<*>): yo.l_2
    fun updateBankAccount(bankInfo: PayBankRegistrationInfo, bankPayWebPageDelegate: BankPayWebPageDelegate): yo.n_2
    fun fetchOrderStatus(orderId: String): yo.n_2
    fun getRemoteConfigModel(): FlutterRemoteConfigBusinessModel?
    fun getLastCompletedDate(): Long
    /**
     * clearCache, clearSession and reset are three separate entry points with no arguments or
     * results, and the interface fixes no order between them.
     */
    fun clearCache()
    fun clearSession()
    fun reset()
    fun setDeviceToken(pushToken: String)
    fun observeLoginStatus(): mo.l_2<Boolean>
    fun observeSettings(): xo.c0
    fun observeBasketUpdate(): mo.b_2
    fun observeLoggedIn(): mo.l_2<Boolean>
    fun saveFlutterParams(params: Map<*, *>)
    fun deleteCreditCard(cardId: String): yo.n_2
    fun saveOrderStatusCache(value: OrderStatusCache)
    fun cancelOrder(orderId: String): yo.n_2
    fun setReadMessageIds(messageIds: List<String>)
    /**
     * Has the same signature as deleteCreditCard; the interface itself does not tell them apart.
     */
    fun deleteCreditCardById(cardId: String): yo.n_2
    fun isNotificationEnabled(): Boolean
    fun fetchByIds(ids: List<*>): to.i_2
    fun fetchValue(first: String, second: String): to.a_2
    /**
     * The argument order is first, second, third, then flag. Swapping the three same-typed strings
     * still compiles.
     */
    fun submit(first: String, second: String, third: String, flag: Boolean): to.i_2
}
