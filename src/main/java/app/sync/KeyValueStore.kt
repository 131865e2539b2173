/*
 * Generic interface over key type K and value type V, with no members.
 */
package app.sync

interface KeyValueStore<K, V> {

}
