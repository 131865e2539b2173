/*
 * Turns the linkage API response into linkage state. It picks the first entry on a linkage
 * channel, or failing that the first on an app channel, publishes a (linked, result) pair and the
 * uid, and returns the Completable from saveLinkage. Publishing happens as soon as the mapper is
 * invoked, before the returned Completable is subscribed.
 */
package account

import com.quamenix.data.account.entity.AccountLinkageResult
import com.quamenix.data.account.entity.AccountLinkageResultSpa
import com.quamenix.data.account.entity.ChannelKey
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.Completable
import retrofit2.adapter.rxjava2.Result

/**
 * Maps the linkage API result to a [Completable] that publishes and stores the linkage.
 */
internal class LinkageResultMapper(
    private val presenter: AccountLinkageRepository<Any, Any>
) : (Any?) -> Completable {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        result: Any?
    ): Completable = (result as Result<SPAResponseT<List<AccountLinkageResultSpa>>>).run {
        // Only HTTP 200 counts as success. Any other code, or a Result with no response, becomes a
        // Completable error mapped by apiErrorHandler.
        if (response()?.code() == 200) {
            // Keeps entries on one of the four listed channels, or equal to the value
            // isEUChannelKey returns for the stored region code. The first match wins, and its
            // last two result fields are left null.
            val hasPlIdSpaResult = response()?.body()?.result?.filter {
                it.channelKey in listOf(
                    ChannelKey.GDS_JP,
                    ChannelKey.PLST,
                    ChannelKey.UQDW_US,
                    ChannelKey.UQLK_KR
                ) || it.channelKey == presenter.regionPreferences.get()?.let { code ->
                    ChannelKey.Companion.isEUChannelKey(code)
                }
            }?.map {
                AccountLinkageResult(
                    it.sub,
                    it.accountEmail,
                    it.createTimestamp,
                    it.updateTimestamp,
                    it.uid,
                    it.memberId,
                    null,
                    null
                )
            }?.firstOrNull()
            // With a match, the pair is published as linked, the uid goes to the pay-info subject
            // only when non-null, and saveLinkage(true) supplies the returned Completable.
            if (hasPlIdSpaResult != null) {
                presenter.linkageSubject.onNext(
                    presenter.accountSettingsMapper.map(
                        Pair(
                            true,
                            hasPlIdSpaResult
                        )
                    )
                )
                hasPlIdSpaResult.uid?.let {
                    presenter.linkageWithPayInfoSubject.onNext(it)
                }
                presenter.linkageLocal.saveLinkage(true, hasPlIdSpaResult)
            } else {
                // Fallback over the app channel keys keeps only the uid. The pair is published as
                // unlinked even when no entry matches and result is null.
                val result = response()?.body()?.result?.filter {
                    it.channelKey in listOf(
                        ChannelKey.UQAPP_JP,
                        ChannelKey.PLAPP_JP,
                        ChannelKey.UQAPP_US,
                        ChannelKey.UQAPP_KR
                    ) || it.channelKey == presenter.regionPreferences.get()?.let { code ->
                        ChannelKey.Companion.isEUChannelKey(code)
                    }
                }?.map {
                    AccountLinkageResult(null, null, null, null, it.uid, null, null, null)
                }?.firstOrNull()
                presenter.linkageSubject.onNext(
                    presenter.accountSettingsMapper.map(
                        Pair(
                            false,
                            result
                        )
                    )
                )

                result?.uid?.let {
                    presenter.linkageWithPayInfoSubject.onNext(it)
                }

                // The save is chained after the remote config Completable, so a remote config
                // error ends the chain before the save Completable is subscribed.
                presenter.remoteConfig.getCompletable().andThen(
                    presenter.linkageLocal.saveLinkage(false, result)
                )
            }
        } else
            Completable.error(
                presenter.apiErrorHandler.mapResultError(this)
            )
    }
}
