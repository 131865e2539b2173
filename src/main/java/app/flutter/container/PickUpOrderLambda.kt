/*
 * Handles a Pair whose first element is a Boolean for one pickup order. When it is true, the order
 * detail for orderNo is loaded. When it is false, the owner's checkedOnce flag is set, which lets
 * OrderDetailDisplayLambda navigate once.
 */
package app.flutter.container

import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.PickUpStore
import kotlin.Pair

class PickUpOrderLambda(
    private val owner: FlutterContainerFragment,
    private val orderNo: String,
    private val pickUpStoreName: String?,
) : (Any?) -> Unit  {
    override fun invoke(value: Any?) {
        val booleanValue = (value as Pair<*, *>).first as Boolean
        // The value must be a Pair holding a Boolean first, or the casts throw ClassCastException.
        if (booleanValue) {
            owner.singleContainerViewModel.orderStatusUseCase.loadOrderDetail(orderNo)
            return
        }

        val store = PickUpStore("", pickUpStoreName ?: "", "")
        OrderDetailBusinessModel(orderNo, emptyList(), null, store, null)
        // Setting the flag here pairs with OrderDetailDisplayLambda, which reads it and resets it
        // to false.
        owner.checkedOnce = true
    }
}
