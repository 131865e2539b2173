/*
 * Builds SmsAuthViewModel through AppComponent's creator map and subscribes test observers to its
 * signals. It then calls PhoneAuthProvider.verifyPhoneNumber with the view model's callbackHandler
 * as the callbacks, so the provider's answers reach the view model directly. A full number must
 * give one code-sent signal and no timeout. A short, malformed number must give an
 * invalid-credentials error and leave the remaining SMS count unchanged.
 */
package app.onboarding3

import android.app.Application
import app.uri.AppComponent
import app.uri.FakeDevices
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** The pay onboarding's SMS check as SmsAuthViewModel hears the verification provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneAuthCallbacksTest {

    /**
     * A new component for each test; the search history provider throws, so any use of it fails
     * the test loudly.
     */
    private fun viewModel(): SmsAuthViewModel {
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply {
            deviceRepositoryProvider = Provider { FakeDevices() }
            searchHistoryDaoProvider = Provider { throw AssertionError("no ObjectBox in tests") }
        }
        return component.viewModelCreators().getValue(SmsAuthViewModel::class.java).get() as SmsAuthViewModel
    }

    @Test
    fun aSentCodeIsSignalledAsSentNotAsATimeout() {
        val viewModel = viewModel()
        // The observers subscribe before the call, so signals emitted during it are caught.
        val sent = viewModel.codeSentSignal.test()
        val timedOut = viewModel.timeoutSignal.test()

        // The two nulls are the activity and the resend token; the timeout is 60 seconds.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+819012345678", 60, TimeUnit.SECONDS, null, viewModel.callbackHandler, null)

        sent.assertValueCount(1)
        timedOut.assertNoValues()
    }

    @Test
    fun aRefusedNumberIsAnErrorThatUsesNoneOfTheDaysCodes() {
        val viewModel = viewModel()
        val errors = viewModel.errorSignal.test()
        // Read before the call so it can be compared after the refusal.
        val codesLeft = viewModel.manager.getSmsAuthRemainingCount()

        PhoneAuthProvider.getInstance().verifyPhoneNumber("090", 60, TimeUnit.SECONDS, null, viewModel.callbackHandler, null)

        // assertValue needs exactly one emitted value; the pair's first element is the error type.
        errors.assertValue { it.first == PhoneAuthErrorType.FirebaseAuthInvalidCredentialsException }
        assertEquals(codesLeft, viewModel.manager.getSmsAuthRemainingCount())
    }
}
