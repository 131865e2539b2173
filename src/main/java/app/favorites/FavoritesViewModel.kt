/*
 * Favorites screen view model whose BaseViewModel is built on the FavoritesEntry view-state source
 * passed in as favoriteListUseCase. Cart, account, store-selection and store-basket-error
 * collaborators, analytics and a data-collection listener arrive through the constructor, along
 * with feature flags and two schedulers. Its init builds subjects, observable fields and
 * collections, maps the store-basket error stream and reads four favorites feature flags once at
 * construction.
 */
package app.favorites

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import analytics.AnalyticsTracker2
import analytics.CertonaDataListener
import app.account.AccountContract
import app.cart.CartView
import app.store.BusinessStoreContract
import app.basket2.StoreBasketErrorSource
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Scheduler
import app.common.FeatureFlagsConfiguration
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * ViewModel for the favorites screen.
 */
class FavoritesViewModel(
    val favoriteListUseCase: FavoritesEntry,
    private val cartUseCase: CartView,
    private val membershipUseCase: AccountContract,
    private val storeSelectionUseCase: BusinessStoreContract,
    private val storeListUseCase: StoreBasketErrorSource,
    firebaseAnalyticsManager: AnalyticsTracker2,
    private val certonaDataCollectionManager: CertonaDataListener,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    subscribeOnScheduler: Scheduler,
    computationScheduler: Scheduler
): BaseViewModel(favoriteListUseCase) {

    init {
        // Stream and observable-state setup; the instances are not kept.
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        // An ObservableBoolean made with no argument starts false; the ones given true start true.
        ObservableBoolean()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        // Unlike a PublishSubject, a BehaviorSubject hands its latest value to each new
        // subscriber.
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        // Errors from the store-basket source go through mapError; RxJava operators are lazy, so
        // the mapping runs only for a subscriber of the returned Observable.
        storeListUseCase.observeStoreBasketError().map { mapError(it) }
        ObservableBoolean(false)
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        // Starts holding 1, not null, so a reader gets 1 before any set call.
        ObservableField<Int>(1)
        ObservableBoolean()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        ObservableField<Any>()
        ObservableBoolean()
        ObservableBoolean()
        ObservableBoolean(true)
        // Keeps insertion order and stores each element once.
        LinkedHashSet<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        ArrayList<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        ObservableField<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        ObservableBoolean(false)
        // Created and not kept, like the subjects above.
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        ObservableInt(0)
        ObservableBoolean(true)
        ObservableBoolean()
        // Each flag is read once here, so a flag changed after construction is not seen by this
        // block.
        featureFlagsConfiguration.isFavoritesCartEnabled()
        featureFlagsConfiguration.isFavoritesStoreStockEnabled()
        featureFlagsConfiguration.isFavoritesMembershipEnabled()
        io.reactivex.rxjava3.disposables.CompositeDisposable()
        featureFlagsConfiguration.isFavoritesRecommendationEnabled()
    }
}
