/*
 * Identifies a store by numeric id, display name and g1ImsStoreId6 string.
 */
package basket

data class StoreInfo(
    val id: Int,
    val name: String,
    val g1ImsStoreId6: String
)
