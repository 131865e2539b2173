package endpoint

import io.reactivex.rxjava3.subjects.PublishSubject

class ErrorObserverHolder() {
  /**
   * The name "errorObserver" is passed to q. Any code that looks the holder up by that name must
   * use the same string.
   */
  val errorObserver: PublishSubject<Throwable> = PublishSubject.create()
}
