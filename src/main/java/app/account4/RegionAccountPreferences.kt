/*
 * Implements account preferences over one SharedPreferences, switching behaviour on the
 * multiRegion flag given at construction. With the flag off, member id, device hash, login hash
 * and session id sit under flat keys. With it on, each sits in a JSON object keyed by the region
 * that regionPreferences returns. Every write reads the whole map, sets one entry and writes the
 * JSON back. Other values, such as basket id, login flag, email and linkage, use flat keys in both
 * modes. Writes mix commit, which is synchronous, and apply, which updates memory at once and
 * writes to disk later.
 */
package app.account4

import android.content.SharedPreferences
import app.util.AppUtils

class RegionAccountPreferences(
    defaultPreferences: SharedPreferences,
    private val regionPreferences: RegionPreferences,
    private val multiRegion: Boolean
) : BaseAccountPreferences(defaultPreferences), AccountPreferences {
    /**
     * Same instance the base class was given; kept here because the base class field is private.
     */
    private val preferences: SharedPreferences = defaultPreferences

    override fun getGeneratedUuid(): String? {
        return preferences.getString(KEY_GENERATED_UUID, null)
    }

    override fun saveGeneratedUuid(uuid: String) {
        AppUtils.putStringPref(preferences, KEY_GENERATED_UUID, uuid)
    }

    override fun isLoggedIn(): Boolean {
        return preferences.getBoolean(KEY_LOGGED_IN, false)
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        AppUtils.putBooleanPref(preferences, KEY_LOGGED_IN, loggedIn)
    }

    override fun getBasketId(): String? {
        return preferences.getString(KEY_BASKET_ID, null)
    }

    override fun isStartupConsentCompleted(): Boolean {
        return preferences.getBoolean(KEY_STARTUP_CONSENT, false)
    }

    override fun putStartupConsentCompleted() {
        AppUtils.putBooleanPref(preferences, KEY_STARTUP_CONSENT, true)
    }

    override fun isWithdrawn(): Boolean {
        return preferences.getBoolean(KEY_WITHDRAWN, false)
    }

    override fun putWithdrawal(withdrawn: Boolean) {
        preferences.edit().putBoolean(KEY_WITHDRAWN, withdrawn).commit()
    }

    override fun getHasLinkage(): Boolean {
        return preferences.getBoolean(KEY_MEMBER_LINKED, false)
    }

    override fun putHasLinkage(linked: Boolean) {
        AppUtils.putBooleanPref(preferences, KEY_MEMBER_LINKED, linked)
    }

    /**
     * Single region: written synchronously under the flat key. Multi-region with no region chosen:
     * nothing is written.
     */
    override fun saveDeviceHash(deviceHash: String?) {
        if(!multiRegion){
            preferences.edit().putString(BaseAccountPreferences.KEY_DEVICE_HASH, deviceHash).commit()
            return
        }

        val region = regionPreferences.get() ?: ""
        if (region.isNotEmpty()) {
            // Read-modify-write of the whole map. For example, {"fr":"a"} with region "de" and
            // hash "h" becomes {"fr":"a","de":"h"}.
            val mapOfDeviceHashes = getDeviceHashMap().toMutableMap()
            mapOfDeviceHashes[region] = deviceHash
            preferences.edit().putString(BaseAccountPreferences.KEY_DEVICE_HASH_MULTI_REGION, com.google.gson.Gson().toJson(mapOfDeviceHashes))
                .apply()
        }
    }

    override fun getOneTrustProfileRenamedCountry(): String {
        // Returns "" when unset, since getString returns the non-null default.
        return preferences.getString(
            BaseAccountPreferences.KEY_ONE_TRUST_PROFILE_RENAMED_COUNTRY,
            ""
        )!!
    }

    override fun saveCartProductsCount(count: Int) {
        AppUtils.putIntPref(preferences, BaseAccountPreferences.KEY_CART_PRODUCTS_COUNT, count)
    }

    override fun putBasketETag(eTag: String) {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putString(BaseAccountPreferences.KEY_ETAG_ID, eTag)
        preferencesEditor.apply()
    }

    override fun clearCartProductsCount() {
        // Removing the key makes getCartProductsCount fall back to 0.
        preferences.edit().remove(BaseAccountPreferences.KEY_CART_PRODUCTS_COUNT).apply()
    }

    /**
     * Collects most resets in one editor applied at the end. Writing -1 to the linkage member id
     * makes getAccountResult return null. The flat member id, guest sub and cart keys are
     * untouched.
     */
    override fun clearLoginState(clearBasketId: Boolean, clearSessionId: Boolean) {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putLong(KEY_MEMBER_ID_LINKAGE, -1)
            .putString(KEY_BASKET_ID_LINKAGE, "")
            .putBoolean(KEY_LOGGED_IN, false)
            .putBoolean(BaseAccountPreferences.KEY_IS_LOGGED_IN_NATIVE, false)
        if(clearBasketId){
            preferencesEditor.putString(KEY_BASKET_ID, "")
        }
        preferencesEditor.putBoolean(KEY_MEMBER_LINKED, false)
        preferencesEditor.putString(BaseAccountPreferences.KEY_EMAIL, "")
        // Clears both the flat key and the region map entry. In multi-region mode getSessionId
        // falls back to the flat key when the region entry is null, so clearing only one could
        // return an old id. saveSessionIdForRegion commits before the editor below is applied.
        if(clearSessionId) {
            preferencesEditor.putString(KEY_SESSION_ID, "")
            saveSessionIdForRegion("")
        }
        preferencesEditor.putString(KEY_SUB, "")
        preferencesEditor.apply()
    }

    // Copies member id, account, cart and access token from the given preferences
    override fun copyFrom(otherAccountPreferences: ReadableAccountPreferences) {
        // In multi-region mode this stores the other side's member id under the current region.
        putMemberId(otherAccountPreferences.getMemberId())
        val result = otherAccountPreferences.getAccountResult()
        // Any account result marks the user as logged in, even when its member id is null; a null
        // basket id is stored as "".
        if (result != null) {
            val memberId = result.memberId
            if (memberId != null) {
                preferences.edit().putLong(KEY_MEMBER_ID_LINKAGE, memberId)
                    .putString(KEY_BASKET_ID_LINKAGE, result.basketId).apply()
            }
            setLoggedIn(true)
            putBasketId(result.basketId ?: "")
        }
        val cart = otherAccountPreferences.getCart()
        // getCart only returns a cart when all three parts are stored, so a partial cart is never
        // copied.
        if (cart != null) {
            preferences.edit().putInt(KEY_CART_NO, cart.cartNumber).putInt(KEY_CART_NUM, cart.productsInCart)
                .putString(KEY_CART_TOKEN, cart.cartToken).apply()
        }
        val accessToken = otherAccountPreferences.getAccessToken()
        // A null token leaves any token already stored here unchanged.
        if (accessToken != null) {
            saveAccessToken(accessToken)
        }
    }

    override fun markOneTrustDisabledInInactiveFlow() {
        AppUtils.putBooleanPref(
            preferences,
            BaseAccountPreferences.KEY_IS_ONE_TRUST_DISABLED_IN_FLOW_INACTIVE_USERS,
            true
        )
    }

    override fun markOneTrustProfileNotRenamed() {
        AppUtils.putBooleanPref(
            preferences,
            BaseAccountPreferences.KEY_IS_ONE_TRUST_PROFILE_RENAMED,
            false
        )
    }

    override fun putMemberId(memberId: String) {
        if (!multiRegion) {
            // Returns the Unit from putStringPref to leave early in single-region mode.
            return AppUtils.putStringPref(preferences, BaseAccountPreferences.KEY_MEMBER_ID, memberId)
        }
        // Unlike the hash writers, a null region is not skipped. The id is stored under the ""
        // key, which getMemberId also uses for a null region, so the pair round-trips.
        putMemberIdMultiRegion(memberId, regionPreferences.get())
    }

    override fun saveSessionId(sessionId: String) {
        if (!multiRegion) {
            return AppUtils.putStringPref(preferences, BaseAccountPreferences.KEY_SESSION_ID, sessionId)
        }
        saveSessionIdForRegion(sessionId)
    }

     /**
      * An absent key, or a stored JSON null, gives an empty map; the same holds for the login-hash
      * and session-id maps below.
      */
     private fun getDeviceHashMap(): Map<String, String?> {
            val jsonString: String? = preferences.getString(KEY_DEVICE_HASH_MULTI_REGION, null)
            timber.log.Timber.tag("EU::Account")
            timber.log.Timber.d("getDeviceHashAllRegion " + jsonString)
            return if (jsonString != null) {
                val map = com.google.gson.Gson().fromJson(jsonString, Map::class.java) as Map<String, String?>?
                map ?: emptyMap()
            } else emptyMap()
        }

    private fun getLoginHashMap(): Map<String, String?> {
        val jsonString: String? = preferences.getString(KEY_LOGIN_HASH_MULTI_REGION, null)
        return if (jsonString != null) {
            val map = com.google.gson.Gson().fromJson(jsonString, Map::class.java) as Map<String, String?>?
            map ?: emptyMap()
        } else emptyMap()
    }

   private fun getSessionIdMap(): Map<String, String?> {
        val jsonString: String? = preferences.getString(KEY_SESSION_ID_MULTI_REGION, null)
        return if (jsonString != null) {
            val map = com.google.gson.Gson().fromJson(jsonString, Map::class.java) as Map<String, String?>?
            map ?: emptyMap()
        } else emptyMap()
    }

    override fun isNecessaryRetrieveMemberId(): Boolean {
        // False until retrieveMemberId in the repository sets it.
        return preferences.getBoolean(KEY_NECESSARY_RETRIEVE_MEMBER_ID, false)
    }

    override fun setNecessaryRetrieveMemberId(value: Boolean) {
        preferences.edit().putBoolean(KEY_NECESSARY_RETRIEVE_MEMBER_ID, value).commit()
    }

    override fun getGuestSub(): String {
        // "" when unset; the same holds for getLinkageSub.
        return preferences.getString(KEY_SUB_GUEST, "")!!
    }

    override fun saveGuestSub(guestSub: String) {
        AppUtils.putStringPref(preferences, KEY_SUB_GUEST, guestSub)
    }

    override fun getLinkageSub(): String {
        return preferences.getString(KEY_SUB, "")!!
    }

    override fun putSub(sub: String) {
        AppUtils.putStringPref(preferences, KEY_SUB, sub)
    }

    /**
     * Not part of the interface; only callers holding this concrete type can set the status
     * getRegistrationStatus reads.
     */
    fun saveRegistrationStatus(registrationStatus: String) {
        AppUtils.putStringPref(preferences, KEY_REGISTRATION_STATUS, registrationStatus)
    }

    override fun getRegistrationStatus(): String = preferences.getString(KEY_REGISTRATION_STATUS, "") ?: ""

    override fun putEmail(email: String) {
        AppUtils.putStringPref(preferences, BaseAccountPreferences.KEY_EMAIL, email)
    }

    override fun saveAccessToken(accessToken: String) {
        AppUtils.putStringPref(preferences, BaseAccountPreferences.KEY_ACCESS_TOKEN, accessToken)
    }

    override fun getCartProductsCount(): Int {
        return preferences.getInt(BaseAccountPreferences.KEY_CART_PRODUCTS_COUNT, 0)
    }

    override fun putBasketId(basketId: String) {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putString(KEY_BASKET_ID, basketId)
        preferencesEditor.apply()
    }

    /**
     * Same flow as saveDeviceHash: flat key with commit in single-region mode, nothing written
     * when no region is chosen, otherwise a map update with apply.
     */
    override fun saveLoginHash(loginHash: String?) {
        if(!multiRegion){
            preferences.edit().putString(KEY_LOGIN_HASH, loginHash).commit()
            return
        }

        val region = regionPreferences.get() ?: ""
        if (region.isNotEmpty()) {
            val mapOfLoginHashes = getLoginHashMap().toMutableMap()
            mapOfLoginHashes[region] = loginHash
            preferences.edit().putString(KEY_LOGIN_HASH_MULTI_REGION, com.google.gson.Gson().toJson(mapOfLoginHashes))
                .apply()
        }
    }

    /**
     * Before a region is selected (onboarding) the id is kept under the flat key, which
     * [getSessionId] falls back to; otherwise rewrites the full per-region session map
     * synchronously.
     */
    private fun saveSessionIdForRegion(sessionId: String?) {
        val region = regionPreferences.get() ?: ""
        if (region.isNotEmpty()) {
            val mapOfSessionIds = getSessionIdMap().toMutableMap()
            // The whole map is re-serialized and committed, so the new id is on disk when this
            // returns.
            mapOfSessionIds[region] = sessionId
            preferences.edit().putString(KEY_SESSION_ID_MULTI_REGION, com.google.gson.Gson().toJson(mapOfSessionIds))
                .commit()
        } else {
            preferences.edit().putString(KEY_SESSION_ID, sessionId).commit()
        }
    }

    override fun getMemberId(): String {
        return if (!multiRegion) {
            super.getMemberId()
        } else {
            // Looks up the current region, or "" when none is set. There is no fallback to the
            // flat member id key, so an id saved in single-region mode is not seen here.
            val regionalMemberId = getMemberIdMap()[regionPreferences.get() ?: ""]
            regionalMemberId ?: ""
        }
    }

    override fun getDeviceHash(): String? {
        return if (!multiRegion) {
            preferences.getString(KEY_DEVICE_HASH, null)
        } else {
            // A region with no entry gives null, so isDeviceAndLoginEmpty is true when the current
            // region has neither hash.
            getDeviceHashMap()[regionPreferences.get() ?: ""]
        }
    }

    override fun getLoginHash(): String? {
        return if(!multiRegion) {
            preferences.getString(KEY_LOGIN_HASH, null)
        } else {
            getLoginHashMap()[regionPreferences.get() ?: ""]
        }
    }

    /** The region the user lives in: the country chosen in the region settings. */
    override fun getResidenceRegion(): String? = regionPreferences.get()

    /**
     * True for both null and "".
     */
    override fun isResidenceRegionEmpty(): Boolean = getResidenceRegion().isNullOrEmpty()

    /** Forgets the store chosen as the user's regular (my) store. */
    override fun clearRegularStore() {
        preferences.edit().remove(KEY_REGULAR_STORE).apply()
    }

    /** Forgets the store chosen for the global (all regions) store mode. */
    override fun clearGlobalStore() {
        preferences.edit().remove(KEY_GLOBAL_STORE).apply()
    }

    override fun getSessionId(): String? {
        return if(!multiRegion) {
            preferences.getString(KEY_SESSION_ID, null)
        } else {
            // Falls back to the flat key. That key holds the id saved before any region was
            // chosen, and the id saved in single-region mode.
            getSessionIdMap()[regionPreferences.get() ?: ""] ?: preferences.getString(KEY_SESSION_ID, null)
        }
    }

     /**
      * Commits synchronously, unlike the device-hash and login-hash map writes, which use apply.
      */
     private fun putMemberIdMultiRegion(memberId: String, region: String?) {
            val regionKey = region ?: ""
            val mapOfMemberIds = getMemberIdMap().toMutableMap()
            mapOfMemberIds[regionKey] = memberId
            timber.log.Timber.tag("EU::Account")
            timber.log.Timber.d("putMemberIdMultiRegion " + mapOfMemberIds.toString())
            preferences.edit().putString(KEY_MEMBER_ID_MULTI_REGION, com.google.gson.Gson().toJson(mapOfMemberIds))
                .commit()
        }

    /**
     * Private keys used only by the two store-clearing methods.
     */
    private companion object {
        const val KEY_REGULAR_STORE = "regular_store"
        const val KEY_GLOBAL_STORE = "global_store"
    }
}
