/*
 * Exposes the passed resolver collection as resolvers, calling b on the storage manager during
 * construction.
 */
package modules

import `as`.a_2
import hs.m_2
import qp.c0

internal class ResolverHolder(
    storageManager: m_2,
    samWithReceiverResolvers: c0
) : a_2 {
    val resolvers: Iterable<Any> = samWithReceiverResolvers.also {
        storageManager.b()
    }
}
