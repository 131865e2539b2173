package app.search.recommend

import app.api.Converter
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.search.entity.BusinessStatus
import com.quamenix.data.search.entity.SearchRecommendedStore
import search.store.SearchRecommendedStoreBusinessModel
import search.store.SearchRecommendedStoresBusinessModel

/**
 * Maps a store-search response into the business model, one store model per returned store,
 * keeping the response order.
 */
class RecommendedStoreMapper :
    Converter<SPAResponseT<List<SearchRecommendedStore>>, SearchRecommendedStoresBusinessModel> {
    override fun convert(entity: SPAResponseT<List<SearchRecommendedStore>>): SearchRecommendedStoresBusinessModel {
        // A null result yields an empty store list rather than failing.
        val stores = entity.result.orEmpty()
        return SearchRecommendedStoresBusinessModel(
            stores.map { store ->
                SearchRecommendedStoreBusinessModel(
                    id = store.storeId,
                    name = store.storeName,
                    storeCode = store.g1ImsStoreId6,
                    businessStatusComment = store.businessStatusComment,
                    irregularStatusComment = store.irregularOpenTimeComment,
                    orderAndPickFlag = store.orderAndPickFlag,
                    isRecommendedStore = store.isAlsoRecommendedStore,
                    businessStatus = BusinessStatus.fromValue(store.businessStatus)
                )
            }
        )
    }
}
