package app.search.history

/**
 * A search as the Flutter search screen hands it over to be kept in the history
 * (LinkageComponent.addQueryHistory): the word searched, the category label and query text of the
 * listing, and the filter, sort and user-size choices made on it.
 */
data class SearchHistory2(
    val searchWord: SearchWord,
    val categoryLabel: String? = null,
    val queryText: String? = null,
    val searchFilterItem: FilterItem? = null,
    val sortFilterItem: FilterItem? = null,
    val userSizeFilterItem: FilterItem? = null,
    val searchType: String? = null
) {
    data class SearchWord(val value: String)

    /** One chosen filter: its id, its shown name and the group the filter belongs to. */
    data class FilterItem(
        val idFilter: String? = null,
        val nameFilter: String? = null,
        val typeGroupFilter: String? = null
    )
}
