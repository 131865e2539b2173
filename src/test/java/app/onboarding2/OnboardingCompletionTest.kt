package app.onboarding2

import android.app.Application
import app.account4.DisplayMode
import app.uri.AppComponent
import app.uri.FakeDevices
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * What OnboardingFlutterActivity.saveOnboardingCompletion saves through the component's
 * OnboardingViewModel is what the next start's HomeActivity check (startUseCase.isOnboardingCompleted) reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingCompletionTest {

    /** A component over the app's storage whose devices data opens no ObjectBox store (none on Arm). */
    private fun component(app: Application) = AppComponent(app).apply {
        deviceRepositoryProvider = Provider { FakeDevices() }
        searchHistoryDaoProvider = Provider { throw AssertionError("no ObjectBox in tests") }
    }

    @Test
    fun finishedOnboardingSendsTheNextStartHome() {
        val app = RuntimeEnvironment.getApplication()
        val first = component(app)
        assertFalse(first.startUseCase().isOnboardingCompleted())

        val viewModel = first.viewModelCreators().getValue(OnboardingViewModel::class.java).get() as OnboardingViewModel
        viewModel.saveOnboardingSelection(listOf("WOMEN"), listOf("TOPS"), mapOf("WOMEN" to listOf("CLEAN")))

        // A new graph over the same storage, as on the next start.
        val next = component(app)
        assertTrue(next.startUseCase().isOnboardingCompleted())
        // still the first launch: the flexible update waits for the next start
        assertEquals(DisplayMode.DEFAULT, next.commonPreferencesProvider.get().displayMode)
        val saved = Gson().fromJson(next.commonPreferencesProvider.get().selectedData, OnboardingSelectedData::class.java)
        assertEquals(listOf("TOPS"), saved.category)
    }

    @Test
    fun shoppingPreferencesLoadTheSavedSelections() {
        val component = component(RuntimeEnvironment.getApplication())
        val viewModel = component.viewModelCreators().getValue(OnboardingViewModel::class.java).get() as OnboardingViewModel
        viewModel.saveOnboardingSelection(listOf("WOMEN"), listOf("TOPS"), mapOf("WOMEN" to listOf("CLEAN")))

        // the stream ShoppingPreferenceSettingFragment parses into the screen's selections
        val loaded = component.onboardingUseCaseProvider.get().observeLanguage().blockingFirst()
        assertEquals(listOf("TOPS"), Gson().fromJson(loaded, OnboardingSelectedData::class.java)?.category)
    }
}
