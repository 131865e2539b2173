/*
 * Implements the dao over one ObjectBox box. Each listing reads the whole box, then filters and
 * sorts it in memory.
 */
package app.searchhistory

import com.quamenix.data.history.entity.SearchHistory
import io.objectbox.Box

/**
 * The search history in its ObjectBox box.
 */
class SearchHistoryStore(val box: Box<SearchHistory>) : SearchHistoryDao {

    override fun insert(history: SearchHistory) {
        box.put(history)
    }

    override fun insertAll(histories: List<SearchHistory>) {
        box.put(histories)
    }

    override fun getHistories(region: String?): List<SearchHistory> =
        box.all.filter { it.region == region || it.region == null }.sortedByDescending { it.timestamp }

    override fun updateTimestamp(id: Long) {
        // An unknown id is ignored.
        val history = box.get(id) ?: return
        box.put(history.copy(timestamp = System.currentTimeMillis()))
    }

    override fun delete(id: Long) {
        box.remove(id)
    }

    override fun clearHistory(region: String?) {
        box.remove(getHistories(region))
    }

    override fun clear() {
        box.removeAll()
    }
}
