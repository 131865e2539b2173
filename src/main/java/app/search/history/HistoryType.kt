/*
 * Kinds of search history entry, each with a fixed integer value.
 */
package app.search.history

enum class HistoryType(val value: Int) {
    KEYWORD(0),
    CATEGORY(1),
    FEATURE(2),
    NEWCATEGORY(3)
}
