/*
 * Adds the writers and further account values to ReadableAccountPreferences, which supplies the
 * device and login hash getters. Many values pair a getter with a save, put or set writer, and the
 * clear methods reset several values in one call.
 */
package app.account4

/**
 * The signed-in account's stored state: login, member, basket and consent values.
 */
interface AccountPreferences : ReadableAccountPreferences {
    fun getGeneratedUuid(): String?
    fun saveGeneratedUuid(uuid: String)
    fun isLoggedIn(): Boolean
    fun setLoggedIn(loggedIn: Boolean)
    /**
     * hasCorruptedData calls this and getSessionId, and treats a ClassCastException or
     * JsonParseException from them as stored data that can't be read back.
     */
    fun getBasketId(): String?
    fun isStartupConsentCompleted(): Boolean
    fun putStartupConsentCompleted()
    fun isWithdrawn(): Boolean
    fun putWithdrawal(withdrawn: Boolean)
    fun getHasLinkage(): Boolean
    fun putHasLinkage(linked: Boolean)
    fun saveDeviceHash(deviceHash: String?)
    fun getOneTrustProfileRenamedCountry(): String
    fun saveCartProductsCount(count: Int)
    fun putBasketETag(eTag: String)
    fun clearCartProductsCount()
    /**
     * The two flags choose whether the basket id and the session id are cleared too;
     * AccountPreferencesDataManager.logOut takes the same pair.
     */
    fun clearLoginState(clearBasketId: Boolean, clearSessionId: Boolean)
    fun copyFrom(otherAccountPreferences: ReadableAccountPreferences)
    fun markOneTrustDisabledInInactiveFlow()
    fun markOneTrustProfileNotRenamed()
    fun putMemberId(memberId: String)
    fun saveSessionId(sessionId: String)
    fun isNecessaryRetrieveMemberId(): Boolean
    fun setNecessaryRetrieveMemberId(value: Boolean)
    fun getGuestSub(): String
    fun saveGuestSub(guestSub: String)
    fun getLinkageSub(): String
    fun putSub(sub: String)
    fun putEmail(email: String)
    fun saveAccessToken(accessToken: String)
    fun getCartProductsCount(): Int
    fun putBasketId(basketId: String)
    fun saveLoginHash(loginHash: String?)
    fun getSessionId(): String?
    fun getResidenceRegion(): String?
    fun isResidenceRegionEmpty(): Boolean
    fun clearRegularStore()
    fun clearGlobalStore()
    fun getRegistrationStatus(): String
}
