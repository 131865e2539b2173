package devices

import app.account4.AccountPreferences

/**
 * Whether this install registers its FCM and member tokens with the backend.
 */
object DeviceRegistration {

    /**
     * A user who withdrew from app membership has no device to register.
     */
    @JvmStatic
    fun isDisabled(accountPreferences: AccountPreferences): Boolean = accountPreferences.isWithdrawn()
}
