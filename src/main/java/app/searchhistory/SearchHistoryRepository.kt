/*
 * Turns QueryHistoryDataManager calls into dao work. The Completable and Observable results do
 * nothing until subscribed, and then run their dao call on the subscribing thread. onReset calls
 * the dao at once. Listings come from the dao newest first and go through the mapper as one list.
 */
package app.searchhistory

import app.api.Converter
import app.search.history.SearchHistory as SearchHistoryItem
import com.quamenix.data.history.entity.SearchHistory
import com.quamenix.data.history.entity.SearchType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The search history kept in [dao]; listings are mapped with [mapper] (SearchHistoryListMapper).
 * Searching again for what is already listed moves it to the top instead of listing it twice.
 */
class SearchHistoryRepository<T : Any>(
    val dao: SearchHistoryDao,
    private val mapper: Converter<T, Any>
) : QueryHistoryDataManager<T> {

    /**
     * Keyword entries are stored with no region, so SearchHistoryStore lists them for every
     * region. Nothing checks for entries already stored, so loading the same keywords twice stores
     * each one twice.
     */
    override fun loadHistory(keywords: List<String>): Completable = Completable.fromAction {
        dao.insertAll(keywords.map {
            SearchHistory(type = SearchType.KEYWORD, keyword = it, timestamp = System.currentTimeMillis())
        })
    }

    override fun onReset(region: String?) {
        // With SearchHistoryStore this also removes the region-less entries, because its
        // clearHistory removes what its getHistories lists.
        dao.clearHistory(region)
    }

    override fun addHistory(history: SearchHistoryItem, region: String?): Completable = Completable.fromAction {
        val type = SearchType.getByValue(history.type.value)
        // Only the listing of this region is searched. A stored null url counts as "", so an entry
        // kept without a url matches a new search whose url is "", which is what addHistory gives
        // for a null query text.
        val same = dao.getHistories(region).firstOrNull {
            it.type == type && it.keyword == history.keyword && (it.url ?: "") == history.url &&
                it.genderId == history.genderTaxonomy?.id && it.classId == history.classTaxonomy?.id &&
                it.categoryId == history.categoryTaxonomy?.id
        }
        if (same != null) {
            // The new timestamp puts the entry first in the newest-first listing; the entry keeps
            // its old region.
            dao.updateTimestamp(same.id)
        } else {
            dao.insert(
                SearchHistory(
                    type = type,
                    keyword = history.keyword,
                    url = history.url,
                    timestamp = System.currentTimeMillis(),
                    genderId = history.genderTaxonomy?.id,
                    genderName = history.genderTaxonomy?.name,
                    classId = history.classTaxonomy?.id,
                    className = history.classTaxonomy?.name,
                    categoryId = history.categoryTaxonomy?.id,
                    categoryName = history.categoryTaxonomy?.name,
                    depth = history.depth,
                    genderKey = history.genderTaxonomy?.key,
                    classKey = history.classTaxonomy?.key,
                    region = region
                )
            )
        }
    }

    override fun getHistories(region: String?): Observable<T> =
        Observable.fromCallable { mapper.convert(dao.getHistories(region)) }

    override fun deleteHistory(id: Long): Completable = Completable.fromAction { dao.delete(id) }

    override fun clearHistory(): Completable = Completable.fromAction { dao.clear() }
}
