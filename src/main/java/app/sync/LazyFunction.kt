/*
 * A zero-argument function type returning T, with no extra members.
 */
package app.sync

interface LazyFunction<T> : () -> T
