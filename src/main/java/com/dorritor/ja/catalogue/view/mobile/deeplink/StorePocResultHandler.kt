/*
 * Handles an attribution deep link once the remote config is known. When the link's deep_link_sub1
 * value equals the id of a configured POC store, it opens the store-mode Flutter route with no
 * query parameters; otherwise it opens home. In both cases the activity then finishes.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import app.bridge.FlutterRoute
import com.appsflyer.deeplink.DeepLinkResult
import app.flutter.UrlQueryUtils
import app.gate.RemoteConfigBusinessModel

class StorePocResultHandler(
  private val result: DeepLinkResult,
  private val activity: DeepLinkActivity
) : (RemoteConfigBusinessModel) -> Unit {


  override fun invoke(remoteConfig: RemoteConfigBusinessModel) {
    // Find store from remote config
    val linkPOC = result.deepLink.getStringValue("deep_link_sub1")
    val targetStore = remoteConfig.storeModePocStores.find {
      it.storeId == linkPOC
    }

    timber.log.Timber.d("POCStore: ${remoteConfig.storeModePocStores}")
    if (targetStore != null) {
      activity.navigator.openFragmentPath(
        UrlQueryUtils.appendQueryParameters(
          FlutterRoute.STORE_MODE.route,
          emptyMap()
        )
      )
    } else {
      activity.navigator.openHome()
    }
    // Close current activity
    activity.finish()
  }


}
