/*
 * Keeps the payment settings in one private SharedPreferences file named "uqpay". getInstance
 * creates the shared instance on the first call and attaches the preferences. Getters supply
 * defaults for absent keys, and setters write through apply(), which updates memory at once and
 * persists in the background.
 */
package payment

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.log.Logger
import app.payment2.DefaultPaymentMethod
import app.payment2.ProvisionState

/**
 * Reads and writes the payment preferences.
 */
class PaymentLocalStorage {
    /**
     * Must be assigned before any accessor runs. getInstance does this, but an instance built
     * directly has it unset and throws on first use.
     */
    lateinit var sharedPreferences: SharedPreferences

    val defaultCard: DefaultPaymentMethod
        get() {
            val cardJson = sharedPreferences.getString("default_card", "")
            // A missing, null or empty entry yields a DefaultPaymentMethod of three empty strings.
            // Anything else is parsed with Gson.
            return if (cardJson == null || cardJson.isEmpty()) DefaultPaymentMethod("", "", "") else Gson().fromJson(cardJson, DefaultPaymentMethod::class.java)
        }

    val payStatus: String
        get() {
            val payStatus = sharedPreferences.getString("payment_status", ProvisionState.UNREGISTERED.text)
            Logger.logDebug("PaymentLocal:: getPayStatus :" + payStatus)
            // The elvis operator keeps the result non-null even if getString returns null.
            return payStatus ?: ProvisionState.UNREGISTERED.text
        }

    val isSmsAuthCompleted: Boolean
        get() = sharedPreferences.getBoolean("sms_auth_completed", false)

    /**
     * Defaults to 5 when the key has never been written.
     */
    val smsAuthRemainingCount: Int
        get() = sharedPreferences.getInt("sms_authentication_remaining_count", 5)

    /**
     * Passing null removes the key, as SharedPreferences.Editor does for a null string.
     */
    fun setDeactivationState(deactivationState: String?) {
        sharedPreferences.edit().putString("deactivation_state", deactivationState).apply()
    }

    fun setUuid(deviceId: String) {
        sharedPreferences.edit().putString("uuid", deviceId).apply()
    }

    fun setPayStatus(payStatus: String) {
        sharedPreferences.edit().putString("payment_status", payStatus).apply()
    }

    fun setPromotionCouponIssued(promotionCouponIssued: Boolean) {
        sharedPreferences.edit().putBoolean("registration_promotion_coupon_issued", promotionCouponIssued).apply()
    }

    companion object {
        @JvmField
        var instance: PaymentLocalStorage? = null

        /**
         * The shared instance, created on first use with the "uqpay" preferences.
         */
        @JvmStatic
        fun getInstance(context: Context): PaymentLocalStorage {
            // After the first call, the context argument is ignored and the existing instance is
            // returned.
            var paymentLocalStorage = instance
            if (paymentLocalStorage == null) {
                paymentLocalStorage = PaymentLocalStorage()
                instance = paymentLocalStorage
                paymentLocalStorage.sharedPreferences =
                    context.getSharedPreferences("uqpay", Context.MODE_PRIVATE)
            }
            return paymentLocalStorage
        }
    }
}
