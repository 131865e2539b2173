/*
 * Lock contract with two calls; LockAdapter forwards them while NoOpLock does nothing.
 */
package app.sync

interface SimpleLock {

    fun lock()
    fun unlock()
}
