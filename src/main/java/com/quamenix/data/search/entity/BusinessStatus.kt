package com.quamenix.data.search.entity

/**
 * A store's business status as the store APIs send it (`businessStatus`) and as the chosen store keeps it in
 * the preferences (`value`); an unknown or absent value is UNDEFINED.
 */
enum class BusinessStatus(val value: String) {
    OPEN("OPEN"),
    SUSPENDED("SUSPENDED"),
    DISCONTINUED("DISCONTINUED"),
    COMING_SOON("COMING_SOON"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): BusinessStatus =
            values().firstOrNull { it != UNDEFINED && it.value.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
