package app.searchhistory

import app.search.history.HistoryType
import app.search.history.SearchHistory as SearchedItem
import app.search.history.SearchHistoryBusinessModel
import app.searchhistory2.SearchHistoryListMapper
import com.quamenix.data.history.entity.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A keyword searched is recorded in the history and listed back, newest first, per region.
 * (ObjectBox has no native library for this machine: the entities are kept in a list here, as SearchHistoryStore
 * keeps them in its box.)
 */
class SearchHistoryKeptTest {

    private class ListDao : SearchHistoryDao {
        val rows = ArrayList<SearchHistory>()
        private var next = 1L
        override fun insert(history: SearchHistory) { rows += history.copy(id = next++) }
        override fun insertAll(histories: List<SearchHistory>) = histories.forEach { insert(it) }
        override fun getHistories(region: String?) =
            rows.filter { it.region == region || it.region == null }.sortedByDescending { it.timestamp }
        override fun updateTimestamp(id: Long) {
            val i = rows.indexOfFirst { it.id == id }
            rows[i] = rows[i].copy(timestamp = rows.maxOf { it.timestamp } + 1)
        }
        override fun delete(id: Long) { rows.removeAll { it.id == id } }
        override fun clearHistory(region: String?) { rows.removeAll(getHistories(region)) }
        override fun clear() = rows.clear()
    }

    private fun keyword(word: String) = SearchedItem(HistoryType.KEYWORD, word, "", null, null, null)

    @Test
    fun searchedKeywordsAreListedBackNewestFirstAndOnce() {
        val dao = ListDao()
        val history = SearchHistoryRepository(dao, SearchHistoryListMapper())
        history.addHistory(keyword("fleece"), "jp").blockingAwait()
        Thread.sleep(2)
        history.addHistory(keyword("jeans"), "jp").blockingAwait()
        history.addHistory(keyword("parka"), "us").blockingAwait()
        // searched again: moves to the top, not listed twice
        history.addHistory(keyword("fleece"), "jp").blockingAwait()

        val listed: SearchHistoryBusinessModel = history.getHistories("jp").blockingFirst()
        assertEquals(listOf("fleece", "jeans"), listed.searchHistories.map { it.title })
        assertEquals(HistoryType.KEYWORD, listed.searchHistories.first().type)

        history.deleteHistory(listed.searchHistories.first().id).blockingAwait()
        assertEquals(listOf("jeans"), history.getHistories("jp").blockingFirst().searchHistories.map { it.keyword })
        history.onReset("jp")
        assertEquals(listOf("parka"), history.getHistories("us").blockingFirst().searchHistories.map { it.keyword })
    }
}
