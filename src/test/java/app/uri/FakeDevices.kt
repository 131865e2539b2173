package app.uri

import account.devices.DevicesDataManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The device check the tests give `AppComponent.deviceRepositoryProvider` (the real one's search history store needs
 * ObjectBox, which has no engine on Arm): the given device hash and member id, quiet streams.
 */
class FakeDevices(
    private val deviceHash: String = "",
    private val memberId: String = "",
    private val inactiveUsers: Observable<DevicesDataManager.State> = Observable.never(),
) : DevicesDataManager {
    override fun getDeviceHash(): Single<String> = Single.just(deviceHash)
    override fun getMemberId(userLogin: Boolean): Single<String> = Single.just(memberId)
    override fun getMemberIdRetrieved(): Observable<Boolean> = Observable.never()
    override fun getUpdateDeviceHash(): Observable<String> = Observable.never()
    override fun getAuthErrors(): Observable<Boolean> = Observable.never()
    override fun logout(): Completable = Completable.complete()
    override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = inactiveUsers
}
