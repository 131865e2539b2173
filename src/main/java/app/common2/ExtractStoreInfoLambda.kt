package app.common2

import app.search.history.SearchHistoryBusinessModel
import app.search.history.SearchWordEntity

/**
 * Returns the model's search history list as is, with no filtering or copying.
 */
object ExtractStoreInfoLambda : (SearchHistoryBusinessModel) -> List<SearchWordEntity> {
    override fun invoke(historyData: SearchHistoryBusinessModel): List<SearchWordEntity> {
        return historyData.searchHistories
    }
}
