/*
 * Converts a list of stored search history entities into a SearchHistoryBusinessModel, one entry
 * per item and in the same order. The entity type is mapped by name, the url defaults to empty
 * text, and each taxonomy level is built only when its name is present.
 */
package app.searchhistory2

import app.api.Converter
import app.search.history.HistoryType
import app.search.history.SearchHistory as SearchHistory2
import app.search.history.SearchHistoryBusinessModel
import com.quamenix.data.history.entity.SearchHistory

class SearchHistoryListMapper : Converter<SearchHistoryBusinessModel, Any> {

    override fun convert(entity: Any): SearchHistoryBusinessModel {
        // Unchecked cast: a non-list throws here, while a wrong element type fails only when that
        // element is read in the loop.
        val data: List<SearchHistory> = entity as List<SearchHistory>
        // Presized to the input count, since exactly one entry is added per item.
        val search = ArrayList<SearchHistory2>(data.size)
        for (historyBusinessModel in data) {
            search.add(
                SearchHistory2(
                    id = historyBusinessModel.id,
                    type = HistoryType.valueOf(historyBusinessModel.type.name),
                    keyword = historyBusinessModel.keyword,
                    url = historyBusinessModel.url ?: "",
                    timestamp = historyBusinessModel.timestamp,
                    genderTaxonomy = historyBusinessModel.run {
                        // The taxonomy is null whenever genderName is null. When a name exists,
                        // the id and key are copied as they are, even if null.
                        genderName?.let {
                            SearchHistory2.TaxonomyItem(
                                id = genderId,
                                name = it,
                                key = genderKey
                            )
                        }
                    },
                    classTaxonomy = historyBusinessModel.run {
                        // Same rule as gender: no className means no class taxonomy.
                        className?.let {
                            SearchHistory2.TaxonomyItem(
                                id = classId,
                                name = it,
                                key = classKey
                            )
                        }
                    },
                    categoryTaxonomy = historyBusinessModel.run {
                        // The category level never carries a key.
                        categoryName?.let {
                            SearchHistory2.TaxonomyItem(
                                id = categoryId,
                                name = it,
                                key = null
                            )
                        }
                    },
                    depth = historyBusinessModel.depth,
                )
            )
        }
        // An empty input list yields a model with an empty history list.
        return SearchHistoryBusinessModel(searchHistories = search)
    }

}
