/*
 * Checks that CertonaDataHandler forwards what a screen collects to ResonanceTracker's API,
 * together with the feature flags' app id. A hand-written ResonanceApi records each call's app id,
 * url, event and item id as one string and answers with an empty successful Call. The trampoline
 * scheduler runs the send on the calling thread, so the list is already filled when the assertion
 * runs.
 */
package analytics

import app.uri.AppComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.mock.Calls
import tracking.ApiProvider
import tracking.ResonanceTracker

/**
 * What a screen hands to the Certona collection is sent to the resonance tracker, for the site and this device.
 */
@RunWith(RobolectricTestRunner::class)
class CertonaDataHandlerTest {

    @Test
    fun collectedDataIsSentToTheTracker() {
        val sent = mutableListOf<String>()
        val api = object : ResonanceTracker.ResonanceApi {
            override fun trackResonance(appId: String, trackingId: String, url: String, customerId: String,
                                        event: String?, itemId: String?): Call<Void> {
                sent.add("$appId $url $event $itemId")
                return Calls.response(null as Void?)
            }
        }
        val component = AppComponent(RuntimeEnvironment.getApplication())
        val flags = component.featureFlagsConfigurationProvider.get()
        val handler = CertonaDataHandler(ResonanceTracker(api), component.accountPreferencesProvider.get(), flags,
            Schedulers.trampoline())
        val certona = Certona("https://www.shop.example/jp/ja/products/E470077-000", "product", "E470077")

        // The handler reads the Certona data through the ApiProvider it is given. The expected
        // line takes its url, uses "product" as the event and uses the product id as the item id.
        handler.onCertonaDataCollected(object : ApiProvider {
            override fun getApiClient() = certona
        })

        assertEquals(listOf("${flags.appId()} ${certona.url} product E470077"), sent)
    }
}
