package app.sync

import kotlin.reflect.KProperty

/**
 * Lock and unlock do nothing, so this gives no mutual exclusion.
 */
object NoOpLock : SimpleLock {

    // Reads the value held by the receiver for the given property.
    @JvmStatic
    fun <T : Any> ThunkFunction<T>.getValue(p: KProperty<*>): T = invoke()

    override fun lock() {
        // no-op
    }

    override fun unlock() {
        // no-op
    }
}
