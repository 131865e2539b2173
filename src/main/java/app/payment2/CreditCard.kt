/*
 * Models a credit card whose expiry is held as a two-digit year and a month, and checks that
 * expiry against the current clock. expiryStatusResId picks a display string resource. isExpired
 * answers yes or no, either strictly (past the end of the expiry month) or by default, when it
 * also counts cards within soonThresholdMillis of expiry. Both read the clock on every call, so
 * results change over time. A missing year or month gives null from the first and true from the
 * second.
 */
package app.payment2

import app.cardpayment.CardBrand
import com.norvovel.R
import java.util.Calendar

/**
 * クレジットカードの支払い情報
 *
 */
class CreditCard(
    /** 有効期限年 */
    val expiryYear: Int? = 0,
    /** 有効期限月 */
    val expiryMonth: Int? = 0,
    /** マスク済み番号 */
    val maskedNumber: String? = "",
    /** カードコード */ cardId: String? = null,
    registrationDateTime: String? = "",
    paymentMethodId: String? = "",
    cardBrand: CardBrand = CardBrand.UNKNOWN,
    number: String? = "",
    enabled: Boolean? = false
) : BasePaymentMethod(PaymentMethodType.CREDIT_CARD, registrationDateTime, false, paymentMethodId, cardId, cardBrand, number, enabled) {

    /** 期限切れ間近と判定する期間（90日） */
    val soonThresholdMillis: Long = 90L * 24 * 60 * 60 * 1000;

    /** クレジットカードの有効期限状態（期限切れ or 期限切れ間近）の文字列リソース。
    有効期限の年または月が無い場合はnull*/
    val expiryStatusResId: Int?
        get() {
            // A missing year or month means there is no status to show, so the caller gets null.
            val year = expiryYear ?: return null;
            val month = expiryMonth ?: return null;

            val baseTime = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            // The year is offset by 2000 and the month made zero-based for Calendar; the day and
            // time of day keep their current values from getInstance.
            calendar.set(Calendar.YEAR, year + 2000)
            calendar.set(Calendar.MONTH, month - 1)
            val expiryTime = calendar.timeInMillis

            // An expiry point already passed gives the expired text; any later point, however far
            // off, gives the "soon" text, because soonThresholdMillis is not read here.
            return if (expiryTime - baseTime < 0) {
                R.string.text_uqpay_credit_card_expiration_date_expires
            } else {
                R.string.text_uqpay_credit_card_expiration_date_soon
            }
        }

    /**
     * 有効期限切れかを検証します
     * @param strict 厳格に元来の仕様の日、文字通り有効期限切れか否かを判定したい場合は
     * `true` を指定します。デフォルトの場合「期限切れ間近」のものも期限切れと判定します
     * @return 有効期限状態（有効期限の年または月が無い場合は `true`）
     */
    fun isExpired(strict: Boolean = false): Boolean {
        // Inside run, return@run leaves only the block, so a missing year or month makes result
        // true.
        val result = run {
            val year = expiryYear ?: return@run true;
            val month = expiryMonth ?: return@run true;

            val baseTime = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            // The day is pinned to the 1st before the month is changed, so the month cannot roll
            // over from a day such as the 31st.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year + 2000)
            calendar.set(Calendar.MONTH, month - 1)
            val expiryTime = calendar.timeInMillis
            // Default mode compares the 1st of the expiry month, at the current time of day, with
            // now. The card counts as expired when that point is less than 7,776,000,000 ms (90
            // days) ahead, which includes any point already passed.
            if (strict) {
                // The card stays valid until the end of its expiry month.
                calendar.add(Calendar.MONTH, 1)
                // Clearing the time fields puts the boundary at midnight starting the next month,
                // so the strict result does not depend on the time of day the check runs.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.timeInMillis <= baseTime
            } else {
                (expiryTime - baseTime) < soonThresholdMillis
            }
        }
        return result;
    }

}
