/*
 * Caches values by key for a fixed time and exposes each key as a BehaviorSubject, so observers
 * get the current value and every later put. Subjects are held weakly, and expired entries are
 * swept on every put and get.
 */
package app.api

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.lang.ref.WeakReference

class TimedCache<V : Any>(maxSize: Int) {
    /**
     * 1,200,000 ms is 20 minutes.
     */
    val timeToLiveMillis: Long = 1_200_000
    val entries = LruMap<String, CacheEntry>(100)
    val subjects = HashMap<String, WeakReference<Subject<V>>>()

    fun put(value: V, key: String) {
        entries[key] = CacheEntry(value)
        subjects[key]?.get()?.onNext(value)
        evictExpired()
    }

    fun get(key: String): Subject<V> {
        var subjectRef = subjects[key]?.get()
        if (subjectRef == null) {
            subjectRef = BehaviorSubject.create<V>()
            subjects[key] = WeakReference(subjectRef)
        }
        evictExpired()
        // Replays only values that survived the sweep; for example, a value put at t=0 is gone for
        // a get at t=1,200,001 ms.
        entries[key]?.value?.let {
            subjectRef.onNext(it)
        }
        return subjectRef
    }

    fun evictExpired() {
        val expired = entries.entries.map { it.value }.filter {
            System.currentTimeMillis() - it.timestamp > timeToLiveMillis
        }
        synchronized(entries) {
            entries.values.removeAll(expired)
        }
    }

    inner class CacheEntry(val value: V) {
        val timestamp = System.currentTimeMillis()
    }
}
