package com.dorritor.ja.catalogue.view.mobile.deeplink

import account.devices.DevicesDataManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.bridge.FlutterRoute
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * A product page's app link (job 33) through DeepLinkActivity as the component injects it: the router maps it to
 * the product page's Flutter route, which the home screen opens. The devices store (ObjectBox) is replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductLinkTest {

    private val devices = object : DevicesDataManager {
        override fun getDeviceHash(): Single<String> = Single.just("")
        override fun getMemberId(userLogin: Boolean): Single<String> = Single.just("")
        override fun getMemberIdRetrieved(): Observable<Boolean> = Observable.never()
        override fun getUpdateDeviceHash(): Observable<String> = Observable.never()
        override fun getAuthErrors(): Observable<Boolean> = Observable.never()
        override fun logout(): Completable = Completable.complete()
        override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = Observable.never()
    }

    @Test
    fun productLinkOpensItsPage() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = Provider { devices }
        // The start check passed (the flag the start leaves set for the PL brand).
        component.startUseCase().setVisible(true)
        val link = Uri.parse("https://www.apparel.example/jp/ja/products/E123456-000?colorDisplayCode=09")
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        component.dispatchingAndroidInjector().inject(controller.get())
        controller.setup()

        var next: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(controller.get()).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        val route = Uri.parse(next.getStringExtra("redirectUri"))
        assertEquals(FlutterRoute.PDP.route, route.path)
        assertEquals("E123456-000", route.getQueryParameter("productId"))
        assertEquals("09", route.getQueryParameter("colorDisplayCode"))
        assertTrue(controller.get().isFinishing)
    }
}
