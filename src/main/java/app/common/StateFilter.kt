package app.common

internal class StateFilter(
    private val predicate: (Any?) -> Boolean,
    private val owner: DebouncedStateHolder
) : Function1<Any?, Boolean> {

    override fun invoke(state: Any?): Boolean {
        // Passes when the predicate holds or the subject currently holds true.
        if (predicate(state)) return true
        // Current value of the subject; null once it has completed or failed
        val notification = owner.stateSubject.value
        // A completed or failed subject counts as not true.
        return notification == true
    }
}
