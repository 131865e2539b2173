/*
 * One-argument function type from P to R, shaped like MappingFunction.
 */
package app.sync

interface TransformFunction<P, R> : (P) -> R
