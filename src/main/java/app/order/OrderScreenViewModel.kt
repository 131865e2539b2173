/*
 * Contract of the order screen presenter, implemented by OrderStatusViewModel: streams of login
 * status and order detail, plus calls that refresh the account and load a detail.
 */
package app.order

import app.common2.ViewStateSource
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import io.reactivex.rxjava3.core.Observable

interface OrderScreenViewModel : ViewStateSource {

    fun getLoginStatus(): Observable<Pair<Boolean, String>>

    fun refreshAccount()

    fun getOrderDetail(): Observable<Pair<String, OrderDetailBusinessModel?>>

    fun loadOrderDetail(orderNo: String)
}
