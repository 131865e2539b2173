/*
 * Holds one shared PublishSubject that broadcasts Throwables to its subscribers.
 */
package endpoint

import io.reactivex.rxjava3.subjects.PublishSubject

class ErrorObserverHolder() {
  val errorObserver: PublishSubject<Throwable> = PublishSubject.create()
}
