package app.order

import app.common2.ViewStateSource
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import xo.x_2

interface OrderScreenViewModel : ViewStateSource {

    /**
     * Emits pairs of whether a linkage exists and the member id.
     */
    fun getLoginStatus(): x_2<Pair<Boolean, String>>

    fun refreshAccount()

    /**
     * Emits pairs of member id and order detail.
     */
    fun getOrderDetail(): x_2<Pair<String, OrderDetailBusinessModel?>>

    fun loadOrderDetail(orderNo: String)
}
