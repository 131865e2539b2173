/*
 * Carries an optional delivery window as Long bounds plus display strings, with equality and
 * hashing over all four nullable fields.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusDeliveryBop(
    /** 拠点到着日時（下限） */
    val deliveryDateFrom: Long?,

    /** 拠点到着日時（上限） */
    val deliveryDateTo: Long?,

    /** fromの文字列 */
    val deliveryDateFromText: String?,

    /** toの文字列 */
    val deliveryDateToText: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OrderStatusDeliveryBop) return false

        // The Long bounds and the text are compared independently, so identical timestamps with
        // different text are unequal.
        if (deliveryDateFrom != other.deliveryDateFrom) return false
        if (deliveryDateTo != other.deliveryDateTo) return false
        if (deliveryDateFromText != other.deliveryDateFromText) return false
        if (deliveryDateToText != other.deliveryDateToText) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null the hash is 0, since each step computes 31 * 0 + 0.
        var result = deliveryDateFrom?.hashCode() ?: 0
        result = 31 * result + (deliveryDateTo?.hashCode() ?: 0)
        result = 31 * result + (deliveryDateFromText?.hashCode() ?: 0)
        result = 31 * result + (deliveryDateToText?.hashCode() ?: 0)
        return result
    }
}
