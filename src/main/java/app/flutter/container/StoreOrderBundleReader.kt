/*
 * Reads the storeName and orderNo strings from a fragment result bundle into local values.
 */
package app.flutter.container

import android.os.Bundle

class StoreOrderBundleReader(
    private val owner: FlutterContainerFragment
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        val storeName = bundle.getString("storeName")
        val orderNo = bundle.getString("orderNo")
    }
}
