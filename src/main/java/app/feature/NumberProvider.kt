/*
 * Exposes a single integer for implementers to supply.
 */
package app.feature

interface NumberProvider {
    val number: Int
}
