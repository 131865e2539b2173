/*
 * Shared error callback that discards whatever Throwable it receives.
 */
package app.payment3

import kotlin.jvm.functions.Function1

object IgnoreErrorAction : Function1<Throwable, Unit> { override fun invoke(error: Throwable) {} }
