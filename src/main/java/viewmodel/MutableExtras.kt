package viewmodel

/**
 * The constructor is internal, so outside code starts from an empty bag or adds entries through
 * set.
 */
class MutableExtras internal constructor(
    initialExtras: Extras
) : Extras() {
    init {
        // Copies the entries present now. Later writes to initialExtras do not show up here, and
        // writes here do not reach it.
        map += initialExtras.map
    }

    /**
     * Starts empty, because Empty never has entries added within this module.
     */
    constructor() : this(Empty)

    /**
     * Returns the value associated with [key], or null if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = map[key] as T?

    /**
     * Associates a [key] with a value.
     */
    operator fun <T> set(key: Key<T>, t: T?) {
        // Storing null keeps the key present, but get still returns null, the same as for an
        // absent key.
        map[key] = t
    }
}
