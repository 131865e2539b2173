package app.payment3

import kotlin.jvm.functions.Function0

/**
 * Shared no-argument callback that does nothing when invoked.
 */
object EmptyAction : Function0<Unit> { override fun invoke() {} }
