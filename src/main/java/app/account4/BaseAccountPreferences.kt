/*
 * Holds the shared preference keys and the reads that do not depend on region, on top of one
 * SharedPreferences. Subclasses implement getDeviceHash and getLoginHash, which
 * isDeviceAndLoginEmpty combines. A subclass can also override getMemberId to pick a per-region
 * value, falling back to the flat read here. Stored sentinels stand for "absent": -1 for cart
 * numbers and the linkage member id, and null for strings. Each reader turns these into a null
 * result or "".
 */
package app.account4

import android.content.SharedPreferences
import com.quamenix.data.account.entity.AccountResult
import com.quamenix.data.preferences.entity.Cart

abstract class BaseAccountPreferences(
    defaultPreferences: SharedPreferences
): ReadableAccountPreferences {
    /**
     * Private, so subclasses keep their own reference to the same instance.
     */
    private val preferences: SharedPreferences = defaultPreferences

    /**
     * Keys ending in _MULTI_REGION hold a JSON object whose keys are regions and whose values are
     * the per-region strings.
     */
    companion object {
        internal const val KEY_MEMBER_ID = "member_id"
        internal const val KEY_MEMBER_ID_MULTI_REGION = "member_id_multi_region"
        internal const val KEY_DEVICE_HASH = "uqapp_device_hash"
        internal const val KEY_DEVICE_HASH_MULTI_REGION = "uqapp_device_hash_multi_region"
        internal const val KEY_LOGIN_HASH = "uqapp_login_hash"
        internal const val KEY_LOGIN_HASH_MULTI_REGION = "uqapp_login_hash_multi_region"
        internal const val KEY_IS_LOGGED_IN_NATIVE = "key_is_logged_in_native"
        internal const val KEY_ONE_TRUST_PROFILE_RENAMED_COUNTRY = "one_trust_profile_renamed_country"
        internal const val KEY_IS_ONE_TRUST_PROFILE_RENAMED = "is_one_trust_profile_renamed"
        internal const val KEY_IS_ONE_TRUST_DISABLED_IN_FLOW_INACTIVE_USERS = "is_one_trust_disabled_in_inactive_user_flow"
        internal const val KEY_NECESSARY_RETRIEVE_MEMBER_ID = "necessary_retrieve_member_id"
        internal const val KEY_LOGGED_IN = "logged in"
        internal const val KEY_EMAIL = "email"
        internal const val KEY_BASKET_ID = "basket_id"
        internal const val KEY_WITHDRAWN = "withdrawn"
        internal const val KEY_STARTUP_CONSENT = "startup_consent"
        internal const val KEY_CART_PRODUCTS_COUNT = "key_cart_products_count"
        internal const val KEY_MEMBER_LINKED = "linked"
        internal const val KEY_MEMBER_ID_LINKAGE = "linkage.memberid"
        internal const val KEY_BASKET_ID_LINKAGE = "linkage.basketId"
        internal const val KEY_SESSION_ID = "session_id"
        internal const val KEY_ETAG_ID = "etag_id"
        internal const val KEY_SESSION_ID_MULTI_REGION = "session_id_multi_region"
        internal const val KEY_CART_NO = "cart_no"
        internal const val KEY_CART_NUM = "cart_num"
        internal const val KEY_CART_TOKEN = "cart_token"
        internal const val KEY_ACCESS_TOKEN = "accesstoken->token"
        internal const val KEY_REGISTRATION_STATUS = "registration_status"
        internal const val KEY_SUB = "linkage.sub"
        internal const val KEY_SUB_GUEST = "guest.sub"
        internal const val KEY_GENERATED_UUID = "generated_uuid"
    }

    /**
     * Only null counts as empty here; a stored "" hash makes this false.
     */
    override fun isDeviceAndLoginEmpty(): Boolean {
        val deviceHash = getDeviceHash()
        val loginHash = getLoginHash()
        return deviceHash == null && loginHash == null
    }


    /**
     * The value under the key may be stored as a Long. In that case getString throws
     * ClassCastException and the long is returned as text, for example 12345L gives "12345". An
     * absent key, or any other exception, gives "".
     */
    open override fun getMemberId(): String {
        return try {
            preferences.getString(KEY_MEMBER_ID, "") ?: ""
        } catch (e: ClassCastException) {
            preferences.getLong(KEY_MEMBER_ID, 0).toString()
        } catch (e: Exception) {
            ""
        }
    }

    override fun getCart(): Cart? {
        // -1 marks an absent int, because getInt cannot return null.
        val cartNumber = preferences.getInt(KEY_CART_NO, -1)
        val productsInCart = preferences.getInt(KEY_CART_NUM, -1)
        val cartToken = preferences.getString(KEY_CART_TOKEN, null)
        // All three parts must be stored. With cart_no 5, cart_num 2 and no token the result is
        // null, not a partial cart.
        return if(cartNumber != -1 && productsInCart != -1 && cartToken != null) {
            Cart(
                cartNumber,
                productsInCart,
                cartToken
            )
        } else null
    }

    fun getMemberIdMap(): Map<String, String> {
        val jsonString: String? = preferences.getString(KEY_MEMBER_ID_MULTI_REGION, null)
        timber.log.Timber.tag("EU::Account")
        timber.log.Timber.d("getMemberIdMultiRegion " + jsonString)
        // An absent key, or the JSON literal null (which Gson parses to null), both give an empty
        // map. The cast to String values is unchecked.
        return if (jsonString != null) {
            val map = com.google.gson.Gson().fromJson(jsonString, Map::class.java) as Map<String, String>?
            map ?: emptyMap()
        } else emptyMap()
    }

    override fun getAccessToken(): String? {
        return preferences.getString(KEY_ACCESS_TOKEN, null)
    }

    override fun getAccountResult(): AccountResult? {
        // clearLoginState writes -1 here, so after logout this returns null even if the basket key
        // still holds "".
        val memberId = preferences.getLong(KEY_MEMBER_ID_LINKAGE, -1)
        val basketId = preferences.getString(KEY_BASKET_ID_LINKAGE, null)
        return if(memberId == -1L) null
        else AccountResult(
            memberId,
            basketId)
    }
}
