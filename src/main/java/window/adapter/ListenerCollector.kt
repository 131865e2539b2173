/*
 * Forwards each value from a flow to an androidx Consumer: collect suspends until the flow
 * completes, and Emitter passes every emitted value, null included, to accept.
 */
package window.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.core.util.Consumer

class ListenerCollector(
    private val flow: Flow<Any?>,
    private val consumer: Consumer<Any?>
) {

    suspend fun collect() = flow.collect(Emitter(consumer))

    class Emitter(private val consumer: Consumer<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            consumer.accept(value)
        }
    }
}
