package app.payment2

import app.cardpayment.CardBrand
import app.log.Logger
import java.io.Serializable

/**
 * 支払い方法を表す基本クラス。具体的な種別（クレジットカード、銀行口座、d払い）はこのクラスを継承します。
 *
 * @property type 支払い種別
 * @property registrationDateTime カード登録年月日
 * @property isDefault デフォルトの支払い方法か否か
 * @property paymentMethodId payments Id
 * @property cardId カードコード
 * @property cardBrand カードブランド
 * @property number カード番号
 * @property enabled 有効か否か
 */
abstract class BasePaymentMethod(
    val type: PaymentMethodType,
    val registrationDateTime: String?,
    var isDefault: Boolean,
    val paymentMethodId: String?,
    val cardId: String?,
    val cardBrand: CardBrand,
    val number: String?,
    val enabled: Boolean?
) : Serializable {

    /**
     * ショート番号（下8桁）取得
     */
    fun getShortNumber(): String {
        // A null number is treated as empty, so the result is "" rather than an exception.
        val original = number ?: "";
        // Keeps only the last 8 characters; e.g. "1234567890123456" gives "90123456", and anything
        // of 8 or fewer is returned whole.
        val value = if (original.length > 8) {
            original.substring((original.length - 8)..<original.length)
        } else {
            original
        }
        Logger.logVerbose("getShortNumber : $value , is $type");
        return value
    }
}
