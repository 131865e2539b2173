package com.quamenix.data.history.entity

/**
 * Each value is the stored int code, so existing codes must not change.
 */
enum class SearchType(val value: Int) {
    KEYWORD(0), CATEGORY(1), FEATURE(2), NEWCATEGORY(3);

    companion object {

        /**
         * Returns the type with the given value, or [KEYWORD] if none matches.
         */
        fun getByValue(value: Int): SearchType =
            when (value) {
                // Any unmatched code, such as 4, maps to KEYWORD.
                CATEGORY.value -> CATEGORY
                FEATURE.value -> FEATURE
                NEWCATEGORY.value -> NEWCATEGORY
                else -> KEYWORD
            }
    }
}
