package app.searchhistory

import app.search.history.HistoryType
import app.search.history.SearchHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The search history of this device, per region: what was searched is added, listed back newest first,
 * deleted one by one or all at once. [T] is what a listing is mapped to.
 */
interface QueryHistoryDataManager<T : Any> {

    /** Takes over the recent searches kept by the older settings as keyword entries. */
    fun loadHistory(keywords: List<String>): Completable

    /** Forgets the history of [region]. */
    fun onReset(region: String?)

    fun addHistory(history: SearchHistory, region: String?): Completable

    fun getHistories(region: String?): Observable<T>

    fun deleteHistory(id: Long): Completable

    fun clearHistory(): Completable

    // Members UserDataRepository calls
    /**
     * Adds a search made on the Flutter search screen. It is kept as a [SearchHistory] entry: the
     * word as keyword, the query text as url, the category label as category and [searchType]
     * naming the [HistoryType] (keyword when it names none). The stored entry has no place for the
     * filter, sort and size choices, so they are not kept.
     */
    fun addHistory(
        searchWord: String,
        categoryLabel: String?,
        queryText: String?,
        filterId: String?,
        filterName: String?,
        sortId: String?,
        sortName: String?,
        userSizeId: String?,
        userSizeName: String?,
        searchType: String?,
        filterTypeGroup: String?,
        sortTypeGroup: String?,
        region: String?
    ): Completable = addHistory(
        SearchHistory(
            HistoryType.values().firstOrNull { it.name.equals(searchType, ignoreCase = true) } ?: HistoryType.KEYWORD,
            searchWord,
            queryText ?: "",
            null,
            null,
            categoryLabel?.let { SearchHistory.TaxonomyItem(null, it, null) }
        ),
        region
    )
}
