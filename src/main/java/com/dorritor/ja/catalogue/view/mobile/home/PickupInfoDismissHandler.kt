package com.dorritor.ja.catalogue.view.mobile.home

/**
 * Forgets the home screen's pickup information popup once it is closed, so the next one is built
 * anew.
 */
class PickupInfoDismissHandler(private val fragment: FlutterHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.bopusInfoPopup = null
    }
}
