package com.dorritor.ja.catalogue.view.mobile.home

import android.os.Bundle

/**
 * The "showBopDetail" result: opens the BOPUS pickup screen for the order in the bundle (the keys
 * BopusActivity reads; a missing value is sent empty).
 */
class BopDetailResultHandler(private val fragment: FlutterHomeFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.navigator().openBopus(
            bundle.getString("membershipBarcodeString") ?: "",
            bundle.getString("orderNumber") ?: "",
            bundle.getString("pickupDueDate") ?: "",
            bundle.getString("pickupStoreName") ?: "",
            bundle.getString("quantity") ?: ""
        )
    }
}
