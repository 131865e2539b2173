/*
 * Read-only view of stored account data. RegionAccountPreferences.copyFrom consumes it.
 * BaseAccountPreferences implements most methods, and the device and login hashes come from
 * subclasses.
 */
package app.account4

import com.quamenix.data.account.entity.AccountResult
import com.quamenix.data.preferences.entity.Cart

interface ReadableAccountPreferences {
    fun getCart(): Cart?
    fun getAccountResult(): AccountResult?
    fun isDeviceAndLoginEmpty(): Boolean
    fun getAccessToken(): String?
    fun getLoginHash(): String?
    fun getMemberId(): String
    fun getDeviceHash(): String?
}
