/*
 * Builds and wraps the account deletion request. deleteAccount reads the stored device hash and
 * puts it in the body of the service's DELETE call, together with the region code and locale from
 * the service's RegionConfig. That Completable goes through handleApiErrorCompletable with the
 * service's error handler. The result then goes through handleAuthErrorCompletable with the device
 * data manager, the caller's httpFailure flag and a DeleteAccountLambda bound to this repository.
 */
package app.account.delete

import account.devices.DevicesDataManager
import app.account4.AccountPreferences
import app.api.handleApiErrorCompletable
import app.api.handleAuthErrorCompletable
import io.reactivex.rxjava3.core.Completable
import com.quamenix.data.optout.account.entity.DeleteAccountBody

class DeleteAccountRepository(
    val remote: DeleteAccountService,
    val devicesDataManager: DevicesDataManager,
    val accountPreferences: AccountPreferences
) : AccountDeleter {
    override fun deleteAccount(httpFailure: Boolean): Completable {
        // A missing device hash is sent as an empty string instead of failing. The hash, region
        // and locale are read once per call, when the Completable is built.
        val deviceHash = accountPreferences.getDeviceHash() ?: ""
        val body = DeleteAccountBody(deviceHash)
        val apiParameter = remote.apiParameter
        val request = handleApiErrorCompletable(
            remote.webApi.deleteAccount(
                body,
                apiParameter.getRegionCode(),
                apiParameter.getLocale(),
                true
            ),
            remote.handler
        )
        // DeleteAccountLambda calls back into deleteAccount with httpFailure false, so any call
        // made through it uses false rather than the flag passed here.
        return handleAuthErrorCompletable(
            request,
            devicesDataManager,
            httpFailure,
            DeleteAccountLambda(this)
        )
    }
}
