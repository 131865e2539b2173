package app.lanlerio

import io.reactivex.rxjava3.subjects.BehaviorSubject

class LanleRioErrorHandler(
    val page: String,
    val repository: LanleRioRepository<Any>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // These page names must match LanleRioRouter, so errors reach the stream that success
        // would have used. That stream is then replaced by a fresh one, so the pages observed
        // and fetched later still get their configs.
        if (page == "login" || page == "orderhistory") {
            repository.webSubject.onError(error)
            repository.webSubject = BehaviorSubject.create()
        } else {
            repository.lanleRioSubject.onError(error)
            repository.lanleRioSubject = BehaviorSubject.create()
        }
    }
}
