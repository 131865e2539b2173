package app.common2

import app.uri.FakeDevices
import android.app.Application
import android.util.Base64
import app.uri.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Flutter containers' view of the signed-in member, as the component joins it: the sign-in
 * stored in the account preferences is what LinkageComponent (UserDataRepository) answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkageComponentTest {

    /** The device check (its search history store needs ObjectBox, which Arm lacks). */
    private val devices = FakeDevices()

    @Test
    fun signedInMemberIsWhatTheContainersRead() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = javax.inject.Provider { devices }
        val linkage = component.linkageComponentProvider.get()
        assertFalse(linkage.isLoggedIn)

        val payload = Base64.encodeToString("""{"sub":"member-7"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val token = "header.$payload.signature"
        // sessions are kept per region (RegionAccountPreferences), so a region is chosen first
        component.regionPreferencesProvider.get().setCountry("jp")
        component.accountPreferencesProvider.get().apply {
            saveAccessToken(token)
            setLoggedIn(true)
            saveSessionId("session-1")
        }

        assertTrue(linkage.isLoggedIn)
        assertEquals(token, linkage.accessToken)
        assertEquals("member-7", linkage.customerId)
        assertEquals("session-1", linkage.sessionId)
    }
}
