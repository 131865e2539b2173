/*
 * Supplies a Completable built from the preferences manager held by NotificationUseCaseImpl. A new
 * one is built on every get call, with kind choosing between loading cached preferences and a host
 * lookup.
 */
package fcm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

internal class ServiceSupplier(
    val useCase: NotificationUseCaseImpl,
     val kind: Int,
    ) : Supplier<Completable> {


    // kind picks which cached value is supplied
    override fun get(): Completable {
        return when (kind) {
            0 -> {
                useCase.commonPreferencesDataManager.getCachedPreferences();
            }
            1 -> {
                // ignoreElement keeps only the completion or error of the host lookup and drops
                // the host value. Kinds 1 and 2 take this path, while 0 and every other value load
                // cached preferences.
                useCase.commonPreferencesDataManager.getHost().ignoreElement();
            }
            2 -> {
                useCase.commonPreferencesDataManager.getHost().ignoreElement();
            }
            else -> {
                useCase.commonPreferencesDataManager.getCachedPreferences();
            }
        }
    }

}
