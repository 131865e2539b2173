/*
 * Resolves the member ID for the device account through Rx chains built from small helper function
 * objects. getMemberId chooses one of several paths. It returns an empty ID when registration is
 * disabled or the user is signed out, migrates from the older preference store, rebuilds hashes
 * through getHashesOrMigrate, or checks for an account change. Every helper receives this manager
 * and works on its preferences, remote source and subjects, so those members are shared state.
 * Outside code only observes the subjects through hide(), so nothing outside can push values into
 * them.
 */
package account.devices

import app.account4.AccountPreferences
import app.account4.AccountPreferencesSource
import app.account4.ReadableAccountPreferences
import app.account4.SettingsStore
import app.api.BrandRegion
import app.log.Logger
import app.searchhistory.SearchHistoryDao
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import devices.DeviceRegistration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import okio.ByteString.Companion.encodeUtf8
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class DevicesDataManagerImpl constructor(
        val remote: DevicesRemoteSource,
        internal val oldAccountPreferences: AccountPreferencesSource,
        val newPreferences: AccountPreferences,
        internal val loginHashProvider: AccountTokenProvider,
        private val deviceNameProvider: DeviceNameProvider,
        val commonPreferences: SettingsStore,
        private val channelKeyProvider: BrandRegion,
        private val region: String,
        private val searchLocal: SearchHistoryDao
) : DevicesDataManager {
    // The inactive-user check is switched off
    internal val active: Boolean = false
    /**
     * This is a PublishSubject, so only current subscribers see an event. It fires when a
     * non-empty guest sub is saved or is found at construction.
     */
    internal val guestSubUpdatedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * This is a BehaviorSubject, so a late subscriber to getMemberIdRetrieved still receives the
     * latest value.
     */
    internal val memberIdRetrievedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * This is a BehaviorSubject, so subscribers to getUpdateDeviceHash get the most recent value
     * on subscribe.
     */
    internal val updateDeviceHashSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * This is a BehaviorSubject, so subscribers to getAuthErrors get the most recent value on
     * subscribe.
     */
    internal val authErrorSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * It is private, so in this class only checkAccountStatus emits on it.
     */
    private val inactiveUserDetectedSubject: PublishSubject<DevicesDataManager.State> = PublishSubject.create()

    /**
     * When this is non-null and non-empty and userLogin is false, getMemberId returns it without
     * running any fetch. An empty string counts as missing.
     */
    var cachedMemberId: String? = null

    /** Whether the store of the earlier app versions was signed in. */
    val authState: Boolean
        get() = oldAccountPreferences.isLoggedIn()

    /**
     * Runs once at construction and checks the stored guest sub.
     */
    init {
        if (newPreferences.getGuestSub().isNotEmpty()) {
            guestSubUpdatedSubject.onNext(Unit)
        }
    }

    fun setMemberId(correctMemberId: String) {
        newPreferences.saveDeviceHash(correctMemberId)
    }

    /**
     * Takes a Single of (loginHash, deviceHash) and hands it to SaveHashesFunction. On success the
     * account is applied; errors go to OnAccountErrorFunction. doOnError does not swallow them, so
     * failures still reach the subscriber. The result emits only the memberId.
     */
    fun createNewMemberId(deviceHashPair: Single<Pair<String, String>>)
        : Single<String> = deviceHashPair
            .flatMap(SaveHashesFunction(this)::invoke)
            .doOnSuccess(ApplyAccountFunction(this)::invoke)
            .doOnError(OnAccountErrorFunction(this)::invoke)
            .map { it.memberId }

    fun getHashesOrMigrate(): Single<String> {
        // For kr this runs before legacyChannelUid is read below, so the removal takes effect
        // ahead of the migration check.
        if (region == "kr") {
            commonPreferences.setChannelUidMigrated(true)
            commonPreferences.removeLegacyChannelUid()
        }

        val loginHash = newPreferences.getLoginHash()
        val deviceHash = newPreferences.getDeviceHash()
        val channelUid = commonPreferences.legacyChannelUid
        // Example: a non-empty UID with both hashes null migrates. If either hash is stored, the
        // code falls through to the branches below.
        if (channelUid.isNotEmpty() && loginHash == null && deviceHash == null) {
            // No hashes stored yet: migrate the saved channel UID
            commonPreferences.backupChannelUid(channelUid)
            // The DevicesAuthResult is dropped by ignoreElement after AuthResultHandler has saved
            // it. The String that is returned comes from a fresh AccountStateCallable read made
            // after saving.
            return Single.fromCallable(AccountStateCallable<Pair<String, String>>(this, 4))
                .flatMap(ChannelUidMigrator(this, channelUid)::invoke)
                .doOnSuccess(AuthResultHandler(this)::invoke)
                .ignoreElement()
                .andThen(Single.fromCallable(AccountStateCallable<String>(this, 2)))
        }
        // Stored hashes are reused only when both exist. With one missing, the whole pair is
        // produced again by AccountStateCallable.
        val hashesSingle = if (loginHash != null && deviceHash != null) {
            Single.just(Pair(loginHash, deviceHash))
        } else {
            Single.fromCallable(AccountStateCallable<Pair<String, String>>(this, 4))
        }
        return createNewMemberId(hashesSingle)
    }

    /**
     * The stored device hash is read when the method is called, not after the timer. If none is
     * stored yet, DelayedRetryFunction runs after 5000 ms; otherwise it runs immediately.
     */
    override fun getDeviceHash(): Single<String> {
        val curSub = newPreferences.getDeviceHash()
        // Return shortly if curSub exists, otherwise wait for 5 sec
        var delay: Long = 5000
        if (!curSub.isNullOrEmpty()) {
            delay = 0
        }

        return Single.timer(delay, TimeUnit.MILLISECONDS)
            .flatMap(DelayedRetryFunction(this)::invoke)
    }

    /**
     * Joins the brand prefix, the login hash (or the account token when it is null) and the device
     * name. It hashes them with SHA-256 and base64url-encodes the 32-byte digest into 44
     * characters. The same inputs always give the same hash.
     */
    fun generateDeviceHash(loginHash: String?): String {
        val device = deviceNameProvider.getDeviceName()
        val brand = StringBuilder().apply {
            append(channelKeyProvider.brand)
            append("app-")
            // Example: brand "x" and region code "ab" give the prefix "xapp-AB".
            append(channelKeyProvider.regionPreferences.regionCode?.uppercase())
        }.toString()

        return listOf(brand, loginHash ?: loginHashProvider.getAccountToken(), device)
            .joinToString("")
            .encodeUtf8()
            .sha256()
            .base64Url()
    }

    override fun getMemberId(userLogin: Boolean): Single<String> {
        Logger.setTag("EU::Account")
        Logger.logVerbose("getMemberId DevicesDataManagerImpl cached $cachedMemberId")

        // The cases are tested in order and the first true one wins, so the disabled and
        // signed-out checks take priority over userLogin.
        fun fetch(userLogin: Boolean): Single<String> {
            val source = when {
                // A disabled registration or a signed-out user yields an empty ID without touching
                // the remote.
                DeviceRegistration.isDisabled(newPreferences) -> {
                    Single.just("")
                }
                !newPreferences.isLoggedIn() -> {
                    Single.just("")
                }
                // Neither hash is in the new preferences. An empty old store means a fresh hash
                // build; otherwise the old store's data is migrated.
                newPreferences.isDeviceAndLoginEmpty() -> {
                    if (oldAccountPreferences.isEmpty()) {
                        getHashesOrMigrate()
                    } else {
                        // The old store is re-hashed first, then copied into the new preferences,
                        // and erased only after that. A failure in an earlier step leaves the old
                        // data in place.
                        updateLoginHash2(oldAccountPreferences, oldAccountPreferences.isRecursive())
                                .doOnComplete(AccountResetRunnable(this, 1))
                                .andThen(Completable.fromAction {
                                        newPreferences.copyFrom(oldAccountPreferences)
                                })
                                .andThen(Completable.fromAction {
                                    oldAccountPreferences.erase()
                                })
                                .andThen(Single.fromCallable { newPreferences.getMemberId() })
                    }
                }
                // userLogin forces the hash or migration path even when hashes are already stored.
                userLogin -> {
                    getHashesOrMigrate()
                }
                else -> {
                    // Two boolean reads are zipped, and CheckAccountChangeFunction turns them into
                    // a Completable. Only once it completes is the member ID read.
                    Singles.zip(
                            Single.fromCallable(AccountStateCallable<Boolean>(this, 1)),
                            Single.fromCallable(AccountStateCallable<Boolean>(this, 3)))
                            .flatMapCompletable(CheckAccountChangeFunction(this)::invoke)
                            .andThen(Single.fromCallable(AccountStateCallable<String>(this, 0)))
                }
            }
            // Every path's result, including the empty-string ones, passes through
            // StoreNameFunction.
            return source.doOnSuccess(StoreNameFunction(this)::invoke)
        }

        Logger.setTag("EU::Account")
        Logger.logVerbose("getMemberId cached: " + (cachedMemberId == null))
        // userLogin always fetches. Otherwise a cached non-empty ID short-circuits the fetch.
        return when {
            userLogin -> fetch(true)
            cachedMemberId.isNullOrEmpty() -> fetch(false)
            else -> Single.just(cachedMemberId!!)
        }
    }

    override fun getMemberIdRetrieved(): Observable<Boolean> {
        return memberIdRetrievedSubject.hide()
    }

    fun getNotifyGuestSubUpdated(): Observable<Unit> {
        return guestSubUpdatedSubject.hide()
    }

    override fun getUpdateDeviceHash(): Observable<String> {
        return updateDeviceHashSubject.hide()
    }

    override fun getAuthErrors(): Observable<Boolean> {
        return authErrorSubject.hide()
    }

    /**
     * Deferred: the reset runs only when the Completable is subscribed to.
     */
    override fun logout(): Completable = Completable.fromAction(AccountResetRunnable(this, 0))

    override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> {
        return inactiveUserDetectedSubject.hide()
    }

    /**
     * Builds a hash pair and lets LoginHashUpdater combine it with the old store. It then applies
     * the resulting account and completes without a value.
     */
    fun updateLoginHash2(oldAccountPreferences: ReadableAccountPreferences, oldAccountIsResursive: Boolean): Completable {
        return Single.fromCallable(AccountStateCallable<Pair<String, String>>(this, 4))
                .flatMap(LoginHashUpdater(this, oldAccountPreferences, oldAccountIsResursive)::invoke)
                .doOnSuccess(ApplyAccountFunction(this)::invoke)
                .ignoreElement()
    }

    data class TmpData(val loginHash: String,
                       val deviceHash: String,
                       val memberId: String,
                       val sub: String)

    companion object {
        /**
         * The value is saved even when it is empty, but only a non-empty value fires
         * guestSubUpdatedSubject.
         */
        fun saveMemberId(manager: DevicesDataManagerImpl, memberId: String) {
            manager.newPreferences.saveGuestSub(memberId)
            if (memberId.isNotEmpty()) {
                manager.guestSubUpdatedSubject.onNext(Unit)
            }
        }

        /**
         * Acts only when active is true. Local and server IDs must both be non-empty and differ.
         * In that case it clears search history, login state and settings, emits COUNTRY_SWITCH or
         * NORMAL, and the caller's flow continues.
         */
        fun checkAccountStatus(manager: DevicesDataManagerImpl, serverMemberId: String) {
            // Check client memberId value against server memberId value (Compare non-empty two values)
            if (manager.active) {
                val newP = manager.newPreferences
                val memberId = newP.getMemberId()
                Logger.setTag("EU::Account")
                Logger.logVerbose("in-active checking local: $memberId server: $serverMemberId")
                if (serverMemberId.isNotEmpty() && memberId.isNotEmpty()
                        && serverMemberId != memberId) {

                    Logger.setTag("EU::Account")
                    Logger.logVerbose("in-active status detected")
                    manager.searchLocal.clearHistory(manager.region)
                    newP.clearLoginState(true, true)
                    manager.commonPreferences.clearAll()

                    // Both stores are cleared only when the residence region equals this manager's
                    // region.
                    if (newP.getResidenceRegion() == manager.region) {
                        newP.clearRegularStore()
                        newP.clearGlobalStore()
                    }

                    // This is evaluated after the clearing above, so it reflects the state after
                    // the reset.
                    val state = when {
                        newP.isResidenceRegionEmpty() -> DevicesDataManager.State.COUNTRY_SWITCH
                        else -> DevicesDataManager.State.NORMAL
                    }
                    manager.inactiveUserDetectedSubject.onNext(state)
                }
            }
        }

        /**
         * Returns true in only two cases: an ApiException with code 404 and message
         * "#C-0000-0404", or a SpaException with HTTP 404 and error code 0. The create flag only
         * chooses which request the log names.
         */
        fun isIgnorableError(e: Throwable, create: Boolean): Boolean {
            if (e is ApiException) {
                if (e.errorCode != 404 || e.errorMessage != "#C-0000-0404") {
                    return false
                }
            } else if (e is SpaException) {
                // Every SpaException is logged and recorded, even one that ends up ignored.
                val crashlytics = FirebaseCrashlytics.getInstance()
                if (create)
                    crashlytics.log("POST devices/channeluid returns ${e.errorHttpStatus}. errorCode: ${e.errorCode}")
                else
                    crashlytics.log("PUT devices/auth returns ${e.errorHttpStatus}. errorCode: ${e.errorCode}")
                crashlytics.recordException(e)
                // Do not ignore an error if the response code is not 404
                if (e.errorHttpStatus == null || e.errorHttpStatus != HttpURLConnection.HTTP_NOT_FOUND) {
                    return false
                }

                // Ignore the error only if the error code is 0
                if (e.errorCode == null || e.errorCode != 0) {
                    return false
                }
            } else {
                return false
            }

            return true
        }
    }
}
