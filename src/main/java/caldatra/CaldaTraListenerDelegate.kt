/*
 * Wraps a Container.CaldaTraListener and passes the o, h, n, m, t and q callbacks straight to it,
 * along with their queue, error and message arguments. The delegate does not override r or s, so
 * those two are left to f_2 rather than the wrapped listener.
 */
package caldatra

import androidx.datastore.preferences.protobuf.f_2

import container.Container

import errors.QueueError

import queue.UiHelper

class CaldaTraListenerDelegate(
    listener: Container.CaldaTraListener,
) : f_2() {
    /**
     * Assigning a Container.CaldaTraListener here requires it to be a CaldaTraLogListener subtype.
     */
    @JvmField
    val listener: CaldaTraLogListener = listener

    override fun o(queue: UiHelper) = listener.o(queue)

    override fun h(error: QueueError?, message: String?) = listener.h(error, message)

    override fun n() = listener.n()

    override fun m(queue: UiHelper) = listener.m(queue)

    override fun t() = listener.t()

    override fun q() = listener.q()
}
