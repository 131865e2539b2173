package product.cache

import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductColorCache
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Refreshing a kept wish-list product: the fresh copy (target) takes over the stored copy's ids,
 * order and unsynced favorite state through ProductCache's color relation (ProductCache_.colors).
 * No store is opened: ObjectBox's native library has no Arm build.
 */
class ProductCacheRepository2Test {

    private fun product(vararg colors: ProductColorCache) = ProductCache(productId = "E1").also { p ->
        colors.forEach { p.colors!!.add(it) }
    }

    @Test
    fun unsyncedFavoriteStateOfTheStoredColorWins() {
        val stored = product(
            ProductColorCache(id = 7, code = "09", isFavorite = true, isSynced = false, unsyncedCount = 2, sortIndex = 3)
        )
        val fresh = product(ProductColorCache(code = "09", isFavorite = false))

        ProductCacheRepository2.mergeColors(fresh, stored)

        val color = fresh.colors!!.single()
        assertEquals(7L, color.id)
        assertEquals(3, color.sortIndex)
        assertEquals(true, color.isFavorite)
        assertEquals(false, color.isSynced)
        assertEquals(2, color.unsyncedCount)
    }

    @Test
    fun aSyncedStoredColorOnlyGivesItsIdAndOrder() {
        val stored = product(ProductColorCache(id = 7, code = "09", isFavorite = false, isSynced = true, sortIndex = 1))
        val fresh = product(
            ProductColorCache(code = "09", isFavorite = true),
            ProductColorCache(code = "30", isFavorite = true)
        )

        ProductCacheRepository2.mergeColors(fresh, stored)

        assertEquals(7L, fresh.colors!![0].id)
        assertEquals(1, fresh.colors!![0].sortIndex)
        assertEquals(true, fresh.colors!![0].isFavorite)
        // A color the stored copy does not have keeps its own values.
        assertEquals(0L, fresh.colors!![1].id)
    }

    @Test
    fun aMergedColorTheProductDropsIsNoLongerToBeAdded() {
        val color = ProductColorCache(code = "09")
        val fresh = product(color)

        ProductCacheRepository2.mergeColors(fresh, product(ProductColorCache(id = 7, code = "09", sortIndex = 1)))
        fresh.colors!!.remove(color)

        assertEquals(0, fresh.colors!!.addCount)
    }
}
