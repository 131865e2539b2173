/*
 * Receives a (membership barcode, OrderDetailBusinessModel) pair and may open the pickup screen
 * for that order. It acts only when the owner's checkedOnce flag is set, for example by
 * PickUpOrderLambda, and clears the flag afterwards. It always drops the "order no" extra from the
 * activity intent.
 */
package app.flutter.container

import android.app.Activity
import android.content.Intent
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import kotlin.Pair

class OrderDetailDisplayLambda(private val owner: FlutterContainerFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val pair = value as Pair<*, *>
        val membershipBarcode = pair.first as String
        val model = pair.second as OrderDetailBusinessModel
        val fragment = owner
        // Because checkedOnce is reset below, each time the flag is set, at most one openBopus
        // call follows.
        if (fragment.checkedOnce) {
            val delivery = model.delivery
            // Missing values fall back to defaults: no delivery gives "" for the date, and no
            // pickUpStore or name gives "" for the store.
            val deliveryDateToText: String? = if (delivery != null) delivery.deliveryDateToText else null
            var deliveryDate = deliveryDateToText ?: ""
            val pickUpStore = model.pickUpStore
            val storeName = (if (pickUpStore != null) pickUpStore.name else null) ?: ""
            // A null totalQuantity becomes "0", and a quantity of 3 becomes "3".
            val quantity = (model.totalQuantity ?: 0).toString()
            fragment.navigator.openBopus(membershipBarcode, model.no, deliveryDate, storeName, quantity)
            fragment.checkedOnce = false
        }
        // This runs whether or not navigation happened, as long as the fragment still has an
        // activity and intent.
        val activity: Activity? = fragment.getActivity()
        if (activity != null) {
            var intent: Intent? = activity.getIntent()
            if (intent != null) {
                intent.removeExtra("order no")
            }
        }
    }
}
