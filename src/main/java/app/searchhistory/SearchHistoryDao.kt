package app.searchhistory

import com.quamenix.data.history.entity.SearchHistory

/**
 * Where the search history entities are kept (SearchHistoryStore keeps them in ObjectBox).
 */
interface SearchHistoryDao {

    fun insert(history: SearchHistory)

    fun insertAll(histories: List<SearchHistory>)

    /** The entries of [region] and those kept without a region (taken over from the older settings), newest first. */
    fun getHistories(region: String?): List<SearchHistory>

    /** Marks the entry [id] as searched again now. */
    fun updateTimestamp(id: Long)

    fun delete(id: Long)

    /** Removes the entries of [region]. */
    fun clearHistory(region: String?)

    /** Removes every entry. */
    fun clear()
}
