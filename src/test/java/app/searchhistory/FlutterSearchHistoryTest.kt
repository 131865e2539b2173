package app.searchhistory

import app.searchhistory2.SearchHistoryListMapper
import com.quamenix.data.history.entity.SearchHistory
import com.quamenix.data.history.entity.SearchType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A search made on the Flutter screen (UserDataRepository.addQueryHistory) is kept in the history of its
 * region: its type named by searchType (keyword when it names none), its query text as url, its label as category.
 */
class FlutterSearchHistoryTest {

    /** The search history kept in a list as SearchHistoryStore keeps it in its box (no database under the tests). */
    class ListDao : SearchHistoryDao {
        val rows = ArrayList<SearchHistory>()
        private var next = 1L
        override fun insert(history: SearchHistory) { rows += history.copy(id = next++) }
        override fun insertAll(histories: List<SearchHistory>) = histories.forEach { insert(it) }
        override fun getHistories(region: String?) =
            rows.filter { it.region == region || it.region == null }.sortedByDescending { it.timestamp }
        override fun updateTimestamp(id: Long) {
            val i = rows.indexOfFirst { it.id == id }
            if (i >= 0) rows[i] = rows[i].copy(timestamp = System.currentTimeMillis())
        }
        override fun delete(id: Long) { rows.removeAll { it.id == id } }
        override fun clearHistory(region: String?) { rows.removeAll(getHistories(region)) }
        override fun clear() = rows.clear()
    }

    @Test
    fun flutterSearchIsKeptWithItsTypeAndCategory() {
        val dao = ListDao()
        val history = SearchHistoryRepository(dao, SearchHistoryListMapper())
        history.addHistory("shoes", "Shoes", "path=shoes", "f1", "Black", "s1", "New", null, null,
            "category", "color", "sort", "jp").blockingAwait()
        history.addHistory("fleece", null, null, null, null, null, null, null, null,
            "unknown", null, null, "jp").blockingAwait()

        assertEquals(listOf(SearchType.CATEGORY, SearchType.KEYWORD), dao.rows.map { it.type })
        assertEquals("path=shoes", dao.rows[0].url)
        assertEquals("Shoes", dao.rows[0].categoryName)
        assertEquals("", dao.rows[1].url)
        assertEquals(listOf("jp", "jp"), dao.rows.map { it.region })
    }
}
