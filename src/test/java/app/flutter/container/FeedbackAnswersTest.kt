/*
 * Drives HomeActivity through a purchase reported from Dart and checks that each of the three
 * answers in the feedback dialog is logged and acted on. Before the activity is started through
 * component.started, the component gets fake devices, the country jp and completed onboarding. On
 * each round the loop idles the main looper and sends receiveAnalyticsData on the main channel. It
 * then idles again so the dialog shows, clicks one answer and checks the label of the last
 * ua_event logged to Firebase Analytics. After the loop, the Play log and the host's next started
 * activity show what the first two answers did.
 */
package app.flutter.container

import app.started
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import app.bridge.FlutterChannel
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvovel.R
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The feedback dialog a purchase on a Flutter page shows: Home's container acts on each answer, as the web page's host does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackAnswersTest {

    @Test
    fun eachAnswerIsActedOn() {
        FlutterEngineHolder.init(RuntimeEnvironment.getApplication())
        // FakeDevices stands in for the device repository.
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        component.regionPreferencesProvider.get().setCountry("jp")
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        component.started(controller, false)
        val analytics = FirebaseAnalytics.getInstance(controller.get())
        // Each pair is an answer's view id and the ua_event_label that answer must log. The checks
        // after the loop rely on the first two answers having been tapped.
        for ((answer, label) in listOf(R.id.in_app_rating_text_view to "satisfied", R.id.feedback_text_view to "dissatisfied", R.id.cancel_text_view to "cancel")) {
            // Runs pending main-thread work before the next purchase is sent, so each round starts
            // with the previous round settled.
            shadowOf(Looper.getMainLooper()).idle()
            DartSide.invoke(FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName, "receiveAnalyticsData",
                """{"event":"purchase","pageUrlPath":"/jp/ja/checkout/complete","paymentMethod":"CREDIT_CARD","ecommerce":{"purchase":{"actionField":{"id":"O-1","coupon":"WELCOME"}}}}""")
            shadowOf(Looper.getMainLooper()).idle()
            // tapped as laid out in the shown dialog: on its window, where a finger reaches it
            val view = ShadowDialog.getLatestDialog().findViewById<TextView>(answer)!!
            // getGlobalVisibleRect returns true only if part of the view is visible, so the click
            // goes to an answer that has actually been laid out.
            assertTrue(view.getGlobalVisibleRect(Rect()))
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // last picks the newest ua_event, so events from earlier rounds cannot satisfy this
            // check.
            assertEquals(label, analytics.loggedEvents.last { it.name == "ua_event" }.params.getString("ua_event_label"))
        }
        // "I like it" asked Play for the review; "Not really" opened the feedback form
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg })
        // The host's next recorded start must be WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }
}
