/*
 * Turns an order-detail API response into the order screen's business model, replacing a missing
 * result or field with empty lists, empty strings or nulls. It also totals the product quantities
 * across all items.
 */
package app.order

import app.api.Converter
import app.common.SnackbarUtils
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.order.entity.OrderDetailResult
import com.dorritor.ja.catalogue.screen.order.businessmodel.Items
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusDeliveryBop
import com.dorritor.ja.catalogue.screen.order.businessmodel.PickUpStore
import com.dorritor.ja.catalogue.screen.order.businessmodel.Products

class OrderDetailMapper : Converter<OrderDetailBusinessModel, SPAResponseT<OrderDetailResult>> {

    override fun convert(entity: SPAResponseT<OrderDetailResult>)
            : OrderDetailBusinessModel {
        // Running total filled inside the map lambdas below; map is eager, so the total is
        // complete before the model is built. A null product quantity counts as 0, so quantities
        // 2, null and 3 give 5.
        var quantity = 0
        val result = entity.result

        // A null result or item list gives an empty list, and an item whose products are null
        // still yields Items(null).
        val items =
            result?.items?.map { item ->
                val products = item.products?.map { product ->
                    quantity += product.quantity ?: 0
                    Products(product.quantity, product.image)
                }
                Items(products)
            } ?: emptyList()

        // The raw dates are kept beside their SnackbarUtils-formatted forms; a missing date leaves
        // both the raw and the formatted value null.
        val delivery = OrderStatusDeliveryBop(
            result?.delivery?.deliveryDateFrom,
            result?.delivery?.deliveryDateTo,
            result?.delivery?.deliveryDateFrom?.let { SnackbarUtils.formatDate(it) },
            result?.delivery?.deliveryDateTo?.let { SnackbarUtils.formatDate(it) },
        )

        val pickUpStore = PickUpStore(
            result?.pickUpStore?.id ?: "",
            result?.pickUpStore?.name ?: "",
            result?.pickUpStore?.pickupLocation
        )

        return OrderDetailBusinessModel(
            result?.no ?: "",
            items,
            delivery,
            pickUpStore,
            quantity
        )
    }


}
