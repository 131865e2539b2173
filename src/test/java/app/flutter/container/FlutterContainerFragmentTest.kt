/*
 * Exercises FlutterContainerFragment inside Robolectric activities. The route a container opens
 * reaches the engine as its initial route, and later routes are pushed one at a time. Dart's calls
 * on the main channel reach the host's answers, navigator and stores. Containers that only answer
 * are added by show to a plain FragmentActivity; hosted builds a BaseActivity with its own
 * navigator for calls that start screens. Every container gets the same
 * FlutterEntryPointConfigData and a view model factory from the shared AppComponent. setUp must
 * run before any container is shown: it initialises FlutterEngineHolder, clears DartSide's record
 * of sent messages and gives the activity its container view.
 */
package app.flutter.container

import app.started
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.bridge.PermissionType
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import app.navigation.AppNavigator
import app.uri.AppComponent
import app.navigator
import app.idleUntil
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.ncapdevi.fragnav.FragNavController
import app.searchhistory.FlutterSearchHistoryTest
import flutter.FlutterEngineHolder
import javax.inject.Provider
import flutter.config.FlutterEntryPointConfigData
import io.flutter.plugin.common.DartSide
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Flutter host: routes reach the engine, Dart's calls on the main channel get the host's answers, tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterContainerFragmentTest {
    private val main = FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName
    /**
     * Created with the test instance, before setUp runs. JUnit makes a new instance for each test,
     * so each test has its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The id of the FrameLayout that both show and hosted add containers into.
     */
    private val containerId = View.generateViewId()

    @Before
    fun setUp() {
        FlutterEngineHolder.init(activity)
        // Clearing here means sent() lists only this test's messages.
        DartSide.clearSent()
        activity.setContentView(FrameLayout(activity).apply { id = containerId })
    }

    /** The app's component; its search history kept in a list (no database under the tests). */
    private val component = AppComponent(RuntimeEnvironment.getApplication()).apply {
        searchHistoryDaoProvider = Provider { FlutterSearchHistoryTest.ListDao() }
    }

    /**
     * arg_path is the route the container opens. The config's session id "session-1" is what
     * getSessionId answers in the first test.
     */
    private fun container(route: String) = FlutterContainerFragment.newInstance(bundleOf("arg_path" to route)).apply {
        configData = FlutterEntryPointConfigData("stg", "brand", "jp", "ja", "session-1", "t", "android", "15", "1.0", "ua", "false")
        // The factory comes from the same component the tests adjust, so overrides such as the
        // search history provider reach the container's view models.
        viewModelFactory = AppComponent.createViewModelFactory(component)
    }

    private fun show(route: String) = container(route).also {
        // commitNow adds the fragment synchronously, so the container is attached before show
        // returns. The initial-route assertions run right after it.
        activity.supportFragmentManager.beginTransaction().add(containerId, it).commitNow()
    }

    /**
     * Returns the arguments of each recorded message with this channel and method, in the order
     * they were sent.
     */
    private fun sent(channel: String, method: String) =
        DartSide.sent().filter { it.channel == channel && it.method == method }.map { it.arguments }

    @Test
    fun dartCallOnTheMainChannelGetsTheHostsAnswer() {
        show(FlutterRoute.HOME.route)
        // The answer is the session id from the container's config data.
        assertEquals("session-1", DartSide.invoke(main, "getSessionId", null))
        // Unknown method names are answered NOT_IMPLEMENTED.
        assertEquals(MethodChannel.NOT_IMPLEMENTED, DartSide.invoke(main, "noSuchMethod", null))
    }

    @Test
    fun openedRouteStartsTheEngineAndFurtherRoutesArePushedInOrder() {
        val fragment = show("/pdp?productId=E123")
        // The opened route is sent to the engine exactly once, as setInitialRoute on
        // flutter/navigation.
        assertEquals(listOf("/pdp?productId=E123"), sent("flutter/navigation", "setInitialRoute"))
        // Dart answers the message badge the container sends first
        shadowOf(Looper.getMainLooper()).idle()

        // what AppNavigator.openFragmentPath does when a container is shown
        fragment.navigateToFlutterRoute("/product_search", "")
        // This second push is held back until Dart has answered the first one.
        fragment.navigateToFlutterRoute("/review", "slide")
        // the second call waits for Dart's reply to the first
        assertEquals(1, sent(main, "openFlutterRoute").size)
        // Idling delivers Dart's reply to the first push, which releases the second.
        shadowOf(Looper.getMainLooper()).idle()
        // Each push's arguments are a map of route and slideTransition, in call order.
        assertEquals(
            listOf(
                mapOf("route" to "/product_search", "slideTransition" to ""),
                mapOf("route" to "/review", "slideTransition" to "slide")
            ),
            sent(main, "openFlutterRoute")
        )
    }

    @Test
    fun switchingTabsShowsEachTabsRouteInItsOwnEngine() {
        val routes = listOf(FlutterRoute.HOME, FlutterRoute.WISHLIST, FlutterRoute.MESSAGEBOX, FlutterRoute.MEMBERSHIP)
        // One container per route, in list order: index 0 is HOME, 1 is WISHLIST and 3 is
        // MEMBERSHIP.
        val tabs = routes.map { container(it.route) }
        val controller = FragNavController(activity.supportFragmentManager, containerId).apply {
            rootFragments = tabs
            // initialize shows root fragment 0, HOME's container, which sends /home.
            initialize()
        }
        // Tab 3 and then tab 1 each start their own engine on their first showing. Going back to 0
        // reuses HOME's engine, so three initial routes are recorded in this order.
        controller.switchTab(3)
        controller.switchTab(1)
        controller.switchTab(0)
        // back on HOME: its engine is kept, no new one starts
        assertEquals(listOf("/home", "/membership", "/wishlist"), sent("flutter/navigation", "setInitialRoute"))
        assertEquals(tabs[0], controller.currentFrag)
    }

    /** An activity with its own navigator showing a container of [route]. */
    private fun hosted(route: String): BaseActivity {
        // setup takes the activity to resumed before the navigator is attached.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val c = component
        // The component builds a navigator bound to this host.
        host.navigator = c.navigator(host)
        host.setContentView(FrameLayout(host).apply { id = containerId })
        // The container shares the host's navigator, so calls that start screens show up as this
        // host's started activities.
        val shown = container(route).also { it.navigator = host.navigator }
        host.supportFragmentManager.beginTransaction().add(containerId, shown).commitNow()
        return host
    }

    @Test
    fun memberTabsAccountCallsReachTheNavigator() {
        val host = hosted(FlutterRoute.MEMBERSHIP.route)

        // proceedLogin's argument is the JSON literal true.
        DartSide.invoke(main, "proceedLogin", "true")
        // nextStartedActivity removes the start it returns, so each assertion below sees the start
        // made by the call just before it.
        assertEquals(NewWebLoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        DartSide.invoke(main, "openAppSettings", null)
        // openAppSettings starts the system's app-details settings screen.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        DartSide.invoke(main, "proceedRegister", null)
        assertEquals(AccountRegistrationActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        DartSide.invoke(main, "membershipWithdrawalComplete", null)
        assertEquals(WithdrawnActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    /** A keyword searched on a Flutter page is listed back and removed by its place in the list. */
    @Test
    fun searchedKeywordIsListedAndRemoved() {
        show(FlutterRoute.HOME.route)
        // createSearchHistory answers with the list of keywords.
        assertEquals(listOf("fleece"), DartSide.invoke(main, "createSearchHistory", """{"type":"keyword","keyword":"fleece"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        val listed = DartSide.invoke(main, "getAllSearchHistory", null) as List<*>
        // Each entry is a map; only its type and title are compared.
        assertEquals(listOf("keyword" to "fleece"), listed.map { (it as Map<*, *>).let { h -> h["type"] to h["title"] } })
        // index is a position in the list getAllSearchHistory returned; a successful removal is
        // answered with null.
        assertEquals(null, DartSide.invoke(main, "removeSearchHistory", """{"index":0}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), DartSide.invoke(main, "getAllSearchHistory", null))
        // With the list now empty, index 0 matches nothing and the call answers an error instead.
        assertEquals("Can't find id in deleting search history",
            (DartSide.invoke(main, "removeSearchHistory", """{"index":0}""") as MethodChannel.Error).message)
    }

    /** A store saved from a Flutter page is the store selection it reads back. */
    @Test
    fun savedStoreIsTheStoreSelection() {
        show(FlutterRoute.HOME.route)
        // storeIdType is sent as a JSON number and comes back as the Int 0.
        DartSide.invoke(main, "saveStore", """{"storeId":"10101","storeName":"Ginza","storeIdType":0}""")
        assertEquals(mapOf("storeId" to "10101", "storeName" to "Ginza", "storeIdType" to 0), DartSide.invoke(main, "getStoreSelection", null))
    }

    /** A product added to the wish list from a Flutter page is reported as a favourite until it is removed. */
    @Test
    fun wishListProductIsAFavouriteUntilRemoved() {
        show(FlutterRoute.HOME.route)
        DartSide.invoke(main, "syncPostFavoriteStatus", """{"l2Id":"E470077-000","productId":"E470077","productName":"Fleece"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The answer maps every l2Id asked about to a Boolean; an id that was never added maps to
        // false.
        assertEquals(mapOf("E470077-000" to true, "E1-000" to false), DartSide.invoke(main, "getFavoriteStatus", """{"l2Ids":["E470077-000","E1-000"]}"""))
        DartSide.invoke(main, "syncDeleteFavoriteStatus", """{"l2Ids":["E470077-000"]}""")
        shadowOf(Looper.getMainLooper()).idle()
        // After the delete, the single-id query reports false for the same product.
        assertEquals(false, DartSide.invoke(main, "getFavoriteStatusWithL2Id", """{"l2Id":"E470077-000"}"""))
    }

    /** A product page's reviews open their screen on the /review route with the product; its share sheet has the page's URL. */
    @Test
    fun productPageOpensItsReviewsAndShareSheet() {
        val host = hosted(FlutterRoute.PDP.route)
        // The share text is built from the name, a space, homeUrl, then
        // products/productId/priceGroupSequence, with the colour and size codes as query
        // parameters.
        DartSide.invoke(main, "openSharing", """{"productId":"E1","productName":"Tee","priceGroupSequence":"00","colorDisplayCode":"09","sizeDisplayCode":"004"}""")
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; the checked text is that intent's
        // EXTRA_TEXT.
        assertEquals("Tee ${AppComponent.urls(component).homeUrl}products/E1/00?colorDisplayCode=09&sizeDisplayCode=004",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))

        DartSide.invoke(main, "openReviewList", """{"productId":"E1","productName":"Tee","priceGroupSequence":"00"}""")
        // Built from the intent the host recorded, then started through the component so the
        // screen is injected.
        val screen = Robolectric.buildActivity(ReviewListActivity::class.java, shadowOf(host).nextStartedActivity)
        component.started(screen, false)
        // The review screen opens its own Flutter page. Its initial route carries the product's
        // fields, plus isFlower and writeReviewAvailable set to false.
        assertEquals("/review?productId=E1&productName=Tee&priceGroupSequence=00&isFlower=false&writeReviewAvailable=false",
            sent("flutter/navigation", "setInitialRoute").last())
    }

    /** A permission request that ends with no answer at all (the user cancelled it) is no grant. */
    @Test
    fun cancelledPermissionRequestAnswersFalse() {
        val fragment = show(FlutterRoute.HOME.route)
        var answer: Any? = null
        // This Result only records a success value; errors and notImplemented leave answer null,
        // which would fail the check.
        fragment.requestPermission(PermissionType.CAMERA, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = Unit
            override fun notImplemented() = Unit
        })
        // Empty permission and grant arrays, sent with the request's own code, are what a
        // cancelled dialog delivers.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        assertEquals(false, answer)
    }

    /**
     * Depth-first search for the first Button whose text equals text; returns null if there is
     * none.
     */
    private fun View.button(text: String): android.widget.Button? = if (this is android.widget.Button && this.text == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).button(text) } }

    /** Consent from a Flutter page: its own screen shows the banner; "Reject All" turns analytics off and Dart hears the banner closed. */
    @Test
    fun consentScreenAppliesTheChoiceAndTellsDart() {
        val host = hosted(FlutterRoute.HOME.route)
        DartSide.invoke(main, "showOTBanner", null)
        val screen = Robolectric.buildActivity(OneTrustFlutterActivity::class.java, shadowOf(host).nextStartedActivity)
        // Injected by hand before setup, because this screen is not started through
        // component.started.
        component.dispatchingAndroidInjector().inject(screen.get())
        screen.setup()
        screen.get().window.decorView.button("Reject All")!!.performClick()
        assertEquals(1, sent(main, "closedOTBanner").size)
        // Reject All turned analytics collection off.
        assertEquals(false, FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).collectionEnabled)
        assertEquals(true, screen.get().isFinishing)
        val container = host.supportFragmentManager.fragments.filterIsInstance<FlutterContainerFragment>().single()
        // The choice also reached the container: its consent string now holds C0004:0.
        assertEquals(true, container.iOTJSConsent()!!.contains("C0004:0"))
    }

    /** Dart's questions get the region settings' country and language, and the IQ chat opens for the page Dart named. */
    @Test
    fun dartGetsTheCountryAndTheIqChatOfItsPage() {
        val host = hosted(FlutterRoute.HOME.route)
        // These preferences are set after the host is shown, so the answer below is read when the
        // call is made.
        component.regionPreferencesProvider.get().apply { setCountry("us"); language = "en" }
        assertEquals(mapOf("country" to "us", "language" to "en"), DartSide.invoke(main, "getCurrentCountryAndLanguage", null))
        // screenName is the value that ends up as pageInfo in the chat link.
        DartSide.invoke(main, "updateIQPageInfo", """{"screenName":"l4","productId":"E1","l1Id":"E1-000","priceGroup":"00"}""")
        DartSide.invoke(main, "openIQChatWindow", null)
        // the navigator asks the remote config (on the io thread) whether the page is a Flutter one first
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        // The started intent's extras contain the link with pageInfo=l4 and appType=native_app.
        assertEquals(true, shadowOf(host).nextStartedActivity.extras.toString().contains("?pageInfo=l4&appType=native_app"))
    }

    /** A linkage Dart completed is answered, makes the member linked and reaches the account's linkage stream. */
    @Test
    fun linkageFromDartIsKeptAndEmitted() {
        hosted(FlutterRoute.MEMBERSHIP.route)
        assertEquals(false, DartSide.invoke(main, "getLinkageStatus", null))
        // test() subscribes an observer that records every linkage emitted from this point on.
        val linkage = component.accountDataManagerProvider.get().observeLinkage().test()
        // The call is answered with null; memberId becomes the emitted linkage's ecMemberId.
        assertEquals(null, DartSide.invoke(main, "postLinkageSuccess", """{"queryParameters":{"memberId":"1000","sub":"s-1"},"isOptIn":true}"""))
        assertEquals(true, DartSide.invoke(main, "getLinkageStatus", null))
        // single also proves exactly one linkage was emitted.
        assertEquals("1000", linkage.values().single().ecMemberId)
    }

    /** A purchase Dart reports on Home shows the feedback dialog, a child of Home's container, with its choices. */
    @Test
    fun purchaseFromDartShowsTheFeedbackDialog() {
        // Same Home setup as FeedbackAnswersTest: fake devices, country jp, onboarding done.
        component.deviceRepositoryProvider = Provider { app.uri.FakeDevices() }
        component.regionPreferencesProvider.get().setCountry("jp")
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        component.started(controller, false)
        shadowOf(Looper.getMainLooper()).idle()
        DartSide.invoke(main, "receiveAnalyticsData",
            """{"event":"purchase","pageUrlPath":"/jp/ja/checkout/complete","paymentMethod":"CREDIT_CARD","ecommerce":{"purchase":{"actionField":{"id":"O-1","coupon":"WELCOME"}}}}""")
        // Lets the purchase be handled and the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.isShowing)
        assertEquals("I like it: rate the app", dialog.findViewById<android.widget.TextView>(com.norvovel.R.id.in_app_rating_text_view)?.text.toString())
    }
}
