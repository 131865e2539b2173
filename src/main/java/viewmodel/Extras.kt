package viewmodel

/**
 * Base for a typed key-value bag. Reads go through subclasses; the backing map is shared only
 * within the module.
 */
abstract class Extras {
    /**
     * Key for callers to associate necessary extra information with.
     */
    interface Key<T>

    /**
     * Keyed by Key instance identity unless a Key implementation overrides equals, so two distinct
     * Key objects never collide.
     */
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * An empty [Extras].
     */
    object Empty : Extras()
}
