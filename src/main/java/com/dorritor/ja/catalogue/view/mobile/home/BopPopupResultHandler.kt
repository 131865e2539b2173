package com.dorritor.ja.catalogue.view.mobile.home

import android.os.Bundle

/**
 * The "showBopPopup" result (BaseActivity sends it when the member enters the pickup store, with
 * "orderNo" and "storeName"): shows the home screen's pickup information popup, if it has one.
 */
class BopPopupResultHandler(private val fragment: FlutterHomeFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.bopusInfoPopup?.show()
    }
}
