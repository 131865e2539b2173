/*
 * Cart item record where every field except id has a default product value.
 */
package app.cart2

data class CartBusinessModel(
    val id: String,
    val name: String = "ウルトラストレッチジーンズ（ケミカルウォッシュ）",
    val productNumber: String = "405622",
    val color: String = "67 BLUE",
    val size: String = "WOMEN 24",
    val price: Double = 3990.0,
)
