/*
 * Checks how native work answers a waiting Dart call through MethodChannel.Result. Remote-config
 * field reads and error forwarding answer through a RemoteConfigHandler. A d-pay result answers
 * the call the fragment keeps in customerResult. Every answer is recorded in call order, so one
 * list shows what was sent and how many times.
 */
package app.flutter.container

import android.app.Application
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.DPayResult

/** Answers to Dart calls that wait on native work: remote-config reads and the d-pay results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingDartCallsTest {
    /**
     * Records each success, error and notImplemented in order; an error is kept as "error:" plus
     * its message, so it compares with plain values.
     */
    private class Recorded : MethodChannel.Result {
        val answers = mutableListOf<Any?>()
        override fun success(result: Any?) { answers += result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += "error:$errorMessage" }
        override fun notImplemented() { answers += "notImplemented" }
    }

    @Test
    fun remoteConfigReadAnswersTheNamedFieldAndAnUnknownKeyOrAFailedFetchIsAnError() {
        val config = FlutterRemoteConfigBusinessModel(typeaheadKeywordsLimit = 7, cartBadgeEnabled = true)
        val known = Recorded()
        RemoteConfigFieldReader("typeaheadKeywordsLimit", RemoteConfigHandler(known))(config)
        RemoteConfigFieldReader("cartBadgeEnabled", RemoteConfigHandler(known))(config)
        // Each reader answers with the named field's own value and type: an Int, then a Boolean.
        assertEquals(listOf<Any?>(7, true), known.answers)

        val unknown = Recorded()
        RemoteConfigFieldReader("noSuchKey", RemoteConfigHandler(unknown))(config)
        ErrorActionForwarder(RemoteConfigHandler(unknown))(IllegalStateException("fetch failed"))
        // An unknown key and a failed fetch both give the same message; the exception's own
        // message is not passed on.
        assertEquals(listOf<Any?>("error:Invalid remoteConfigKey", "error:Invalid remoteConfigKey"), unknown.answers)
    }

    @Test
    fun dPayResultAnswersThePendingCallOnceThenIsDropped() {
        val fragment = FlutterContainerFragment()
        val pending = Recorded()
        // The pending Dart call the callback answers.
        fragment.customerResult = pending

        SpecifiedParameterCallback(fragment)(DPayResult(specifiedParameter = "P1", success = true))
        // This second result finds no pending call, so nothing more is recorded.
        SpecifiedParameterCallback(fragment)(DPayResult(specifiedParameter = "P2", success = false, errorMessage = "late"))

        // A null error message is still sent as a map entry, so all three keys reach Dart.
        assertEquals(listOf<Any?>(mapOf("specifiedParameter" to "P1", "success" to true, "errorMessage" to null)), pending.answers)
        // The callback clears customerResult after answering, which is why the later result is
        // dropped.
        assertNull(fragment.customerResult)
    }
}
