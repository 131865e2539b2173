/*
 * Debug helpers for intents. describeIntent prints an intent's toString, then its raw flags in
 * hex, then the names of any set bits found in flagNames, then each extra's key and value.
 * getBopBottomSheetExtra reads the "showBopBottomSheet" Parcelable extra, choosing the typed or
 * untyped lookup by SDK level.
 */
package com.dorritor.ja.catalogue.ext

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.flutter.container.OrderAndPickBottomSheetParameter

/**
 * Only these activity-launch flags get names. Other set bits still count toward the hex total but
 * are not named, and mapOf keeps insertion order, so names print in this order.
 */
val flagNames = mapOf(
    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT to "BROUGHT_TO_FRONT",
    Intent.FLAG_ACTIVITY_CLEAR_TASK to "CLEAR_TASK",
    Intent.FLAG_ACTIVITY_CLEAR_TOP to "CLEAR_TOP",
    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS to "EXCLUDE_FROM_RECENTS",
    Intent.FLAG_ACTIVITY_FORWARD_RESULT to "FORWARD_RESULT",
    Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY to "LAUNCHED_FROM_HISTORY",
    Intent.FLAG_ACTIVITY_MULTIPLE_TASK to "MULTIPLE_TASK",
    Intent.FLAG_ACTIVITY_NEW_DOCUMENT to "NEW_DOCUMENT",
    Intent.FLAG_ACTIVITY_NEW_TASK to "NEW_TASK",
    Intent.FLAG_ACTIVITY_NO_ANIMATION to "NO_ANIMATION",
    Intent.FLAG_ACTIVITY_NO_HISTORY to "NO_HISTORY",
    Intent.FLAG_ACTIVITY_NO_USER_ACTION to "NO_USER_ACTION",
    Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP to "PREVIOUS_IS_TOP",
    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT to "REORDER_TO_FRONT",
    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED to "RESET_TASK_IF_NEEDED",
    Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS to "RETAIN_IN_RECENTS",
    Intent.FLAG_ACTIVITY_SINGLE_TOP to "SINGLE_TOP",
    Intent.FLAG_ACTIVITY_TASK_ON_HOME to "TASK_ON_HOME"
)

/**
 * Builds a readable description of the intent with its set flags and its extras.
 */
fun Intent.describeIntent(): String {
    return StringBuilder().apply {
        append(toString())

        val flagBits = flags
        append("\n[flags] (0x").append(Integer.toHexString(flagBits)).append(")\n")
        flagNames.entries.forEach {
            // A name prints when its bit is set. For example, flags 0x10008000 lists
            // NEW_TASK(0x10000000) and CLEAR_TASK(0x8000), both on one line separated only by two
            // spaces.
            if (flagBits and it.key != 0) {
                append("  ").append(it.value).append("(0x").append(Integer.toHexString(it.key)).append(")")
            }
        }

        append('\n')

        // The extras section is left out entirely when the intent carries no bundle. Each value is
        // printed through its toString.
        extras?.let {
            append("[extras]\n")
            it.keySet().forEach { key ->
                append("  ").append(key).append(": ").append(it.get(key)).append('\n')
            }
        }
    }.toString()
}

/**
 * Covers the untyped getParcelableExtra overload, which is deprecated from API 33.
 */
@Suppress("DEPRECATION")
fun Intent.getBopBottomSheetExtra(): Parcelable? {
    // Both branches read the same key. The class-typed overload exists only from API 33, so older
    // devices fall back to the untyped call.
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra("showBopBottomSheet", OrderAndPickBottomSheetParameter::class.java)
    } else {
        getParcelableExtra("showBopBottomSheet")
    }
}
