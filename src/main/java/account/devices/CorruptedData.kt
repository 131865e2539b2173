package account.devices

import app.account4.AccountPreferences
import com.google.gson.JsonParseException

/**
 * The stored account can't be read back: a value of another type under one of its keys (the
 * typed getters throw ClassCastException) or a per-region map that is not valid JSON. HomeActivity
 * then asks the user to reinstall the app.
 */
fun AccountPreferences.hasCorruptedData(): Boolean = try {
    getDeviceHash()
    getLoginHash()
    getAccessToken()
    getSessionId()
    getBasketId()
    false
} catch (e: ClassCastException) {
    true
} catch (e: JsonParseException) {
    true
}
