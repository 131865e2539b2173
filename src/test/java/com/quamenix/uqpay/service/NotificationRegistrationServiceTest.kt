package com.quamenix.uqpay.service

import app.uri.FakeDevices
import android.app.Application
import android.content.Intent
import app.uri.AppComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.PaymentLocalStorage

/**
 * The pay notification service: started with "register", it is injected through the app component's injector
 * map (as App injects it) and registers the device's push token for the pay notifications with the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotificationRegistrationServiceTest.InjectingApp::class)
class NotificationRegistrationServiceTest {

    /** Injects as App does (a HasAndroidInjector over the app component), without App's start-up (ObjectBox). */
    class InjectingApp : Application(), HasAndroidInjector {
        val component by lazy { AppComponent(this).apply { deviceRepositoryProvider = Provider { devices } } }
        override fun androidInjector(): AndroidInjector<Any> = component.dispatchingAndroidInjector()
    }

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun registerIntentSendsThePayNotificationToken() {
        val server = LocalServer.startForApp()
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        // the push token FcmService keeps on the payment data manager
        app.component.paymentDataManagerProvider.get().messageToken = "fcm-token-1"

        val intent = Intent(app, NotificationRegistrationService::class.java).putExtra("register", true)
        Robolectric.buildService(NotificationRegistrationService::class.java, intent).create().startCommand(0, 1)

        val end = System.currentTimeMillis() + 10_000
        while (server.state.get("notification-tokens", "fcm-token-1") == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("uq-pay", server.state.get("notification-tokens", "fcm-token-1")?.get("app"))
    }

    private companion object {
        val devices = FakeDevices(deviceHash = "hash-1", memberId = "member-1")
    }
}
