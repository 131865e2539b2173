/*
 * Converts search history entries into a list of string-keyed maps and returns it once to a
 * Flutter method call as success. An empty input gives an empty list. Each map carries type,
 * title, url and three category levels, each with an id and a name.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel
import app.search.history.HistoryType
import app.search.history.SearchHistory
import com.dorritor.ja.catalogue.ext.nullIfEmpty

class CategoryListMapper(
    private val owner: FlutterContainerFragment,
    private val callback: MethodChannel.Result
) : (List<SearchHistory>) -> Unit {

    override fun invoke(histories: List<SearchHistory>) {
        val list = ArrayList<Map<String, Any?>>(histories.size)
        for (history in histories) {
            val ordinalType = history.type
            // NEWCATEGORY entries keep levels 2 and 3 in swapped fields, so this flag decides
            // which taxonomy is the middle level.
            val isNewCategory = ordinalType == HistoryType.NEWCATEGORY
            val item = buildMap<String, Any?> {
                // 历史记录类型
                put(
                    "type",
                    when (ordinalType) {
                        // Only KEYWORD and FEATURE get their own names; NEWCATEGORY and every
                        // other type are sent as "category".
                        HistoryType.KEYWORD -> "keyword"
                        HistoryType.FEATURE -> "feature"
                        else -> "category"
                    }
                )
                // 标题
                put("title", history.title.ifEmpty { history.keyword.nullIfEmpty })
                // 链接
                put("url", history.url.ifEmpty { null })
                // 以下、階層情報
                val catLv1 = history.genderTaxonomy
                // 大カテゴリコード
                put("l1Id", catLv1?.id)
                // 大カテゴリ名
                put(
                    "l1Name",
                    catLv1?.name?.nullIfEmpty
                )
                // 中カテゴリコード・名、小カテゴリコード・名
                val catLv2 = if (isNewCategory) history.categoryTaxonomy else history.classTaxonomy
                // Example: for NEWCATEGORY, categoryTaxonomy becomes l2 and classTaxonomy becomes
                // l3. For any other type, classTaxonomy becomes l2 and categoryTaxonomy becomes
                // l3.
                val catLv3 = if (isNewCategory) history.classTaxonomy else history.categoryTaxonomy
                put("l2Id", catLv2?.id)
                put("l2Name", catLv2?.name?.nullIfEmpty)
                // 小カテゴリコード・名
                put("l3Id", catLv3?.id)
                put("l3Name", catLv3?.name?.nullIfEmpty)
            }
            list.add(item)
        }
        callback.success(list)
    }
}
