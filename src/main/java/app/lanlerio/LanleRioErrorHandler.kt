package app.lanlerio

class LanleRioErrorHandler(
    val page: String,
    val repository: LanleRioRepository<Any>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // These page names must match LanleRioRouter, so errors reach the stream that success
        // would have used.
        if (page == "login" || page == "orderhistory") {
            repository.webSubject.onError(error)
        } else {
            repository.lanleRioSubject.onError(error)
        }
    }
}
