/*
 * Implements AffiliateUseCase on BasePresenter. The fetch methods run their calls through
 * executeCall and push results into PublishSubjects, which callers see read-only through hide().
 * PublishSubjects keep no last value, so a subscriber must be attached before the fetch completes
 * to receive its result. decreaseMessageCount reads the stored count once, removes the given
 * message if there is one, and writes the count minus one, floored at zero.
 */
package app.affiliate

import android.net.Uri
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.account4.RxSettingsStore
import app.gate.RemoteConfigBusinessModel
import app.remote.uri.UriContentApi
import remoteconfig.RemoteConfigStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import app.storeselection.StoreSelectionStore
import search.store.SearchRecommendedStoresBusinessModel

class AffiliateUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    val commonPreferencesDataManager: RxSettingsStore,
    val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val searchDataManager: StoreSelectionStore<SearchRecommendedStoresBusinessModel>,
    private val affiliateDataManager: UriContentApi
) : BasePresenter(
    subscribeOnScheduler,
    observeOnScheduler,
    networkStateObserver
),
    AffiliateUseCase {

    /**
     * After onError, this subject ignores every later onNext, so a later successful fetch emits
     * nothing.
     */
    private val remoteConfigSubject =
        PublishSubject.create<RemoteConfigBusinessModel>()
    private val affiliateSubject = PublishSubject.create<Uri>()
    /**
     * Kept so the next fetchRemoteConfig call can take this subscription out of disposables before
     * subscribing again; CompositeDisposable.remove also disposes it.
     */
    private var remoteConfigErrorsSubscription: Disposable? = null

    override fun fetchAffiliate(url: Uri) {
        // A failed fetch emits an empty Uri and leaves the affiliate stream open for later fetches.
        affiliateDataManager.fetchContent(url)
            .doOnSuccess { affiliateSubject.onNext(it.result?.let(Uri::parse) ?: Uri.EMPTY) }
            .doOnError { affiliateSubject.onNext(Uri.EMPTY) }
            .ignoreElement()
            .executeCall()
    }

    /**
     * hide() stops callers from casting back to the subject and emitting into it.
     */
    override fun remoteConfigStream(): Observable<RemoteConfigBusinessModel> =
        remoteConfigSubject.hide()

    override fun affiliateUrlStream(): Observable<Uri> {
        return affiliateSubject.hide()
    }

    override fun searchState() = searchDataManager.getStoreSelection()

    override fun fetchRemoteConfig() {
        remoteConfigDataManager
            .fetchRemote()
            .doOnSuccess { remoteConfigSubject.onNext(it) }
            .ignoreElement()
            .executeCall()

        // Each call replaces the previous subscription to the error stream, so each error is
        // delivered once, and the first error ends the config stream.
        remoteConfigErrorsSubscription?.let { disposables.remove(it) }
        remoteConfigErrorsSubscription = remoteConfigDataManager
            .errors
            .subscribeBy(onNext = {
                remoteConfigSubject.onError(it)
            })
            .addTo(disposables)
    }

    override fun decreaseMessageCount(affiliateMessage: String?) {
        // firstOrError takes only the current count. An empty source becomes an error, and
        // onErrorComplete swallows it along with any other failure in the chain.
        commonPreferencesDataManager.getQuality()
            .firstOrError()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .flatMapCompletable(DecreaseCountAction(affiliateMessage, this))
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Maps the current count to the write that stores the new one. With a message, the item is
     * removed first and the count is written only after that completes, so a failed removal skips
     * the count update. With a null message, only the count is written.
     */
    class DecreaseCountAction(
        private val message: String?,
        private val owner: AffiliateUseCaseImpl
    ) : (Int) -> Completable {
        override fun invoke(count: Int): Completable {
            // For example, a count of 3 stores 2, and a count of 0 stores 0 rather than -1.
            val update = owner.commonPreferencesDataManager.setQuality(Math.max(0, count - 1))
            return message?.let {
                owner.commonPreferencesDataManager.removeItem(it).andThen(update)
            } ?: update
        }
    }
}
