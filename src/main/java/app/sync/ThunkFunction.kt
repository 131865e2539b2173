/*
 * A zero-argument function type returning T; NoOpLock's getValue extension calls invoke on it.
 */
package app.sync

interface ThunkFunction<T> : () -> T
