package com.dorritor.ja.catalogue.view.mobile.bopus

import io.flutter.embedding.android.FlutterFragment

/**
 * The store pick-up (BOPUS) Flutter screen on its own new engine, BopusActivity's only root; the
 * order it shows comes in its arguments (membershipBarcodeString, orderNumber, pickupDueDate,
 * pickupStoreName, quantity).
 */
class BopusFlutterFragment : FlutterFragment()
