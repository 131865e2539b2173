/*
 * Maps each inventory state to its raw integer, availability, stock text resource, pre-order flag
 * and optional icon.
 */
package app.common2

import com.norvovel.R

enum class InventoryStatus(
    val rawValue: Int,
    val isAvailable: Boolean,
    val stockTextResId: Int,
    val isPreOrder: Boolean,
    val iconResId: Int?,
) {
    OUT_OF_STOCK(1, false, R.string.text_online_store_inventory_status_out_of_stock, false, R.drawable.icn_inventory_outofstock),
    LOW_STOCK(2, true, R.string.text_lowstock, false, R.drawable.icn_inventory_few),
    IN_STOCK(3, true, R.string.text_instock, false, R.drawable.icn_inventory_available),
    /**
     * The back-order entries and those after them carry no icon, so iconResId must be
     * null-checked.
     */
    BACK_ORDER_MAY_TRANSIT(4, true, R.string.text_back_order_may_happen, false, null),
    BACK_ORDER_WILL_TRANSIT(5, true, R.string.text_back_order_will_happen, false, null),
    PRE_ORDER(6, true, R.string.ng_product, true, null),
    /**
     * UNKNOWN uses raw value 99 and, like OUT_OF_STOCK, reports not available. PRE_ORDER is the
     * only entry with isPreOrder true.
     */
    UNKNOWN(99, false, R.string.text_product_not_carried, false, null);

    companion object {}
}
