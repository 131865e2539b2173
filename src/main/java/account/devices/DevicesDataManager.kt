package account.devices

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The device registration and member session of this install (implemented by DevicesDataManagerImpl): device
 * hash, member id, auth errors, logout, and whether the user must switch country before going on.
 */
interface DevicesDataManager {
    fun getDeviceHash(): Single<String>
    fun getMemberId(userLogin: Boolean): Single<String>
    fun getMemberIdRetrieved(): Observable<Boolean>
    fun getUpdateDeviceHash(): Observable<String>
    fun getAuthErrors(): Observable<Boolean>
    fun logout(): Completable
    fun getInactiveUserDetected(): Observable<State>

    enum class State { NORMAL, COUNTRY_SWITCH }
}
