/*
 * Checks how AccountRepositoryImpl over RegionAccountPreferences stores a log-in's session, member
 * id and basket id in SharedPreferences, and what log-out clears. Each check reads through a fresh
 * RegionAccountPreferences over the same files, so it sees only stored values. The region
 * preferences, set to jp before each test, decide which country a session id is kept under when
 * multi-region is on.
 */
package app.account4

import android.content.Context
import android.content.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session a log-in stores and its log-out: AccountRepositoryImpl over RegionAccountPreferences, the
 * stored state read again by a new instance as after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {

    private lateinit var prefs: SharedPreferences
    private lateinit var region: SharedRegionPreferences

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = app.getSharedPreferences("account", Context.MODE_PRIVATE)
        region = SharedRegionPreferences(app.getSharedPreferences("region", Context.MODE_PRIVATE))
        region.setCountry("jp")
    }

    private fun account(multiRegion: Boolean = true) = RegionAccountPreferences(prefs, region, multiRegion)

    @Test
    fun loginStoresTheSessionAndLogoutClearsIt() {
        val repository = AccountRepositoryImpl(account())
        // test() subscribes now, so the recorded values begin with the false held before log-in.
        val loggedIn = repository.observeLoggedIn().test()
        account().saveSessionId("session-1")
        // andThen starts the basket save only after the member id save completes. blockingAwait
        // waits for both.
        repository.saveMemberId("12345").andThen(repository.saveBasketId("basket-9")).blockingAwait()
        repository.notifyLoggedIn().blockingAwait()

        val restarted = account()
        assertTrue(restarted.isLoggedIn())
        assertEquals("session-1", restarted.getSessionId())
        assertEquals("12345", restarted.getMemberId())
        assertEquals("12345", AccountRepositoryImpl(restarted).getMemberId().blockingGet())

        repository.logOut(true, true).blockingAwait()
        // The values are false before log-in, true after notifyLoggedIn and false after logOut.
        loggedIn.assertValues(false, true, false)
        val after = account()
        assertFalse(after.isLoggedIn())
        // After log-out, the session and basket read as empty strings, not null, while the account
        // result reads null.
        assertEquals("", after.getSessionId())
        assertEquals("", after.getBasketId())
        assertNull(after.getAccountResult())
    }

    @Test
    fun logoutKeepsTheGuestBasketAndSessionWhenNotAsked() {
        val repository = AccountRepositoryImpl(account(multiRegion = false))
        account(false).saveSessionId("session-2")
        repository.saveBasketId("guest-basket").andThen(repository.notifyLoggedIn()).blockingAwait()

        // With both arguments false and multi-region off, log-out still clears the logged-in flag
        // but keeps the guest basket and the session id.
        repository.logOut(false, false).blockingAwait()
        val after = account(false)
        assertFalse(after.isLoggedIn())
        assertEquals("guest-basket", after.getBasketId())
        assertEquals("session-2", after.getSessionId())
    }

    @Test
    fun sessionIsKeptPerRegion() {
        account().saveSessionId("jp-session")
        region.setCountry("us")
        // A country with no session saved yet reads null, unlike the empty string that log-out
        // leaves.
        assertNull(account().getSessionId())
        account().saveSessionId("us-session")
        region.setCountry("jp")
        assertEquals("jp-session", account().getSessionId())
    }

    @Test
    fun onboardingSessionBeforeACountryIsKept() {
        // The file "none" has no country set, as before one is chosen during onboarding.
        val noCountry = SharedRegionPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("none", Context.MODE_PRIVATE))
        RegionAccountPreferences(prefs, noCountry, true).saveSessionId("onboarding-session")
        assertEquals("onboarding-session", RegionAccountPreferences(prefs, noCountry, true).getSessionId())
        noCountry.setCountry("us")
        // The session saved with no country is still found after us is chosen.
        assertEquals("onboarding-session", RegionAccountPreferences(prefs, noCountry, true).getSessionId())
    }
}
