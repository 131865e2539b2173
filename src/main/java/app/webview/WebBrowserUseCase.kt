/*
 * Declares the web screen's storage: tokens, ids, keyed values and recommended sizes. It offers
 * synchronous getters and Rx streams for the account id and access token.
 */
package app.webview

import app.common2.ViewStateSource

interface WebBrowserUseCase : ViewStateSource {

    fun getAccountToken(): String
    fun getSessionId(): String
    fun clearRecommendedSize()
    /**
     * WebViewModel treats an empty result as no stored value.
     */
    fun getValue(key: String): String

    fun saveValue(key: String, value: String)
    fun saveUserId(id: String)
    fun saveAccessToken(token: String)
    fun saveRecommendedSize(productId: String, size: String)

    /**
     * The product's recommended size from the sizing service, for the saved estimation token.
     */
    fun fetchBodygramEstimation(productId: String): io.reactivex.rxjava3.core.Single<String>

    fun observeAccountId(): io.reactivex.rxjava3.core.Observable<String>
    fun observeAccessToken(): io.reactivex.rxjava3.core.Observable<String>
}
