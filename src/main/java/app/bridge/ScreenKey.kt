/*
 * Identifies a screen by a fixed screen name, a per-instance key string and a shared source value;
 * each subclass builds its key differently from its own fields.
 */
package app.bridge

sealed class ScreenKey(val screenName: String) {
    abstract val key: String

    /**
     * source is the same constant for every subclass, and as a base-class property it is not part
     * of any data class equality or toString.
     */
    val source = "native_app"

    data class Home(
        val gender: String
    ) : ScreenKey(
        screenName = "l2"
    ) {
        override val key: String = gender
    }

    data class PLP(
        val gender: String? = null,
        val category: String? = null,
        val subCategory: String? = null
    ) : ScreenKey(
        screenName = "l3"
    ) {
        /**
         * Nulls are interpolated as the text null, so PLP(gender = "men") gives the key
         * "men-null-null".
         */
        override val key: String = "$gender-$category-$subCategory"
    }

    /**
     * Both the key and the screen name default to empty for unsupported screens.
     */
    data class IQUnsupported(
        override val key: String = ""
    ) : ScreenKey(
        screenName = ""
    )

    data class PDP(
        val genderId: String?,
        val l1Id: String,
        val productId: String,
        val priceGroup: String,
        val colorDisplayCode: String?,
        val sizeDisplayCode: String?,
        val sizeChartUrl: String?,
        val isSizeChartUrlAvailable: Boolean?,
        val isMySizeAssistAvailable: Boolean?,
        val sizeModal: Boolean?
    ) : ScreenKey(
        screenName = "l4"
    ) {
        /**
         * Only productId forms the key, so two PDP instances for the same product but different
         * color or size share a key while still being unequal as data objects.
         */
        override val key: String = productId
    }
}
