/*
 * Carries the default payment method's code, name and id, with JSON keys fixed by Gson field
 * names. The two private values are read only by equals, hashCode and toString, so other code
 * reads only paymentMethodId.
 */
package app.payment2

import com.google.gson.annotations.SerializedName

/**
 * The @SerializedName annotations give the serialized field names, so the payload keys do not
 * depend on the property names.
 */
class DefaultPaymentMethod(
    @field:SerializedName("defaultPaymentMethodCode") private val defaultPaymentMethodCode: String,
    @field:SerializedName("defaultPaymentMethod") private val defaultPaymentMethod: String,
    @field:SerializedName("paymentMethodId") val paymentMethodId: String,
) {

    /**
     * Value equality over all three fields, so separately parsed objects with the same contents
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultPaymentMethod) return false

        if (defaultPaymentMethodCode != other.defaultPaymentMethodCode) return false
        if (defaultPaymentMethod != other.defaultPaymentMethod) return false
        if (paymentMethodId != other.paymentMethodId) return false

        return true
    }

    /**
     * Built from the same three fields in the same order as equals, which keeps the hashes of
     * equal objects equal.
     */
    override fun hashCode(): Int {
        var result = defaultPaymentMethodCode.hashCode()
        result = 31 * result + defaultPaymentMethod.hashCode()
        result = 31 * result + paymentMethodId.hashCode()
        return result
    }

    /**
     * This output includes both private values.
     */
    override fun toString(): String {
        return "DefaultPaymentMethod(" +
                "defaultPaymentMethodCode=$defaultPaymentMethodCode, " +
                "defaultPaymentMethod=$defaultPaymentMethod, " +
                "paymentMethodId=$paymentMethodId" +
                ")"
    }

}
