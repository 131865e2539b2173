/*
 * Saves order status entities to an ObjectBox box.
 */
package order

import com.quamenix.data.order.entity.local.OrderStatusCache

import io.objectbox.Box

class OrderStatusLocalStore(val box: Box<OrderStatusCache>) {

    fun save(order: OrderStatusCache) {
        // Reset to zero for first time saving
        val isFirstSave = box.query().build().find().isEmpty()
        if (isFirstSave) {
            // In ObjectBox, an id of 0 makes put insert a new object and assign it a fresh id.
            order.id = 0
        }
        box.put(order)
    }

}
