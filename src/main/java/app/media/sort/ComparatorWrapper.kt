/*
 * Adapts target into a Comparator, picked by kind: 0 reads target as MediaCodecUtil.e_2, and any
 * other value reads it as a Comparator.
 */
package app.media.sort

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import java.util.Comparator

/** Compares either by descending score or with nulls placed first, depending on [kind]. */
class ComparatorWrapper(private val target: Any?, private val kind: Int) :
    Comparator<Any?> {
    override fun compare(c0: Any?, c1: Any?): Int {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scoreProvider = target as MediaCodecUtil.e_2<Any?>
                // Subtracts c0's value from c1's, so larger values sort first: values 2 and 5 give
                // 3, which places c0 after c1.
                scoreProvider.c(c1) - scoreProvider.c(c0)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val comparator = target as Comparator<Any?>
                // Identical references, including two nulls, tie; null sorts before non-null, so
                // target only ever sees non-null pairs.
                when {
                    c0 === c1 -> 0
                    c0 == null -> -1
                    c1 == null -> 1
                    else -> comparator.compare(c0, c1)
                }
            }
        }
    }
}
