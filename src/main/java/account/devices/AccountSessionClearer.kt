/*
 * Contract for wiping account session data, with or without local caches.
 */
package account.devices

interface AccountSessionClearer {

    fun clearSessionAndCache(flag: Boolean): Unit

    fun clearSession()
}
