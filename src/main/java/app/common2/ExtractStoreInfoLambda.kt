/*
 * Singleton function that maps a SearchHistoryBusinessModel to its searchHistories list.
 */
package app.common2

import app.search.history.SearchHistoryBusinessModel
import app.search.history.SearchHistory

object ExtractStoreInfoLambda : (SearchHistoryBusinessModel) -> List<SearchHistory> {
    override fun invoke(historyData: SearchHistoryBusinessModel): List<SearchHistory> {
        return historyData.searchHistories
    }
}
