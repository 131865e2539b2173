package com.dorritor.ja.catalogue.view.mobile.storemode

import io.flutter.embedding.android.FlutterFragment

/**
 * The store mode Flutter screen on its own new engine, StoreModeFlutterActivity's only root; the
 * store comes in its arguments (storeId, storeName, eventId).
 */
class StoreModeFragment : FlutterFragment()
