/*
 * Stores cookies from a triple on the cookie manager and, once that completes, runs a
 * ProductSyncTask built from the same values.
 */
package app.login

import app.cookie.ProductSyncTask
import io.reactivex.rxjava3.core.Completable

internal class PayDataLoginMapper(private val presenter: LoginPresenter) : Function1<Triple<String, List<String>, String>, Completable> {
    override fun invoke(triple: Triple<String, List<String>, String>): Completable {
        // The first and third strings form the cookie list passed first, and the middle list is
        // passed second.
        val first = triple.first as String?
        val list = triple.second as List<String>
        val third = triple.third as String?
        return presenter.cookieDataManager.setCookies(listOf(first, third), list)
            .doOnComplete(ProductSyncTask(third, presenter, first, 7))
    }
}
