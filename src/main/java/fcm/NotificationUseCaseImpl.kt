/*
 * Connects push-notification handling to the account, device, message and payment stores through
 * Rx chains that run on the base presenter's schedulers. fetchResult compares an incoming id with
 * a stored value. When they differ, it starts a background write that increments a count and
 * removes an entry, tied to the shared disposables. createFetcher and createSecondaryFetcher look
 * up the member id, then register the token or update the device hash, each followed by deferred
 * ServiceSupplier steps, and retry once on failure when retryOnError is true. Pay-completion
 * bodies pass through the payment manager's shared subject, which getFetchResult exposes and
 * notifyPayCompletion feeds.
 */
package fcm

import app.common2.BasePresenter
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import app.common.NetworkMonitor
import account.devices.DevicesDataManager
import app.message.MessageRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.HttpURLConnection
import message.MessageBusinessModel
import payment.PaymentDataManager
import timber.log.Timber
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import transition.MessageTransition

/**
 * The repositories are public vals because the companion postMessageToken reaches
 * devicesDataManager and messageDataManager through an instance.
 */
class NotificationUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    val messageDataManager: MessageRepository<MessageBusinessModel>,
    val commonPreferencesDataManager: RxSettingsStore,
    val devicesDataManager: DevicesDataManager,
    val paymentDataManager: PaymentDataManager,
    val commonPreferences: SettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FcmDataSource {
    override fun fetchResult(id: String, transitionUrl: String): Observable<MessageTransition> {
        // A null stored country becomes the empty string, so lastId is never null; the callable
        // runs again on each subscription.
        val singleCountry = Observable.fromCallable { commonPreferencesDataManager.getCountry() ?: "" }.observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler)
        return singleCountry.map({ lastId ->
            val sameRes = id == lastId
            // The write is subscribed here rather than chained into the result, so the emitted
            // MessageTransition never waits for it, and onErrorComplete swallows its errors; its
            // subscription lives in disposables.
            if (!sameRes) {
                val retryCount = commonPreferencesDataManager.getQuality().firstOrError().observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler)
                val saveCompletable = retryCount.flatMapCompletable(
                    { count ->
                        val nextCount = count + 1
                        // andThen subscribes in sequence, so removeItem starts only after
                        // setQuality completes. Example: a stored count of 2 writes 3, then
                        // removes the entry for id.
                        commonPreferencesDataManager
                            .setQuality(nextCount)
                            .andThen(commonPreferencesDataManager.removeItem(id))
                    }
                )
                saveCompletable.onErrorComplete()
                    .subscribe()
                    .addTo(disposables)

            }
            // sameRes is true only on an exact string match; an empty id matches a missing stored
            // value.
            MessageTransition(id, transitionUrl, sameRes)
        })
    }

    override fun getFetchResult(): PublishSubject<String> {
        // Returns the payment manager's own subject, so subscribers here receive every body pushed
        // by notifyPayCompletion.
        return paymentDataManager.payCompletionSubject
    }

    override fun saveToken(token: String): Completable {
        return commonPreferencesDataManager.saveFavorite(token)
            .observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler)
    }

    /**
     * Emits synchronously on the caller's thread to current subscribers only; a subject that has
     * already terminated ignores the value.
     */
    override fun notifyPayCompletion(body: String) {
        Timber.d("notifyPayCompletion : $body")
        paymentDataManager.payCompletionSubject.onNext(body)
    }

    override fun createFetcher(token: String, retryOnError: Boolean): Completable {
        // Device key is fetched without forcing a refresh and observed on Schedulers.io().
        val singleResult = devicesDataManager.getMemberId(false).observeOn(Schedulers.io())
            .subscribeOn(subscribeOnScheduler)
        val tokenCompletable: Completable = singleResult.flatMapCompletable({ deviceKey ->
            Timber.d("12 issue: notificationUseCase postMessageToken $deviceKey")
            // A null or empty device key fails the chain with a bare Throwable, which reaches
            // onErrorResumeNext below and can trigger the single retry.
            if (deviceKey.isNotNullOrEmpty) postMessageToken(
                this,
                token
            ) else Completable.error(
                Throwable()
            )
        })
        // defer builds each ServiceSupplier per subscription and runs it only after the previous
        // step completes, so steps 0 and 1 run in this fixed order.
        val actionCompletable1 = tokenCompletable.andThen(
            Completable.defer(ServiceSupplier(this, 0))
        )
        val actionCompletable2 = actionCompletable1.andThen(
            Completable.defer(ServiceSupplier(this, 1))
        )
        // invalidate runs only if registration and both deferred steps succeed.
        val deferredCookieAction = actionCompletable2.andThen(
            Completable.fromAction { commonPreferencesDataManager.invalidate() }
        )
        return deferredCookieAction.onErrorResumeNext({ th ->
            Timber.tag("EU::Account")
            Timber.d("NotificationUseCaseImpl#registerFcmRegistrationToken onError $th")
            // The retry passes false, so at most two attempts run, and each attempt repeats the
            // member-id lookup and the registration.
            if (retryOnError) createFetcher(token, false) else Completable.error(th)
        })
    }

    override fun createSecondaryFetcher(oldDeviceHash: String, retryOnError: Boolean): Completable {
        val singleResult = devicesDataManager.getMemberId(false).observeOn(Schedulers.io())
            .subscribeOn(subscribeOnScheduler)
        val singleError = singleResult.flatMapCompletable({ memberId ->
            Timber.d("12 issue: notificationUseCase updateDeviceHash $memberId")
            // The current device hash is read fresh and sent with oldDeviceHash to
            // unsubscribeChannel; deferred step 2 runs only after that completes.
            val deviceHashCompletable: Completable = devicesDataManager.getDeviceHash().flatMapCompletable(
                { deviceHash ->
                    Timber.d("12 issue: $deviceHash")
                    messageDataManager.unsubscribeChannel(
                        oldDeviceHash,
                        deviceHash,
                        true
                    )
                }
            )
            deviceHashCompletable.andThen(Completable.defer(ServiceSupplier(this, 2)))
        })

        return singleError.onErrorResumeNext({ th ->
            val result =
                if (th is ApiException) {
                    // An ApiException qualifies only with code 404 and this exact message; any
                    // other exception type that is not a SpaException never qualifies.
                    th.errorCode == 404 && th.errorMessage == "#C-0000-0404"
                } else if (th !is SpaException) {
                    false
                } else {
                    // A SpaException is always logged and recorded to Crashlytics before the
                    // check, and it qualifies only for HTTP 404 with errorCode 0.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val errorCode = th.errorCode
                    crashlytics.log("PUT messages/devices/hash returns ${th.errorHttpStatus}. errorCode: $errorCode")
                    crashlytics.recordException(th)
                    th.errorHttpStatus == HttpURLConnection.HTTP_NOT_FOUND && errorCode == 0
                }
            // A qualifying error resets instead of failing. The cache is cleared and invalidated,
            // the token from getHost is registered again, and then the session and settings are
            // cleared. This path never retries.
            if (result) {
                val clearCompletable = commonPreferencesDataManager.clearCache().andThen(
                    Completable.fromAction {
                        commonPreferencesDataManager.invalidate()
                    }
                )
                val tokenCompletable = commonPreferencesDataManager.getHost().flatMapCompletable(
                    {
                        postMessageToken(
                            this,
                            it
                        )
                    }
                )
                    .andThen(commonPreferencesDataManager.clearSession())
                    .andThen(commonPreferencesDataManager.resetAll())
                // Clearing must finish before the token is registered again.
                clearCompletable.andThen(tokenCompletable)
            } else if (retryOnError) createSecondaryFetcher(oldDeviceHash, false) else Completable.error(
                th
            )
        })
    }

    companion object {
        @JvmStatic
        fun postMessageToken(notificationUseCaseImpl: NotificationUseCaseImpl, token: String): Completable {
            // Reads the device hash, registers it with the token, then runs deferred step 3;
            // createFetcher and the reset path in createSecondaryFetcher both depend on this
            // order.
            val observeResult: Completable = notificationUseCaseImpl.devicesDataManager.getDeviceHash().flatMapCompletable(
                { deviceHash ->
                    Timber.d("12 issue: postMessageToken $deviceHash")
                    notificationUseCaseImpl.messageDataManager.registerDevice(
                        deviceHash,
                        token,
                        true
                    )
                }
            )
            return observeResult.andThen(
                Completable.defer(ServiceSupplier(notificationUseCaseImpl, 3))
            )
        }
    }
}
