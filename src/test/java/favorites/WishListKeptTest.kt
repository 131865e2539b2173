package favorites

import app.favorites.ListMapper
import favorite.model.FavoriteAllBusinessModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10: a product added to the wish list is kept on the device and listed after a restart of the program. */
@RunWith(RobolectricTestRunner::class)
class WishListKeptTest {

    /** As DataSourceProvider builds it: the "favorite_all" preferences file. */
    private fun store() = FavoriteLocalStore(
        FavoriteAllPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("favorite_all", 0))
    )

    @Test
    fun addedProductIsListedAfterARestart() {
        store().add(listOf("E460318-000"))
        store().add(listOf("E455498-000"))

        val listed = ListMapper(1).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel
        assertEquals(listOf("E460318-000", "E455498-000"), listed.l2Ids)
    }

    @Test
    fun removedProductIsNoLongerListedAndModeZeroListsNothing() {
        store().add(listOf("A-1", "B-2", "C-3"))
        store().remove(listOf("B-2"))

        assertEquals(listOf("A-1", "C-3"), (ListMapper(1).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel).l2Ids)
        assertNull((ListMapper(0).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel).l2Ids)
    }
}
