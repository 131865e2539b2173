/*
 * Records how a store was chosen: user-selected is 0 and app-recommended is 1. fromRawValue maps
 * an integer back, and gives null for null or unknown values such as 2.
 */
package app.storeselection2

enum class StoreIdCompanion(val rawValue: Int) {
    USER_SELECTED(0),
    APP_RECOMMENDED(1);

    companion object {
        /**
         * Create [StoreIdCompanion] from integer.
         */
        fun fromRawValue(rawValue: Int?): StoreIdCompanion? {
            for (type in values()) {
                if (rawValue != null && type.rawValue == rawValue) {
                    return type
                }
            }
            return null
        }

    }

}
