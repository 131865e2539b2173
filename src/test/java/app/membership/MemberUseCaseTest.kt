/*
 * Tests MemberUseCaseImpl with trampoline schedulers, a build version of 41, and a Config double.
 * Config's fetchRemote returns a chosen Single, and the test can push into its errors stream. Each
 * test subscribes to the stream under test before calling fetchMaintenanceInfo, so the synchronous
 * result is caught. The tests cover the maintenance decision, an error from the remote config
 * failing shouldMaintainAppVersion, and a config delivered after an error still reaching
 * observeRemoteConfig.
 */
package app.membership

import app.common.NetworkMonitor
import app.gate.RemoteConfigBusinessModel
import app.uri.FakeDevices
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigStore

/**
 * The membership screen's maintenance check (MemberUseCaseImpl, PlanVersionFilter): only a build older than the
 * version the maintenance is lifted for must show it; a remote-config error fails the check.
 */
@RunWith(RobolectricTestRunner::class)
class MemberUseCaseTest {

    /**
     * value is always null and updates never emit here. Only fetchRemote's Single and errorSubject
     * drive the use case.
     */
    private class Config(val next: Single<RemoteConfigBusinessModel>) : RemoteConfigStore<RemoteConfigBusinessModel> {
        override val value: RemoteConfigBusinessModel? = null
        val errorSubject = PublishSubject.create<Exception>()
        override val errors: Observable<Exception> = errorSubject
        override val updates: PublishSubject<RemoteConfigBusinessModel> = PublishSubject.create()
        override fun fetchRemote() = next
    }

    private val devices = FakeDevices(memberId = "m-1")

    /**
     * 41 is the build version that check compares the lifted-for version against.
     */
    private fun useCase(config: Config) = MemberUseCaseImpl(Schedulers.trampoline(), Schedulers.trampoline(), 41,
        NetworkMonitor(RuntimeEnvironment.getApplication()), devices, config)

    /**
     * Builds a fresh use case for each call. single() requires exactly one emitted result, so an
     * error or no emission fails the test.
     */
    private fun check(maintenance: Boolean, liftedFor: Int): Boolean {
        val useCase = useCase(Config(Single.just(RemoteConfigBusinessModel(isMaintenanceMode = maintenance, maintenanceDisabledAppVersion = liftedFor))))
        val result = useCase.shouldMaintainAppVersion().test()
        useCase.fetchMaintenanceInfo()
        return result.values().single()
    }

    @Test
    fun onlyAnOlderBuildIsHeldForMaintenance() {
        // With build 41: maintenance on and lifted for 42 gives true, because the build is older.
        // Lifted for 41 gives false, because the build is not older. Maintenance off gives false
        // whatever the version.
        assertTrue(check(true, 42))
        assertFalse(check(true, 41))
        assertFalse(check(false, 42))
    }

    @Test
    fun remoteConfigErrorFailsTheCheckAndMemberIdIsPassedOn() {
        // never() keeps fetchRemote from answering, so the only outcome comes through
        // errorSubject.
        val config = Config(Single.never())
        val useCase = useCase(config)
        val result = useCase.shouldMaintainAppVersion().test()
        val ids = useCase.observeMemberId().test()
        useCase.fetchMaintenanceInfo()
        useCase.fetchMemberId()
        config.errorSubject.onNext(IllegalStateException("config"))
        result.assertError(IllegalStateException::class.java)
        // The member id from FakeDevices reaches observeMemberId even though the config stream has
        // failed.
        ids.assertValues("m-1")
    }

    @Test
    fun aFailedFetchStillShowsTheConfigItFallsBackTo() {
        val fetched = SingleSubject.create<RemoteConfigBusinessModel>()
        val config = Config(fetched)
        val useCase = useCase(config)
        val shown = useCase.observeRemoteConfig().test()
        useCase.fetchMaintenanceInfo()
        // as the remote config reader does on a failed fetch: the error, then the values it holds
        val fallback = RemoteConfigBusinessModel(maintenanceText = "Closed until 6 am.")
        config.errorSubject.onNext(IllegalStateException("offline"))
        // The value comes after the error has been pushed, yet observeRemoteConfig stays
        // error-free and shows it as its only value.
        fetched.onSuccess(fallback)
        shown.assertNoErrors()
        shown.assertValues(fallback)
    }
}
