/*
 * Converts store basket entities into business models, one mapper per response type. The
 * single-basket and basket-list mappers share the private result mapper below, which maps each
 * order summary line through toEntry. Each nullable step folds into null or a default instead of
 * failing.
 */
package basket

import app.api.Converter
import com.quamenix.data.storebasket.entity.BasketProductCount
import com.quamenix.data.storebasket.entity.L2StoreBasket
import com.quamenix.data.storebasket.entity.L2StoreBasketOrderSummaryEntryEntity
import com.quamenix.data.storebasket.entity.L2StoreBasketResult
import com.quamenix.data.storebasket.entity.L2StoreBaskets

/**
 * The store basket repository's mappers. A response without productsCount counts as an empty basket.
 */
class BasketProductCountMapper : Converter<BasketProductCountBusinessModel, BasketProductCount> {
    override fun convert(from: BasketProductCount): BasketProductCountBusinessModel {
        // Each count falls back to 0 on its own: productsCount with ec 2, store null and guest 1
        // becomes (2, 0, 1).
        val count = from.result?.productsCount
        return BasketProductCountBusinessModel(count?.ec ?: 0, count?.store ?: 0, count?.guest ?: 0)
    }
}

class L2StoreBasketMapper : Converter<L2StoreBasketResultBusinessModel, L2StoreBasket> {
    override fun convert(from: L2StoreBasket): L2StoreBasketResultBusinessModel = from.result.toBusinessModel()
}

class L2StoreBasketsMapper : Converter<L2StoreBasketsResultBusinessModel, L2StoreBaskets> {
    override fun convert(from: L2StoreBaskets) =
        L2StoreBasketsResultBusinessModel(from.result.orEmpty().map { it.toBusinessModel() })
}

/**
 * Works on a nullable receiver, so a missing result gives a model whose fields are all null except
 * purchasePriorityStock, which defaults to an empty string.
 */
private fun L2StoreBasketResult?.toBusinessModel() = L2StoreBasketResultBusinessModel(
    this?.id, this?.etag,
    this?.orderSummary?.let {
        L2StoreBasketOrderSummary(it.productsCount, it.itemsSubtotal.toEntry(), it.subtotal.toEntry(), it.tax.toEntry(), it.total.toEntry())
    },
    this?.taxPolicy, this?.purchasePriorityStock ?: "",
    this?.pickUpStore?.let { StoreInfo(it.id, it.name, it.g1ImsStoreId6) }
)

/**
 * A missing summary line maps to null; a present one is read as having a price and currency,
 * without null checks.
 */
private fun L2StoreBasketOrderSummaryEntryEntity?.toEntry() = this?.let {
    L2StoreBasketOrderSummaryEntry(Price(Currency(it.price.currency.code, it.price.currency.symbol), it.price.value), it.label)
}
