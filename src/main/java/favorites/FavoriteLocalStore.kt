package favorites

/**
 * The wish list's l2 ids kept on the device (FavoriteAllPreferences), in the order they were added, each once.
 * FavoriteRepository adds and removes ids as the user changes the wish list, replaces them all after fetching
 * the remote list, and publishes getAllL2Ids to the screens.
 */
class FavoriteLocalStore(private val favoriteAllPreferences: FavoriteAllPreferences) {

    fun getAllL2Ids(): List<String> =
        favoriteAllPreferences.preferences.getString(KEY_L2_IDS, null)
            ?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList()

    fun add(l2Ids: List<String>) = save(LinkedHashSet(getAllL2Ids()).apply { addAll(l2Ids) })

    fun remove(l2Ids: List<String>) = save(getAllL2Ids().filterNot { it in l2Ids })

    fun clear() {
        favoriteAllPreferences.preferences.edit().remove(KEY_L2_IDS).apply()
    }

    private fun save(l2Ids: Collection<String>) {
        favoriteAllPreferences.preferences.edit().putString(KEY_L2_IDS, l2Ids.joinToString(SEPARATOR)).apply()
    }

    private companion object {
        const val KEY_L2_IDS = "favorite_l2_ids"
        const val SEPARATOR = ","
    }
}
