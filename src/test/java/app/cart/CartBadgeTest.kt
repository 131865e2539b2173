package app.cart

import app.uri.FakeDevices
import android.app.Application
import android.os.Looper
import app.uri.AppComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import localserver.LocalServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The component's CartPresenter emits the guest basket's count from the basket API to the cart badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartBadgeTest {

    @After
    fun stop() {
        FirebaseRemoteConfig.remoteValues.clear()
        LocalServer.stopForApp()
    }

    /** The devices data manager the basket repository takes (the component's one opens ObjectBox). */
    private val devices = FakeDevices()

    private fun addToGuestBasket(component: AppComponent, basketId: String, product: String, count: Int) {
        val url = component.apiBaseUrlProvider.get() + "jp/api/native-app/v5/ja/baskets/products?guestBasketId=$basketId"
        val body = """{"productId":"$product","count":$count}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().close()
    }

    @Test
    fun badgeShowsTheGuestBasketsCountFromTheBasketApi() {
        LocalServer.startForApp()
        FirebaseRemoteConfig.remoteValues["cart_badge_enabled"] = true // the console's cart badge switch
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = javax.inject.Provider { devices }
        component.accountPreferencesDataManagerProvider.get().saveBasketId("G1").blockingAwait()
        addToGuestBasket(component, "G1", "P1", 2)
        addToGuestBasket(component, "G1", "P2", 1)

        val cart = component.cartViewProvider.get()
        val counts = cart.observeCartProductsCount().test()
        cart.fetchCartProducts(true)
        // the presenter hops between the io threads and the main looper (and waits 500 ms on it)
        for (i in 0 until 100) {
            if (counts.values().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf(3), counts.values())
        cart.dispose()
    }
}
