/*
 * Error fallback for the config stream that ignores the throwable and returns a fresh default
 * model.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import app.gate.RemoteConfigBusinessModel

class DefaultRemoteConfigProvider : (Throwable) -> RemoteConfigBusinessModel {
  override fun invoke(it: Throwable): RemoteConfigBusinessModel {
    return RemoteConfigBusinessModel()
  }
}
