package app.common

import java.util.UUID

class SignalEvent {

    // Unique ID to allow each SignalEvent instance to be distinguishable.
    val id: UUID = UUID.randomUUID()

    /**
     * Equality rests only on the random id, so two events are equal only when they are the same
     * instance, and a repeated signal never compares equal to an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SignalEvent) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "SignalEvent(id=$id)"
    }
}
