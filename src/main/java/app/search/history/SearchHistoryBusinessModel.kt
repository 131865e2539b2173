/*
 * Wraps the list of search history entries as one model.
 */
package app.search.history

data class SearchHistoryBusinessModel(
    val searchHistories: List<SearchHistory>
)
