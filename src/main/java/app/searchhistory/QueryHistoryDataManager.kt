package app.searchhistory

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
}
