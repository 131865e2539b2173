package app.common2

import io.reactivex.rxjava3.core.Observable

/**
 * Contract that BasePresenter fulfils: a Boolean stream, a Failure stream and dispose.
 */
interface ViewStateSource {
    fun getHyphens(): Observable<Boolean>
    fun dispose()
    fun getEntity(): Observable<Failure>
}
