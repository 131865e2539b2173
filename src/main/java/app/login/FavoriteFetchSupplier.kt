/*
 * Wraps the presenter's favorite id fetch as a function that returns a Completable on the
 * presenter's schedulers.
 */
package app.login

import io.reactivex.rxjava3.core.Completable

class FavoriteFetchSupplier(
    private val presenter: LoginPresenter,
) : () -> Completable {

    override fun invoke(): Completable {
        return presenter.favoriteDataManager
            .fetchFavoriteAllIds()
            .observeOn(presenter.observeOnScheduler)
            .subscribeOn(presenter.subscribeOnScheduler)
    }
}
