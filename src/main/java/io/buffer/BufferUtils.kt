/*
 * Reads from a segmented buffer: one helper reads a line up to a known newline index, and the
 * other matches leading bytes against an options trie to pick a choice index. select walks the
 * circular segment list from head using local positions only, so it consumes nothing and moves to
 * the next segment whenever pos reaches limit.
 */
package io.buffer

import bytes.BufferSource
import bytes.Options
import bytes.Segment

object BufferUtils {
    val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)
    /**
     * newline is the index of the newline byte. With "ab\r\n" and newline 3, the helper reads "ab"
     * and skips 2 bytes; with "ab\n" and newline 2, it reads "ab" and skips 1.
     */
    fun readUtf8Line(source: BufferSource, newline: Long): String =
        if (newline > 0 && source.getByte(newline - 1) == '\r'.code.toByte()) {
            source.readUtf8(newline - 1).also {
                source.skip(2)
            }
        } else {
            source.readUtf8(newline).also {
                source.skip(1)
            }
        }


    fun select(source: BufferSource, options: Options, selectTruncated: Boolean): Int {
        // An empty buffer returns -2 when selectTruncated is set, otherwise -1.
        val head = source.head ?: return if (selectTruncated) -2 else -1

        var segment: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        val trie = options.trie
        var valuesIndex = -1
        var trieIndex = 0

        loop@ while (true) {
            // A negative prefix is the length of a byte run to scan; otherwise the number of choices.
            val prefix = trie[trieIndex++]

            // A value other than -1 records a choice already fully matched at this node, which is
            // returned if a later byte fails.
            val selectChoice = trie[trieIndex++]
            if (selectChoice != -1) {
                valuesIndex = selectChoice
            }

            // No data is left, so the loop ends and the final return decides the result.
            if (segment == null) {
                break
            }

            val nextStep: Int
            if (prefix < 0) {
                val trieLimit = trieIndex + (prefix * -1)
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[trieIndex++]) return valuesIndex
                    val scanComplete = trieIndex == trieLimit

                    if (pos == limit) {
                        segment = segment!!.next!!
                        pos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        // Coming back to head means every segment has been read, and an unfinished
                        // run leaves the loop early.
                        if (segment === head) {
                            if (!scanComplete) break@loop
                            segment = null
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[trieIndex]
                        break
                    }
                }
            } else {
                val byte = data[pos++].toInt() and 0xff
                val trieLimit = trieIndex + prefix
                while (true) {
                    // None of the listed bytes matched, so the last recorded choice, or -1, is
                    // returned.
                    if (trieIndex == trieLimit) return valuesIndex
                    if (byte == trie[trieIndex]) {
                        // The prefix byte values are followed by the same number of step entries,
                        // so the step for a match sits prefix slots further on.
                        nextStep = trie[trieIndex + prefix]
                        if (pos == limit) {
                            segment = segment!!.next!!
                            pos = segment.pos
                            limit = segment.limit
                            data = segment.data
                            if (segment === head) {
                                segment = null
                            }
                        }
                        break
                    }
                    trieIndex++
                }
            }

            // A non-negative step is the result; a negative one points to the next trie node.
            if (nextStep >= 0) return nextStep
            trieIndex = -nextStep
        }

        // When data ran out mid-trie, the result is -2 if selectTruncated is set, otherwise the
        // choice recorded most recently.
        return if (selectTruncated) -2 else valuesIndex
    }
}
