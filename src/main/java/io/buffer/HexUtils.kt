/*
 * Holds a shared empty char array, a hex digit parser that accepts either case and throws on
 * anything else, and a lookup that finds which segment of a SegmentedByteString holds a given byte
 * index.
 */
package io.buffer

import bytes.SegmentedByteString

object HexUtils {
    val EMPTY_CHARS = CharArray(0)
    fun hexDigitValue(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    fun segmentIndex(x: SegmentedByteString, i: Int): Int {
        val segments = x.segments
        val directory = x.directory

        // The search key is i + 1. With directory values 3 and 7, i = 3 gives key 4, which misses
        // with insertion point 1, so the result is segment 1; i = 2 hits 3 exactly at 0.
        return i.plus(1).let { key ->
            var low = 0
            var high = segments.count() - 1

            // Binary search over the directory; a miss yields the insertion point.
            val binarySearchResult = run search@{
                while (low <= high) {
                    val mid = (low + high) ushr 1
                    val midVal = directory[mid]

                    when {
                        midVal < key -> low = mid + 1
                        midVal > key -> high = mid - 1
                        else -> return@search mid
                    }
                }
                -low - 1
            }
            // inv turns -low - 1 back into low.
            if (binarySearchResult < 0) binarySearchResult.inv() else binarySearchResult
        }
    }
}
