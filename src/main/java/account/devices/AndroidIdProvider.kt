package account.devices

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's Android id (Settings.Secure.ANDROID_ID), the account token's fallback when no usable
 * advertising id exists; null when the system has none.
 */
class AndroidIdProvider(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }
}
