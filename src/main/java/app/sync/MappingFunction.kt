/*
 * One-argument function type from P to R, with no extra members.
 */
package app.sync

interface MappingFunction<P, R> : (P) -> R
