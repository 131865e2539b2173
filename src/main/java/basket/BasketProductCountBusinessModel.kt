/*
 * Holds three separate product counts for a basket: ec, store and guest.
 */
package basket

data class BasketProductCountBusinessModel(
    val ec: Int,
    val store: Int,
    val guest: Int
)
