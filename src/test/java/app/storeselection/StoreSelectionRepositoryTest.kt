/*
 * Checks StoreSelectionRepository over a real SharedPreferences file. A fresh repository built on
 * the same file reads back what an earlier one saved, as happens after a restart. Collaborators
 * the tests never reach are dynamic proxies that throw with the method's name, so any unexpected
 * call fails the test.
 */
package app.storeselection

import account.devices.DevicesDataManager
import app.api.ApiErrorHandler
import app.api.Converter
import app.api.RegionConfig
import app.json.JsonParser
import app.storeselection2.StoreIdCompanion
import app.storeselection2.StoreSelection
import app.storeselection2.StoreSelectionStorage
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.search.entity.BusinessStatus
import com.quamenix.data.search.entity.SearchRecommendedStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** A store the user chooses stays chosen, also for the next start of the program. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectionRepositoryTest {

    /**
     * Builds a java.lang.reflect.Proxy whose every method throws "not used: <name>". T must be an
     * interface, since Proxy can implement only interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    /**
     * The same file name and mode 0 (MODE_PRIVATE) are used each time, so every repository() in a
     * test shares the stored values.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("store_selection", 0)

    /** The repository as the app builds it, over the app's preferences file. */
    private fun repository() = StoreSelectionRepository(
        StoreRemoteSource(unused(), unused<RegionConfig>(), ApiErrorHandler(JsonParser())),
        StoreSelectionStorage(prefs),
        unused<Converter<Any, SPAResponseT<List<SearchRecommendedStore>>>>(),
        unused<DevicesDataManager>()
    )

    private val ginza = StoreSelection("123456", "Ginza", StoreIdCompanion.USER_SELECTED, BusinessStatus.OPEN, 1765700000000L)

    @Test
    fun chosenStoreStaysChosenAfterARestart() {
        val first = repository()
        first.saveStoreSelection(ginza)
        // The saved selection is visible at once as the observed value, without any subscription.
        assertEquals(ginza, first.observeStoreSelection().value)

        // A second repository over the same preferences file reads what the first one wrote.
        val afterRestart = repository()
        assertEquals(ginza, afterRestart.getStoreSelection())
    }

    @Test
    fun aSelectionWithoutStoreIdKeepsTheChosenStoreAndClearingForgetsIt() {
        val repo = repository()
        repo.saveStoreSelection(ginza)
        // A selection with an empty store id is saved over Ginza. The next line expects the stored
        // name to stay Ginza, not "none".
        repo.saveStoreSelection(ginza.copy(g1ImsStoreId6 = "", storeDisplayName = "none"))
        assertEquals("Ginza", repository().getStoreSelection().storeDisplayName)

        repo.clearStoreSelection()
        // After clearing, both a new repository and the observed value of the repository that
        // cleared are expected to hold an empty id and no display name.
        val cleared = repository().getStoreSelection()
        assertEquals("", cleared.g1ImsStoreId6)
        assertEquals(null, cleared.storeDisplayName)
        assertEquals("", repo.observeStoreSelection().value!!.g1ImsStoreId6)
    }
}
