package app.home

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Keeps the latest events of a screen in a subject, newest last, dropping the oldest beyond MAX_EVENTS. */
object EventBuffer {
    const val MAX_EVENTS = 10

    fun <T : Any> push(buffer: BehaviorSubject<List<T>>, event: T) {
        buffer.onNext(((buffer.value ?: emptyList()) + event).takeLast(MAX_EVENTS))
    }

    fun <T : Any> latest(buffer: BehaviorSubject<List<T>>): T? = buffer.value?.lastOrNull()
}
