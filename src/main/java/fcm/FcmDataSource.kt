/*
 * Declares the data operations a push-messaging layer exposes on top of ViewStateSource. Token
 * handling and message fetches are Rx Completables or Observables, and fetch results reach
 * subscribers through a shared PublishSubject.
 */
package fcm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import app.common2.ViewStateSource

import transition.MessageTransition

interface FcmDataSource : ViewStateSource {
    fun getFetchResult(): PublishSubject<String>

    fun createFetcher(token: String, retryOnError: Boolean): Completable
    fun fetchResult(id: String, transitionUrl: String): Observable<MessageTransition>


    /**
     * Stores the registration token.
     */
    fun saveToken(token: String): Completable

    fun createSecondaryFetcher(oldDeviceHash: String, retryOnError: Boolean): Completable

    fun notifyPayCompletion(body: String)
}
