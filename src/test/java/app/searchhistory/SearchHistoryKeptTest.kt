package app.searchhistory

import app.search.history.HistoryType
import app.search.history.SearchHistory as SearchedItem
import app.search.history.SearchHistoryBusinessModel
import app.searchhistory2.SearchHistoryListMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A keyword searched is recorded in the history and listed back, newest first, per region.
 * (ObjectBox has no native library for this machine: the entities are kept in a list, FlutterSearchHistoryTest.ListDao.)
 */
class SearchHistoryKeptTest {

    private fun keyword(word: String) = SearchedItem(HistoryType.KEYWORD, word, "", null, null, null)

    @Test
    fun searchedKeywordsAreListedBackNewestFirstAndOnce() {
        val dao = FlutterSearchHistoryTest.ListDao()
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
