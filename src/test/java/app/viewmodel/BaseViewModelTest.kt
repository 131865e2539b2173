/*
 * Drives an anonymous BaseViewModel through two PublishSubjects given as its ViewStateSource:
 * getHyphens supplies the loading flags and getEntity the failures. Anything pushed into a subject
 * reaches the view model at once, on the test's own thread.
 */
package app.viewmodel

import app.common2.Failure
import app.common2.ViewStateSource
import com.norvovel.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class BaseViewModelTest {
    private val loading = PublishSubject.create<Boolean>()
    private val failures = PublishSubject.create<Failure>()
    private val viewModel = object : BaseViewModel(object : ViewStateSource {
        override fun getHyphens(): Observable<Boolean> = loading
        override fun dispose() {}
        override fun getEntity(): Observable<Failure> = failures
    }) {}

    @Test
    fun offlineFailureShowsRetryAndRetryRunsItsResolution() {
        var retried = 0
        val errors = viewModel.observeError().test()
        // An OFFLINE failure with a RETRY resolution is expected to become an error with the
        // no-connection message and a Retry button.
        failures.onNext(
            Failure(
                IOException("offline"),
                failureType = Failure.FailureType.OFFLINE,
                resolution = { retried++ },
                resolutionType = Failure.ResolutionType.RETRY
            )
        )
        val error = errors.values().single()
        assertTrue(error.hasResolution)
        assertEquals(R.string.text_no_internet_connection, error.errorMessageRes)
        assertEquals(R.string.text_retry, error.buttonTextRes)

        // notifyDataChanged is called before retry. The test expects retry to run the failure's
        // resolution exactly once, so retried ends at 1.
        viewModel.notifyDataChanged()
        viewModel.retry()
        assertEquals(1, retried)
    }

    @Test
    fun overlappingLoadsKeepTheFlagUntilEachHasStopped() {
        // Two trues and one false leave a count of 1, so the flag stays set. The next false brings
        // the count to 0.
        loading.onNext(true)
        loading.onNext(true)
        loading.onNext(false)
        assertTrue(viewModel.loadingCounter.get())
        loading.onNext(false)
        // This false arrives with the count already at 0. The true after it sets the flag again,
        // so the count is expected not to drop below zero.
        loading.onNext(false)
        assertFalse(viewModel.loadingCounter.get())
        loading.onNext(true)
        assertTrue(viewModel.loadingCounter.get())
    }
}
