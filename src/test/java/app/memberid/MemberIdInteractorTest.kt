/*
 * Tests MemberIdInteractor with trampoline schedulers for both scheduler parameters. Subscriptions
 * therefore run on the calling thread, and results can be asserted straight after fetchMemberId.
 * FakeDevices gets the member-id Single to return and a shared subject for retrieval events. Each
 * test subscribes its observers before calling fetchMemberId, so nothing emitted is missed.
 */
package app.memberid

import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import app.common2.Failure
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Account linkage: MemberIdInteractor fetches the member id through DevicesDataManager; a missing network
 * is reported as OFFLINE, anything else as LINKAGE, both with the retry; the loading flag drops either way.
 */
@RunWith(RobolectricTestRunner::class)
class MemberIdInteractorTest {

    /**
     * The first test pushes the device layer's retrieval events here. Of the false and true it
     * sends, only true comes out of isMemberIdRetrieved.
     */
    private val retrieved = PublishSubject.create<Boolean>()

    private fun interactor(memberId: Single<String>) = MemberIdInteractor(
        Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(RuntimeEnvironment.getApplication()),
        FakeDevices(memberIdRetrieved = retrieved, memberIdFetch = memberId))

    @Test
    fun fetchedIdIsEmittedAndOnlyRetrievalIsPassedOn() {
        val interactor = interactor(Single.just("m-42"))
        val ids = interactor.memberId().test()
        val loading = interactor.getHyphens().test()
        val done = interactor.isMemberIdRetrieved().test()
        interactor.fetchMemberId(null)
        retrieved.onNext(false)
        retrieved.onNext(true)

        ids.assertValues("m-42")
        // true when the fetch starts and false when it ends, whether it succeeds or fails.
        loading.assertValues(true, false)
        done.assertValues(true)
    }

    @Test
    fun failuresAreClassifiedAndCarryTheRetry() {
        // A single lambda instance. Lambdas compare by identity, so the resolution check passes
        // only if this very object comes back.
        val retry = {}
        for ((error, type) in listOf(NetworkNotAvailableException("offline") to Failure.FailureType.OFFLINE,
                IllegalStateException("server") to Failure.FailureType.LINKAGE)) {
            // A fresh interactor for each case, so the observers see only that case's failure.
            val interactor = interactor(Single.error(error))
            val failures = interactor.getEntity().test()
            val loading = interactor.getHyphens().test()
            interactor.fetchMemberId(retry)

            // single() also fails if more than one Failure is emitted.
            val failure = failures.values().single()
            assertEquals(type, failure.failureType)
            assertEquals(Failure.ResolutionType.RETRY, failure.resolutionType)
            assertEquals(retry, failure.resolution)
            loading.assertValues(true, false)
        }
    }
}
