/*
 * Models one saved search and derives its display title and subtitle from the entry type, keyword
 * and taxonomy levels. The secondary constructor builds an entry with id, timestamp and depth all
 * zero.
 */
package app.search.history

data class SearchHistory(
    val id: Long,
    val type: HistoryType,
    val keyword: String,
    val url: String,
    val timestamp: Long,
    val genderTaxonomy: TaxonomyItem?,
    val classTaxonomy: TaxonomyItem?,
    val categoryTaxonomy: TaxonomyItem?,
    val depth: Int = 0
) {

    /**
     * CATEGORY prefers the category name, then the class name, then an empty string; NEWCATEGORY
     * prefers the class name over the keyword.
     */
    val title: String = when (type) {
        HistoryType.FEATURE, HistoryType.KEYWORD -> keyword
        HistoryType.CATEGORY -> categoryTaxonomy?.name ?: classTaxonomy?.name ?: ""
        HistoryType.NEWCATEGORY -> classTaxonomy?.name ?: keyword
    }

    // Upper-cased gender name joined with the class or category name
    val subtitle: String? = when (type) {
        // With both gender and class names this gives, for example, "MEN / Shirts"; otherwise it
        // is only the upper-cased gender name, or null when there is no gender.
        HistoryType.CATEGORY ->
            if (genderTaxonomy?.name != null && classTaxonomy?.name != null) {
                listOfNotNull(genderTaxonomy.name.uppercase(), classTaxonomy.name).joinToString(" / ")
            } else {
                genderTaxonomy?.name?.uppercase()
            }
        // Null parts are dropped, so with neither gender nor category this yields an empty string
        // rather than null.
        HistoryType.NEWCATEGORY ->
            listOfNotNull(genderTaxonomy?.name?.uppercase(), categoryTaxonomy?.name).joinToString(" / ")
        else -> null
    }

    constructor(
        type: HistoryType,
        keyword: String,
        url: String,
        genderTaxonomy: TaxonomyItem?,
        classTaxonomy: TaxonomyItem?,
        categoryTaxonomy: TaxonomyItem?
    ) : this(
        id = 0,
        type = type,
        keyword = keyword,
        url = url,
        timestamp = 0,
        genderTaxonomy = genderTaxonomy,
        classTaxonomy = classTaxonomy,
        categoryTaxonomy = categoryTaxonomy,
        depth = 0
    )

    /**
     * Only the name is required; id and key may be null.
     */
    data class TaxonomyItem(
        val id: Int?,
        val name: String,
        val key: String?
    )
}
