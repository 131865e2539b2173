/*
 * Holds one order's detail, with equality and hashing over all five fields so instances built from
 * the same data compare equal and hash alike.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderDetailBusinessModel(
    val no: String,
    val items: List<Items>,
    val delivery: OrderStatusDeliveryBop?,
    val pickUpStore: PickUpStore?,
    val totalQuantity: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OrderDetailBusinessModel) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (no != other.no) return false
        if (items != other.items) return false
        if (delivery != other.delivery) return false
        if (pickUpStore != other.pickUpStore) return false
        if (totalQuantity != other.totalQuantity) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = no.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (delivery?.hashCode() ?: 0)
        result = 31 * result + (pickUpStore?.hashCode() ?: 0)
        result = 31 * result + (totalQuantity?.hashCode() ?: 0)
        return result
    }
}
