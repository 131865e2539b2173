/*
 * IntentService that, for an intent with register set to true, asks the payment repository to
 * register for notifications and blocks its worker thread until that finishes. Dependencies are
 * injected in onCreate before super.onCreate. onDestroy disposes whatever subscription is still
 * held.
 */
package com.quamenix.uqpay.service

import android.app.IntentService
import android.content.Intent

import dagger.android.AndroidInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

import payment.PaymentHelper

import timber.log.Timber

class NotificationRegistrationService : IntentService("Notification") {

    @Inject
    lateinit var paymentHelper: PaymentHelper

    val compositeDisposable = CompositeDisposable()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val shouldRegister = it.getBooleanExtra("register", false)
            // A missing extra counts as false and only logs. A null intent does nothing.
            if (shouldRegister) {
                val completable = paymentHelper.repository.registerNotification(shouldRegister)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                val latch = CountDownLatch(1)
                val disposable = completable.doFinally { latch.countDown() }.subscribe()

                compositeDisposable.add(disposable)
                // IntentService may stop once onHandleIntent returns, so waiting here keeps the
                // request alive until it ends. onErrorComplete turns an error into completion, so
                // doFinally still counts down and the wait is released.
                latch.await()
            } else {
                Timber.d("NotificationRegistrationService : onHandleIntent")
            }
        }
    }
}
