package app.api

/**
 * A map holding at most [maxEntries] entries; adding one more drops the entry used least recently.
 */
class LruMap<K, V>(private val maxEntries: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxEntries
}
