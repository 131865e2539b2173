/*
 * Declares the search-history use case: a ViewStateSource that can be asked to load the history.
 */
package app.searchhistory2

import app.common2.ViewStateSource

interface SearchHistoryUseCase : ViewStateSource {

    fun loadSearchHistory()

}
