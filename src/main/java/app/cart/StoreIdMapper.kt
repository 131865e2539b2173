/*
 * Maps remote config to a Single of its cartBadgeEnabled flag and ignores every other field.
 */
package app.cart

import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Single

object StoreIdMapper :
  kotlin.jvm.functions.Function1<RemoteConfigBusinessModel, Single<Boolean>> {
  override fun invoke(it: RemoteConfigBusinessModel): Single<Boolean> {
    return Single.just(it.cartBadgeEnabled)
  }
}
