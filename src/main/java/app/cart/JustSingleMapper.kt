/*
 * Wraps the given string unchanged in a Single, for use with flatMap.
 */
package app.cart

import io.reactivex.rxjava3.core.Single

object JustSingleMapper : kotlin.jvm.functions.Function1<String, Single<String>> {
  override fun invoke(userId: String): Single<String> = Single.just(userId)
}
