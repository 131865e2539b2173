/*
 * Keeps the local ObjectBox store of products, their SKUs and their colors, and exposes the
 * favorite-related products. fetchProducts selects the products that have at least one favorite
 * SKU or one SKU with a pending unsynced change, and pages them in memory. refreshCache feeds that
 * full selection into the products subject. mergeSkus and mergeColors carry locally held state
 * from a stored product onto a fresh one in place, without saving anything. clear empties all
 * three boxes together.
 */
package product.cache

import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductCache_
import com.quamenix.data.product.entity.local.ProductColorCache
import com.quamenix.data.product.entity.local.ProductSkuCache_
import com.quamenix.data.product.entity.local.ProductSkuCache
import io.objectbox.Box
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductCacheRepository2(
	val productBox: Box<ProductCache>,
	val productSkuBox: Box<ProductSkuCache>,
	val colorBox: Box<ProductColorCache>
) : LocalFavoriteStore {
	/**
	 * A PublishSubject does not replay, so a subscriber only receives lists emitted after it
	 * subscribes.
	 */
	val products = PublishSubject.create<List<ProductCache>>()

    /**
     * Returns the page [offset, offset + limit) of products with a favorite SKU or a SKU whose
     * favorite change is not synced yet (unsyncedCount set). Paging is done in memory after loading every match, e.g. 10 matches with
     * offset 8 and limit 5 gives items 8 and 9.
     */
    fun fetchProducts(offset: Int, limit: Int): List<ProductCache> {
        val builder = this.productBox.query()
        // conditions are applied to the linked entity; the product builder itself is built
        val linkBuilder = builder.link(ProductCache_.skus)
        // or() joins the two conditions, so a SKU qualifies when it is favorite or when its
        // unsyncedCount is non-null.
        linkBuilder.equal(ProductSkuCache_.isFavorite, true)
        linkBuilder.or()
        linkBuilder.notNull(ProductSkuCache_.unsyncedCount)
        // The result is a subList view over the copied ArrayList, not a separate list. An offset
        // at or past the size yields an empty list.
        return ArrayList(builder.build().find())
            .let {
                when {
                    it.size <= offset -> emptyList()
                    else -> it.subList(offset, minOf(it.size, offset + limit))
                }
            }
    }

	/**
	 * For each target SKU, looks up the first source SKU with the same l2Id; a target SKU without
	 * a match, or a null skus list on either side, stays untouched. A match always takes the
	 * source id, and takes the source sortIndex only when that sortIndex is non-null. An unsynced
	 * source overrides the sync, favorite and representative state. A synced source passes on
	 * favorite and representative only when it is favorite. The remaining nullable fields are
	 * filled from the source only where the target has null, so a target quantity of 3 with a
	 * source quantity of 5 stays 3, while a null target quantity becomes 5.
	 */
	fun mergeSkus(
        target: ProductCache,
        source: ProductCache
    ) {
        target.skus?.forEach { targetSku ->
            source.skus?.firstOrNull { sourceSku ->
                sourceSku.l2Id == targetSku.l2Id
            }?.let { sourceSku ->
                targetSku.id = sourceSku.id
                sourceSku.sortIndex?.run { targetSku.sortIndex = this }
                when (sourceSku.isSynced) {
                    false -> {
                        targetSku.also {
                            it.isSynced = sourceSku.isSynced
                            it.unsyncedCount = sourceSku.unsyncedCount
                            it.isFavorite = sourceSku.isFavorite
                            it.isRepresentative = sourceSku.isRepresentative
                        }
                    }

                    else -> {
                        if (sourceSku.isFavorite) {
                            targetSku.also {
                                it.isFavorite = sourceSku.isFavorite
                                it.isRepresentative = sourceSku.isRepresentative
                            }
                        }
                    }
                }
                if (targetSku.alterationGroupId == null) {
                    targetSku.alterationGroupId = sourceSku.alterationGroupId
                }
                if (targetSku.onlineStockStatus == null) {
                    targetSku.onlineStockStatus = sourceSku.onlineStockStatus
                }
                if (targetSku.arrivalDescription == null) {
                    targetSku.arrivalDescription = sourceSku.arrivalDescription
                }
                if (targetSku.earliestArrivalDate == null) {
                    targetSku.earliestArrivalDate = sourceSku.earliestArrivalDate
                }
                if (targetSku.quantity == null) {
                    targetSku.quantity = sourceSku.quantity
                }
                if (targetSku.isPreOrder == null) {
                    targetSku.isPreOrder = sourceSku.isPreOrder
                }
                if (targetSku.storeStockStatus == null) {
                    targetSku.storeStockStatus = sourceSku.storeStockStatus
                }
                if (targetSku.storePurchaseFlag == null) {
                    targetSku.storePurchaseFlag = sourceSku.storePurchaseFlag
                }
            }
        }
    }

    companion object {
        /**
         * Mirrors mergeSkus for colors matched by code: the id is always copied and sortIndex is
         * copied when non-null. Favorite and sync state are copied only when the source isSynced
         * equals false, so a synced source color never changes the target's favorite flag.
         */
        @JvmStatic
        fun mergeColors(
            target: ProductCache,
            source: ProductCache
        ) {
            target.colors?.forEach { targetColor ->
                source.colors?.firstOrNull { sourceColor ->
                    sourceColor.code == targetColor.code
                }?.let { sourceColor ->
                    targetColor.id = sourceColor.id
                    sourceColor.sortIndex?.run { targetColor.sortIndex = this }
                    if (sourceColor.isSynced == false) {
                        targetColor.also {
                            it.isFavorite = sourceColor.isFavorite
                            it.isSynced = sourceColor.isSynced
                            it.unsyncedCount = sourceColor.unsyncedCount
                        }
                    }
                }
            }
        }
    }

	/**
	 * Passing offset 0 with Int.MAX_VALUE does not overflow, so minOf picks the list size and
	 * every matching product is emitted.
	 */
	override fun refreshCache() {
        // The kept products are read again in one transaction and handed to the products stream.
        productBox.store.runInTx { products.onNext(fetchProducts(0, Int.MAX_VALUE)) }
	}

    /**
     * All three removals run in one transaction, so products, SKUs and colors are emptied
     * together. Nothing is emitted on products.
     */
    override fun clear() {
        productBox.store.runInTx {
            productBox.removeAll()
            productSkuBox.removeAll()
            colorBox.removeAll()
        }
    }
}
