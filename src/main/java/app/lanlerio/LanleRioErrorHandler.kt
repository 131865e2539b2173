package app.lanlerio

import io.reactivex.rxjava3.subjects.BehaviorSubject

class LanleRioErrorHandler(
    val page: String,
    val repository: LanleRioRepository<Any>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // These page names must match LanleRioRouter, so errors reach the stream that success
        // would have used. A fresh stream takes its place before the error ends it, so the pages
        // observed and fetched from then on, even one the error itself wakes, get their configs.
        if (page == "login" || page == "orderhistory") {
            repository.webSubject.also { repository.webSubject = BehaviorSubject.create() }.onError(error)
        } else {
            repository.lanleRioSubject.also { repository.lanleRioSubject = BehaviorSubject.create() }.onError(error)
        }
    }
}
