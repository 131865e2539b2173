/*
 * Three store sort orders: recommended, nearest, and UNKNOWN.
 */
package app.common2

enum class StoreSortType {
    RECOMMEND,
    NEAREST,
    UNKNOWN
}
