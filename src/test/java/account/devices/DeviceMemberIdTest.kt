/*
 * Tests how DevicesDataManagerImpl gets and keeps this install's member id, using a fake devices
 * API and SharedPreferences-backed preferences from Robolectric. setUp sets region code jp and
 * builds the manager from fixed inputs: account token ad-id-2, device name Pixel, brand uq and an
 * empty search history. The logged-in test checks the hashes sent to the server, what gets stored
 * and that the id is then served from the cache. The logged-out test checks that no server call is
 * made. The last test checks which exceptions isIgnorableError accepts.
 */
package account.devices

import android.content.Context
import app.account4.AccountPreferencesSource
import app.account4.DefaultAppPreferences
import app.account4.RegionAccountPreferences
import app.account4.SharedRegionPreferences
import app.api.BrandRegion
import app.searchhistory.SearchHistoryDao
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult
import com.quamenix.data.history.entity.SearchHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The member id of this install: DevicesDataManagerImpl registers the device's hashes with the devices
 * API, stores what it answers, and serves the id from then on; the server side is the devices API's boundary.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceMemberIdTest {

    /** The devices API as the backend answers it: a member per device hash, counted calls. */
    private class DevicesServer : DevicesRemoteSource {
        /**
         * Device and login hash of each getAccessToken call, in order. Its size also numbers the
         * member ids handed out, so the first call answers member-1.
         */
        val authCalls = mutableListOf<Pair<String, String>>()
        override fun getAccessToken(deviceHash: String, loginHash: String): Single<Devices> {
            authCalls += deviceHash to loginHash
            // Answers a member id built from the call count, with guest sub sub-1.
            return Single.just(Devices("ok", DevicesAuthResult("member-" + authCalls.size, "sub-1", null)))
        }
        /**
         * Both succeed with no effect, and no test asserts on them.
         */
        override fun migrateChannelUid(deviceHash: String, loginHash: String, channelUID: String) = Completable.complete()
        override fun updateLoginHash(deviceHash: String, loginHash: String, oldLoginHash: String) = Completable.complete()
    }

    /**
     * Empty search history, passed as the manager's SearchHistoryDao argument.
     */
    private object NoHistory : SearchHistoryDao {
        override fun insert(history: SearchHistory) {}
        override fun insertAll(histories: List<SearchHistory>) {}
        override fun getHistories(region: String?): List<SearchHistory> = emptyList()
        override fun updateTimestamp(id: Long) {}
        override fun delete(id: Long) {}
        override fun clearHistory(region: String?) {}
        override fun clear() {}
    }

    private val server = DevicesServer()
    private lateinit var account: RegionAccountPreferences
    private lateinit var manager: DevicesDataManagerImpl

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
        // The region code is set before the account preferences are built on these region
        // preferences.
        val region = SharedRegionPreferences(prefs("region")).apply { setRegionCode("jp") }
        account = RegionAccountPreferences(prefs("account"), region, false)
        // The token ad-id-2 and the name Pixel given here are the inputs the first test's expected
        // device hash is built from.
        manager = DevicesDataManagerImpl(
            server,
            AccountPreferencesSource(prefs("old_account")),
            account,
            object : AccountTokenProvider { override fun getAccountToken() = "ad-id-2" },
            object : DeviceNameProvider { override fun getDeviceName() = "Pixel" },
            DefaultAppPreferences(prefs("settings"), prefs("legacy")),
            BrandRegion("uq", region),
            "jp",
            NoHistory
        )
    }

    @Test
    fun loggedInUserGetsTheMemberIdRegisteredForTheDeviceHashes() {
        // Without the logged-in flag the manager answers an empty id, as the second test shows.
        account.setLoggedIn(true)

        // The first request reaches the fake server, which numbers this call 1 and so answers
        // member-1.
        assertEquals("member-1", manager.getMemberId(true).blockingGet())

        // Expected device hash: the SHA-256 of the string built from the brand, region, token and
        // device name above, encoded as base64url.
        val deviceHash = "uqapp-JPad-id-2Pixel".encodeUtf8().sha256().base64Url()
        // Exactly one call was made, and it sent the account token ad-id-2 as the login hash.
        assertEquals(listOf(deviceHash to "ad-id-2"), server.authCalls)
        // The answer and the hashes that were sent are kept in the account preferences.
        assertEquals("member-1", account.getMemberId())
        assertEquals(deviceHash, account.getDeviceHash())
        assertEquals("ad-id-2", account.getLoginHash())
        assertEquals("sub-1", account.getGuestSub())
        // The id is cached: asking again without a login does not reach the server.
        assertEquals("member-1", manager.getMemberId(false).blockingGet())
        assertEquals(1, server.authCalls.size)
    }

    @Test
    fun loggedOutUserGetsNoMemberIdAndNoServerCall() {
        // When logged out, the manager answers an empty string without calling the server.
        assertEquals("", manager.getMemberId(true).blockingGet())
        assertTrue(server.authCalls.isEmpty())
    }

    @Test
    fun onlyTheServersNotFoundAnswersAreIgnorable() {
        // For an ApiException with status 404, only code #C-0000-0404 counts as ignorable; the
        // same status with #C-0000-0500 does not.
        assertTrue(DevicesDataManagerImpl.isIgnorableError(ApiException(404, "#C-0000-0404", null, null), true))
        assertFalse(DevicesDataManagerImpl.isIgnorableError(ApiException(404, "#C-0000-0500", null, null), true))
        // A SpaException with status 404 is ignorable when its second value is 0 but not when it
        // is 7. A 500 and an unrelated exception type are not ignorable.
        assertTrue(DevicesDataManagerImpl.isIgnorableError(SpaException(404, 0, null as String?), false))
        assertFalse(DevicesDataManagerImpl.isIgnorableError(SpaException(404, 7, null as String?), false))
        assertFalse(DevicesDataManagerImpl.isIgnorableError(SpaException(500, 0, null as String?), true))
        assertFalse(DevicesDataManagerImpl.isIgnorableError(IllegalStateException(), true))
    }
}
