package com.quamenix.uqpay.service

import android.app.IntentService
import android.content.Intent

import callback.CompletionActions

import javax.inject.Inject

import oe.q0_2

import payment.PaymentHelper

import ps.a_2

import us.e_2

/**
 * Runs each registration intent on the worker thread of an IntentService.
 */
class NotificationRegistrationService : IntentService("Notification") {

    @Inject
    lateinit var paymentHelper: PaymentHelper

    val compositeDisposable = a_2(0)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Injection has to run before super.onCreate so paymentHelper is set before any intent is
     * handled.
     */
    override fun onCreate() {
        q0_2.C0(this)
        super.onCreate()
    }

    /**
     * Disposing here drops any registration still in flight once the service stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.d()
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // A missing extra counts as false, which only logs and registers nothing.
            val shouldRegister = it.getBooleanExtra("register", false)
            if (shouldRegister) {
                val completable = paymentHelper.repository.registerNotification(shouldRegister)
                    .k(lt.a_2.c)
                    .l()
                val observer = e_2(CompletionActions(2))
                completable.b(observer)

                // Tracked so onDestroy can cancel the subscription.
                compositeDisposable.b(observer)
            } else {
                cy.a_2.a.a("NotificationRegistrationService : onHandleIntent")
            }
        }
    }
}
