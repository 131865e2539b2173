/*
 * Forwards SimpleLock calls to a wrapped Lock, a new ReentrantLock unless one is passed.
 */
package app.sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter(private val lock: Lock = ReentrantLock()) : SimpleLock {

    override fun lock() {
        lock.lock()
    }

    /**
     * Final, so subclasses may change lock but always release through the wrapped Lock.
     */
    final override fun unlock() {
        lock.unlock()
    }
}
