/*
 * Enum of shop categories, each holding a string resource id for its label.
 */
package app.common2

import com.norvovel.R

enum class ShopCategory(val label: Int) {
    MEN(R.string.text_men),
    WOMEN(R.string.text_women),
    KIDS(R.string.text_carrykids),
    BABY(R.string.text_carrybaby),
    MATERNITY(R.string.text_carrymaternity)
}
