/*
 * Enumerates two flag styles, each pairing several key strings with a type label and a color
 * resource used to tint the flag.
 */
package app.update

import androidx.annotation.ColorRes
import com.norvovel.R

enum class FlagType(
    val keys: List<String>,
    val type: String,
    @ColorRes val colorRes: Int,
) {
    NORMAL(
        keys = listOf("normalFlagColor", "normal"),
        type = "product",
        colorRes = R.color.tertiary_gray_500
    ),
    DISCOUNT(
        keys = listOf("discountFlagColor", "discount", "limited"),
        type = "price",
        colorRes = R.color.primary_red
    );

    companion object

}
