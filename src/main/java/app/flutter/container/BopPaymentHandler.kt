/*
 * Handles a fragment result that carries an order number. It restarts the owner's order
 * subscriptions, saves the number as pendingTitle and opens the web login. A bundle without
 * orderNo does nothing.
 */
package app.flutter.container

import android.os.Bundle
import app.navigation.AppNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class BopPaymentHandler(
    private val owner: FlutterContainerFragment
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        val storeName = bundle.getString("storeName")
        val orderNo = bundle.getString("orderNo")
        if (orderNo != null) {
            owner.checkedOnce = true
            // 清空状态
            owner.cancelSignals.dispose()
            owner.cancelSignals = CompositeDisposable()
            // Only the first login status is used; it starts the pick-up step with this order and
            // store.
            owner.singleContainerViewModel.orderStatusUseCase.getLoginStatus()
                .firstElement()
                .subscribeBy(onSuccess = PickUpOrderLambda(owner, orderNo, storeName))
                .addTo(owner.cancelSignals)
            owner.singleContainerViewModel.orderStatusUseCase.getOrderDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    ShowOrdersTabErrorLambda(owner),
                    onNext = OrderDetailDisplayLambda(owner)
                ).addTo(owner.cancelSignals)
            owner.pendingTitle = orderNo
            owner.navigator.openNewWebLogin(owner.loginConfig, false)
        }
    }
}
