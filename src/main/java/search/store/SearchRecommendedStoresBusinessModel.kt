/*
 * Wraps recommended stores, exposing the same list through the List interface.
 */
package search.store

data class SearchRecommendedStoresBusinessModel(
  val _stores: ArrayList<SearchRecommendedStoreBusinessModel>
) {
  val recommendedStores: List<SearchRecommendedStoreBusinessModel> = _stores
}
