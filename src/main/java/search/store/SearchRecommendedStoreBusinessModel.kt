/*
 * Holds one recommended store for search results and builds its display name by putting any
 * business-status and irregular-hours comments, each in parentheses, before the trimmed store
 * name.
 */
package search.store

import app.common2.StoreSortType
import com.quamenix.data.search.entity.BusinessStatus
import com.quamenix.data.search.entity.StockStatus
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty

data class SearchRecommendedStoreBusinessModel(
  val storeId: String,
  val storeName: String,
  val g1ImsStoreId6: String,
  val stockStatus: StockStatus? = null,
  val displayedStoreType: StoreSortType = StoreSortType.UNKNOWN,
  val businessStatusComment: String?,
  val irregularOpenTimeComment: String?,
  val businessStatus: BusinessStatus,
  val orderAndPickFlag: Boolean,
  val isAlsoRecommendedStore: Boolean
) {
  /**
   * Built once at construction; null or empty comments are skipped, e.g. "Closed", "Late" and "
   * Shop " give "(Closed) (Late)Shop".
   */
  val displayedStoreName: String = buildString {
      if (businessStatusComment.isNotNullOrEmpty) {
        append("(")
        append(businessStatusComment)
        append(") ")
      }
      if (irregularOpenTimeComment.isNotNullOrEmpty) {
        append("(")
        append(irregularOpenTimeComment)
        append(")")
      }
      append(storeName.trim())
    }
}
