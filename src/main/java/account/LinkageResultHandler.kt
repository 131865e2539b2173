/*
 * Given a cached (linked, result) pair, either publishes it directly or fetches linkage from the
 * API. The remote path maps the response with LinkageResultMapper and passes auth errors to
 * handleAuthErrorCompletable together with a LinkageFetchThunk that repeats the fetch.
 */
package account

import api.handleAuthErrorCompletable
import com.quamenix.data.account.entity.AccountLinkageResult
import io.reactivex.Completable

internal class LinkageResultHandler(
    private val wasLinked: Boolean,
    private val presenter: AccountLinkageRepository<Any, Any>,
    private val refreshOnError: Boolean
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        source: Any?
    ): Any? = (source as Pair<Boolean, AccountLinkageResult?>).run {
        // && binds tighter than ||, so a pair marked linked while wasLinked is false, or unready
        // account preferences, skips the network. In that case the emit runs only once the
        // Completable is subscribed.
        if (first && !wasLinked
            || !presenter.accountPreferences.isReady
        ) {
            Completable.fromAction { presenter.linkageSubject.onNext(presenter.accountSettingsMapper.map(this)) }
        } else {
            presenter.remote.run {
                api.fetchLinkage(
                    apiParameter.getRegionCode(),
                    apiParameter.getLocale()
                )
            }.flatMapCompletable(
                LinkageResultMapper(presenter = presenter)
            ).handleAuthErrorCompletable(
                presenter.devicesDataManager,
                refreshOnError,
                LinkageFetchThunk(
                    presenter,
                    wasLinked
                )
            )
        }
    }
}
