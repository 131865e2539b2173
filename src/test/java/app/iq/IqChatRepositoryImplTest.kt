/*
 * Tests IqChatRepositoryImpl against an in-memory close counter and a settings store whose every
 * call returns null. Speech availability depends on the counter the repository saves through the
 * source. buildIqUrl turns a screen key and page details into a query string, or an empty string
 * for a key it does not support.
 */
package app.iq

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.account4.RxSettingsStore
import app.bridge.ScreenKey
import app.common.NetworkMonitor
import app.lanlerio.LanleRioSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import lanlerio.LanleRioBusinessModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The IQ chat bubble's close counter and the IQ page URL built for each screen key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IqChatRepositoryImplTest {
    /** Keeps the close counter as the preferences would. */
    private class CounterSource : LanleRioSource<LanleRioBusinessModel> {
        /**
         * The stored close counter; the repository reads and writes it, and the test checks it
         * directly.
         */
        var counter = 0
        /**
         * fromCallable reads the counter at subscription time, so each read sees the latest save.
         */
        override fun observeCloseCounter(): Single<Int> = Single.fromCallable { counter }
        /**
         * Never emits, since these tests do not read page content.
         */
        override fun observeLanleRio(page: String, key: String): Observable<LanleRioBusinessModel> = Observable.never()
        override fun saveCloseCounter(closeCounter: Int) { counter = closeCounter }
        override fun fetchLanleRio(page: String, key: String, category: String?, subCategory: String?,
                                   productId: String?, gender: String?, isRandomPattern: Boolean?) = Completable.complete()
    }

    private val source = CounterSource()
    /**
     * A dynamic proxy implementing RxSettingsStore that returns null from every method.
     */
    private val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxSettingsStore::class.java)) { _, _, _ -> null } as RxSettingsStore
    private val repository = IqChatRepositoryImpl(Schedulers.trampoline(), Schedulers.trampoline(),
        NetworkMonitor(RuntimeEnvironment.getApplication()), source, settings)

    @Test
    fun speechStopsAfterTwoClosesUntilReset() {
        // Speech is still on after one close.
        assertTrue(repository.isSpeechAvailable())
        repository.incrementSpeechCounter()
        assertTrue(repository.isSpeechAvailable())
        repository.incrementSpeechCounter()
        repository.incrementSpeechCounter()
        assertEquals(2, source.counter)
        // Three increments leave the counter at 2, so it stops at 2, and at 2 speech is off until
        // the reset.
        assertFalse(repository.isSpeechAvailable())
        repository.resetSpeechCounter()
        assertTrue(repository.isSpeechAvailable())
    }

    @Test
    fun listingUrlEncodesCategoriesAndUnsupportedKeyGivesNoUrl() {
        val url = repository.buildIqUrl("https://iq.example/chat", ScreenKey.PLP("women", "t shirts", null),
            "plp", "B", spcStatus = false, sizeModalPresent = false)
        // The space in "t shirts" becomes "+", and the null subcategory becomes an empty value.
        // The page name and pattern follow as cxPageName and abPatternName.
        assertEquals("https://iq.example/chat?pageInfo=l3&appType=native_app&gender=women&category=t+shirts" +
            "&subCategory=&cxPageName=plp&abPatternName=B", url)
        // An unsupported screen key gives an empty string rather than a URL.
        assertEquals("", repository.buildIqUrl("https://iq.example/chat", ScreenKey.IQUnsupported(), null, null, false, false))
    }
}
