/*
 * Converts a search API response into the recommended-stores business model, one business entry
 * per store in the same order.
 */
package app.search.recommend

import app.api.Converter
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.search.entity.BusinessStatus
import com.quamenix.data.search.entity.SearchRecommendedStore
import search.store.SearchRecommendedStoreBusinessModel
import search.store.SearchRecommendedStoresBusinessModel

class RecommendedStoreMapper :
    Converter<SearchRecommendedStoresBusinessModel, SPAResponseT<List<SearchRecommendedStore>>> {
    override fun convert(entity: SPAResponseT<List<SearchRecommendedStore>>): SearchRecommendedStoresBusinessModel {
        // A null result yields a model holding an empty list rather than failing.
        val stores = entity.result.orEmpty()
        // Each field is copied as is except businessStatus, which goes through
        // BusinessStatus.fromValue; mapTo fills a new ArrayList.
        return SearchRecommendedStoresBusinessModel(
            stores.mapTo(ArrayList()) { store ->
                SearchRecommendedStoreBusinessModel(
                    storeId = store.storeId,
                    storeName = store.storeName,
                    g1ImsStoreId6 = store.g1ImsStoreId6,
                    businessStatusComment = store.businessStatusComment,
                    irregularOpenTimeComment = store.irregularOpenTimeComment,
                    orderAndPickFlag = store.orderAndPickFlag,
                    isAlsoRecommendedStore = store.isAlsoRecommendedStore,
                    businessStatus = BusinessStatus.fromValue(store.businessStatus)
                )
            }
        )
    }
}
