/*
 * Derives an account token for this device from the first usable source: the advertising id, then
 * the Android id, then a stored random UUID. Each new token gets a suffix of brand code, id method
 * and version, and pickId keeps an existing login hash when it already equals the raw id or its
 * version 1 form.
 */
package account.devices

import advertising.AdvertisingId
import android.app.Application
import app.account4.AccountPreferences
import java.util.UUID

class DeviceIdentifier(
    private val context: Application,
    private val preferences: AccountPreferences,
    private val androidIdProvider: AndroidIdProvider,
    brand: String,
) : AccountTokenProvider {
    /**
     * Brands with no matching DeviceBrand entry use DeviceBrand.OTHER's code.
     */
    private val brandCode = DeviceBrand.values().find { it.brand == brand }?.code
        ?: DeviceBrand.OTHER.code

    override fun getAccountToken(): String {
        val loginHash = preferences.getLoginHash()

        // A limited or zeroed advertising id is not used as the account token
        val (adIdAvailable: Boolean, adId: String?) = try {
            AdvertisingId.getAdIdRaw(context).let {
                (!it.isAdDisabled &&
                    it.id != "00000000-0000-0000-0000-000000000000" &&
                    it.id != "0000-0000") to it.id
            }
        } catch (e: Exception) {
            // Any failure while reading the advertising id falls through to the Android id.
            false to null
        }

        if (adIdAvailable && adId != null) {
            return pickId(
                loginHash = loginHash, accountToken = adId,
                idMethod = DeviceIdMethod.ADVERTISING_ID.method
            )
        }

        androidIdProvider.getAndroidId()?.let {
            return pickId(
                loginHash = loginHash, accountToken = it,
                idMethod = DeviceIdMethod.ANDROID_ID.method
            )
        }

        // Falls back to a random UUID that is stored once generated
        val uuid = preferences.getGeneratedUuid() ?: UUID.randomUUID().toString()
            .also {
                preferences.saveGeneratedUuid(it)
            }
        return uuid + formatId(DeviceIdMethod.UUID.method, "2")
    }

    // Keeps the stored login hash when it already matches this id
    fun pickId(loginHash: String?, accountToken: String, idMethod: String): String {
        // Example: with accountToken "abc", a login hash of "abc" or "abc-<brand>-<method>-1" is
        // returned unchanged; anything else, null included, gives "abc-<brand>-<method>-2".
        return when (loginHash) {
            accountToken,
            accountToken + formatId(idMethod, "1") -> loginHash!!
            else -> accountToken + formatId(idMethod, "2")
        }
    }

    fun formatId(idMethod: String, version: String) =
        String.format("-%s-%s-%s", brandCode, idMethod, version)
}
