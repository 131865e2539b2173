package app.uri

import account.devices.DevicesDataManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The device check the tests give `AppComponent.deviceRepositoryProvider` (the real one's search history store needs
 * ObjectBox, which has no engine on Arm) and the repositories they build: the given device hash and member id (or
 * the given member-id fetch), the given retrieval and inactive-user streams, quiet ones otherwise.
 */
class FakeDevices(
    private val deviceHash: String = "",
    private val memberId: String = "",
    private val inactiveUsers: Observable<DevicesDataManager.State> = Observable.never(),
    private val memberIdRetrieved: Observable<Boolean> = Observable.never(),
    private val memberIdFetch: Single<String> = Single.just(memberId),
) : DevicesDataManager {
    /** The member-id refreshes asked for (getMemberId(true)), as the auth-error path asks for them. */
    var refreshes = 0
        private set

    override fun getDeviceHash(): Single<String> = Single.just(deviceHash)
    override fun getMemberId(userLogin: Boolean): Single<String> = Single.defer { if (userLogin) refreshes++; memberIdFetch }
    override fun getMemberIdRetrieved(): Observable<Boolean> = memberIdRetrieved
    override fun getUpdateDeviceHash(): Observable<String> = Observable.never()
    override fun getAuthErrors(): Observable<Boolean> = Observable.never()
    override fun logout(): Completable = Completable.complete()
    override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = inactiveUsers
}
