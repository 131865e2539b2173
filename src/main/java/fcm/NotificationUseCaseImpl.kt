package fcm

import app.common2.BasePresenter
import app.callbacks2.CallbackAdapter
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import app.common.NetworkMonitor
import app.cookie.DeferredCookieAction
import account.devices.DevicesDataManager
import ep.b
import app.message.MessageRepository
import message.MessageBusinessModel
import app.onboarding3.FunctionAdapter
import payment.PaymentDataManager
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import transition.MessageTransition

class NotificationUseCaseImpl(
    subscribeOnScheduler: mo.p_2,
    observeOnScheduler: mo.p_2,
    networkStateObserver: NetworkMonitor,
    val messageDataManager: MessageRepository<MessageBusinessModel>,
    val commonPreferencesDataManager: RxSettingsStore,
    val devicesDataManager: DevicesDataManager,
    val paymentDataManager: PaymentDataManager,
    val commonPreferences: SettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FcmDataSource {
    override fun fetchResult(id: String, transitionUrl: String): xo.c0<*, *> {
        val singleCountry = commonPreferencesDataManager.observeCountry().j(observeOnScheduler).o(subscribeOnScheduler)
        // Maps the stored country value to a MessageTransition, marking whether it equals the
        // incoming id.
        val observe = xo.c0(singleCountry, FunctionAdapter({ value ->
            val lastId = value as String?
            val sameRes = id == lastId
            // Counter update and item removal run only when the id differs from the stored value.
            if (!sameRes) {
                val retryCount = commonPreferencesDataManager.fetchRetryCount().h().g(observeOnScheduler).l(subscribeOnScheduler)
                val saveCompletable = yo.j_2(retryCount,
                    RxLambdaAdapter({ count ->
                        val nextCount = (count as Int? ?: 0) + 1
                        // The removal is chained after findQuality, so it starts only once that
                        // step completes.
                        commonPreferencesDataManager
                            .findQuality(nextCount)
                            .c(commonPreferencesDataManager.removeItem(id))
                    }, 1)
                )
                // Subscribed here and added to disposables so the work is cancelled with this
                // presenter; the transition is returned without waiting for it.
                to.i_2(saveCompletable)
                    .j()
                    .b(disposables)

            }
            MessageTransition(id, transitionUrl, sameRes)
        }, 25))
        return observe
    }

    override fun getFetchResult(): jp.b_2<String> {
        return paymentDataManager.payCompletionSubject
    }

    override fun saveToken(token: String): to.l_2 {
        return commonPreferencesDataManager.saveFavorite(token)
            .i(observeOnScheduler).l(subscribeOnScheduler)
    }

    override fun notifyPayCompletion(body: String) {
        bu.a_2.a.a("notifyPayCompletion : $body")
        paymentDataManager.payCompletionSubject.c(body)
    }

    override fun createFetcher(token: String, retryOnError: Boolean): to.k_2 {
        // Device key is fetched without forcing a refresh and on the scheduler taken from
        // ip.a_2.d.
        val singleResult = devicesDataManager.fetchDeviceKey(false).g(ip.a_2.d)
            .l(subscribeOnScheduler)
        val tokenCompletable: mo.b_2 = yo.j_2(singleResult, FunctionAdapter({ value ->
            val deviceKey = value as String?
            bu.a_2.a.a("12 issue: notificationUseCase postMessageToken $deviceKey")
            // An empty or null device key yields an error Completable instead of registering the
            // token.
            if (isNotNullOrEmpty(deviceKey)) postMessageToken(
                this,
                token
            ) else mo.b_2.h(
                Throwable()
            )
        }, 26))
        // Each ServiceSupplier step is chained, so it starts only after the previous step
        // completes.
        val actionCompletable1 = tokenCompletable.c(
            to.c_2(ServiceSupplier(this, 0), 0)
        )
        val actionCompletable2 = actionCompletable1.c(
            to.c_2(ServiceSupplier(this, 1), 0)
        )
        val deferredCookieAction = actionCompletable2.c(
            to.c_2(DeferredCookieAction(this, 10), 2)
        )
        return to.k_2(deferredCookieAction, FunctionAdapter({ value ->
            val th = value as Throwable
            val logger = bu.a_2.a
            logger.k("EU::Account")
            logger.a("NotificationUseCaseImpl#registerFcmRegistrationToken onError $th")
            // retryOnError is passed as false, so a failure is retried at most once before the
            // error propagates.
            if (retryOnError) createFetcher(token, false) else mo.b_2.h(th)
        }, 27))
    }

    override fun createSecondaryFetcher(oldDeviceHash: String, retryOnError: Boolean): to.k_2 {
        val singleResult = devicesDataManager.fetchDeviceKey(false).g(ip.a_2.d)
            .l(subscribeOnScheduler)
        val singleError = yo.j_2(singleResult, FunctionAdapter({ value ->
            val deviceHashCookieAction = value as String?
            bu.a_2.a.a("12 issue: notificationUseCase updateDeviceHash $deviceHashCookieAction")
            val deviceHashCompletable: mo.b_2 = yo.j_2(devicesDataManager.getDeviceHash(),
                RxLambdaAdapter({ hash ->
                    val deviceHash = hash as String
                    bu.a_2.a.a("12 issue: $deviceHash")
                    messageDataManager.unsubscribeChannel(
                        oldDeviceHash,
                        deviceHash,
                        true
                    )
                }, 2)
            )
            deviceHashCompletable.c(to.c_2(ServiceSupplier(this, 2), 0))
        }, 28))

        return to.k_2(singleError, FunctionAdapter({ value ->
            val th = value as Throwable
            // Decides whether the error means the stored device is unknown: ApiException needs
            // code 404 with the exact message, SpaException needs status 404 with error code 0;
            // any other error is not a match.
            val result =
                if (th is ApiException) {
                    val apiException = th
                    apiException.errorCode == 404 && apiException.errorMessage == "#C-0000-0404"
                } else if (th !is SpaException) {
                    false
                } else {
                    val crashlytics = ae.g.a()
                    val errorCode = th.errorCode
                    // Only SpaException failures are logged and recorded to Crashlytics before the
                    // check.
                    crashlytics.b("PUT messages/devices/hash returns ${th.statusCode}. errorCode: $errorCode")
                    crashlytics.c(th)
                    th.statusCode == 404 && errorCode == 0
                }
            // On a match, local state is cleared, the token is registered again using the observed
            // host value, and then migration completion and a full reset run in that order.
            if (result) {
                val clearCompletable = commonPreferencesDataManager.clearCache().c(
                    to.b_2(
                        CallbackAdapter(this, 18)
                    )
                )
                val tokenCompletable = yo.j_2(
                    commonPreferencesDataManager.observeHost(),
                    RxLambdaAdapter({
                        postMessageToken(
                            this,
                            it as String
                        )
                    }, 0)
                )
                    .c(commonPreferencesDataManager.completeMigration())
                    .c(commonPreferencesDataManager.resetAll())
                clearCompletable.c(tokenCompletable)
            } else if (retryOnError) createSecondaryFetcher(oldDeviceHash, false) else mo.b_2.h(
                th
            )
        }, 29))
    }

    companion object {
        @JvmStatic
        fun postMessageToken(notificationUseCaseImpl: NotificationUseCaseImpl, token: String): to.a_2 {
            val observeResult: mo.b_2 = yo.j_2(
                notificationUseCaseImpl.devicesDataManager.getDeviceHash(),
                RxLambdaAdapter({ value ->
                    val deviceHash = value as String
                    bu.a_2.a.a("12 issue: postMessageToken $deviceHash")
                    notificationUseCaseImpl.messageDataManager.registerDevice(
                        deviceHash,
                        token,
                        true
                    )
                }, 3)
            )
            val container = observeResult.c(
                to.c_2(ServiceSupplier(notificationUseCaseImpl, 3), 0)
            )
            return container
        }
    }
}
