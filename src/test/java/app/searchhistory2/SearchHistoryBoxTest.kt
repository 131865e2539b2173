package app.searchhistory2

import com.quamenix.data.history.entity.SearchHistory
import com.quamenix.data.history.entity.SearchHistory_
import com.quamenix.data.history.entity.SearchType
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.internal.NativeLibraryLoader
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * Job 9: a searched keyword is recorded in the search history box and listed back, also after a restart (a new
 * BoxStore on the same directory). ObjectBox's JVM library is served for x86-64 Linux only (objectbox-linux):
 * elsewhere (Arm) the test is skipped.
 */
class SearchHistoryBoxTest {

    @get:Rule
    val dir = TemporaryFolder()

    @Before
    fun nativeLibrary() {
        val loaded = try { NativeLibraryLoader.ensureLoaded(); true } catch (e: Throwable) { false }
        assumeTrue("ObjectBox has no JVM library for ${System.getProperty("os.arch")}", loaded)
    }

    /** The SearchHistory part of the model that app.api.BoxStoreProvider builds (same ids, types and flags). */
    private fun open(): BoxStore {
        val mb = ModelBuilder().lastEntityId(6, 7202653909299182921L)
        val e = mb.entity("SearchHistory").id(6, 7202653909299182921L).lastPropertyId(24, 1918672453880508181L)
        e.property("id", 6).id(1, 892996773071795079L).flags(1)
        e.property("type", 5).id(2, 3540954139565368479L).flags(2)
        e.property("keyword", 9).id(8, 2516811761801345736L)
        e.property("url", 9).id(20, 3460000083184592849L)
        e.property("timestamp", 6).id(5, 617905393010732599L)
        e.property("genderId", 5).id(15, 4548401946811530996L).flags(2)
        e.property("genderName", 9).id(11, 955471528622022318L)
        e.property("classId", 5).id(16, 456831938256504763L).flags(2)
        e.property("className", 9).id(13, 8052122487658200050L)
        e.property("categoryId", 5).id(17, 8998577610638777732L).flags(2)
        e.property("categoryName", 9).id(14, 7820390971829599003L)
        e.property("depth", 5).id(7, 2042897377648571205L)
        e.property("genderKey", 9).id(21, 3034908139509405722L)
        e.property("classKey", 9).id(22, 5676067460014020858L)
        e.property("region", 9).id(24, 1918672453880508181L)
        e.entityDone()
        val builder = BoxStoreBuilder(mb.build()).directory(dir.root)
        builder.entity(SearchHistory_.__INSTANCE)
        return builder.build()
    }

    @Test
    fun searchedKeywordIsListedBackAfterARestart() {
        open().use { store ->
            store.boxFor(SearchHistory::class.java).put(
                SearchHistory(type = SearchType.KEYWORD, keyword = "denim", timestamp = 1765700000000L, region = "jp"))
        }

        open().use { store ->
            val kept = store.boxFor(SearchHistory::class.java).query()
                .equal(SearchHistory_.region, "jp", io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
            val listed = SearchHistoryListMapper().convert(kept).searchHistories
            assertEquals(listOf("denim"), listed.map { it.title })
            assertEquals(null, listed.single().subtitle)
        }
    }
}
