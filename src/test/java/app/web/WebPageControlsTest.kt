/*
 * Opens the cart from HomeActivity through the app's component and checks where
 * NewWebLoginFragment's views lie on screen, using their visible rectangles. The toolbar sits
 * above the page, the navigation buttons form a row below the web view's measured height, and the
 * IQ chat button sits toward the lower end. The navigation bar appears once
 * webViewModel.dialogShown is set, and its buttons' enabled states follow canGoBack and loading.
 * Another test completes the review task and waits for the login state to turn false. The last
 * test runs the older MainActivity with a message screen and expects its WebViewFragment to show
 * only the web view.
 */
package app.web

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.idleUntil
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.google.android.gms.tasks.Tasks
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.norvovel.GUApplication
import com.norvovel.OlderTesting
import com.norvovel.R
import com.norvovel.activities.MainActivity
import com.norvovel.activities.MyPopinfoMessageView
import com.norvovel.caches.Memory
import com.norvovel.fragments.WebViewFragment
import flutter.FlutterEngineHolder
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import javax.inject.Provider

/**
 * The cart's page lies below its toolbar, so the title and the back arrow stay reachable; its navigation bar and IQ
 * chat button, once shown, are small buttons that leave the page and its toolbar
 * uncovered; the older program's page, on the same layout, shows neither.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageControlsTest {

    @After
    fun stop() = LocalServer.stopForApp()

    private fun openCart(): NewWebLoginFragment {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        // Set before Home is built, so the flag is already stored when the screen starts.
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        // Gives Home's start-up a second of main-looper time before the cart is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.navigator.openCart()
        // This is a lambda, not a value, so the fragment is looked up afresh on each call. It is
        // null until the transaction has run, and also if there is more than one.
        val cart = { home.supportFragmentManager.fragments.filterIsInstance<NewWebLoginFragment>().singleOrNull() }
        // The page counts as ready once its view model holds a login URI.
        idleUntil("the cart's page") { cart()?.viewModel?.loginUri?.get() != null }
        return cart()!!
    }

    /** The page's navigation bar, shown as its dialog flag shows it: the content's view beside the web view. */
    private fun navigationBar(cart: NewWebLoginFragment): ViewGroup {
        cart.webViewModel.dialogShown.set(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = cart.binding.webView.parent as ViewGroup
        // The content holds the web view and exactly one other child, the bar. single fails if
        // there are more or fewer.
        return (0 until content.childCount).map { content.getChildAt(it) }.single { it !== cart.binding.webView } as ViewGroup
    }

    /**
     * The screen-space bounds of the visible part of the view. It is empty when the view is hidden
     * or clipped away.
     */
    private fun View.rect() = Rect().also { getGlobalVisibleRect(it) }

    @Test
    fun cartPageSitsBelowItsToolbar() {
        val page = openCart().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }.requireView()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)!!
        val bar = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        // The arrow is the toolbar's only ImageButton and the title its TextView reading Cart.
        // single fails the test if either is missing or doubled.
        val arrowAndTitle = listOf(bar.single { it is ImageButton }, bar.single { (it as? TextView)?.text == "Cart" })
        // the page's content: its web view and its navigation
        val content = page.findViewById<View>(R.id.webView)!!.parent as View
        val (up, name, web) = (arrowAndTitle + content).map { it.rect() }
        // For example, an arrow bottom of 56 and a title bottom of 50 require the content to start
        // at 56 or lower.
        assertTrue("back arrow $up, title $name, page $web", !up.isEmpty && !name.isEmpty && web.top >= maxOf(up.bottom, name.bottom))
    }

    @Test
    fun navigationBarIsARowOfSmallButtonsBelowThePage() {
        val cart = openCart()
        // The same steps as navigationBar(), written out here.
        cart.webViewModel.dialogShown.set(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val web = cart.binding.webView
        val content = web.parent as ViewGroup
        val bar = (0 until content.childCount).map { content.getChildAt(it) }.single { it !== web } as ViewGroup
        // The cast fails if any child of the bar is not an ImageButton.
        val buttons = (0 until bar.childCount).map { bar.getChildAt(it) as ImageButton }
        // the page's own height: a web view is given no frame here, only its measure
        val (row, page) = content.rect() to web.measuredHeight
        // With a 1080-wide row, each button must be narrower than 360. Its top must lie at least
        // the page's height below the row's top, its bottom within the row, and it must have a
        // content description.
        buttons.forEach { val b = it.rect()
            assertTrue("button $b, content $row, page height $page, word ${it.contentDescription}", it.isShown && !b.isEmpty
                && b.width() < row.width() / 3 && b.top >= row.top + page && b.bottom <= row.bottom && !it.contentDescription.isNullOrEmpty())
        }
    }

    @Test
    fun backButtonIsEnabledOnlyWhenThePageCanGoBack() {
        val cart = openCart()
        val bar = navigationBar(cart)
        // Each word must match exactly one child's content description.
        val (back, reload) = listOf("Back", "Reload").map { word ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.single { it.contentDescription == word }
        }
        cart.webViewModel.canGoBack.set(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Back follows canGoBack both ways, while Reload stays enabled throughout.
        assertEquals(listOf(true, true), listOf(back.isEnabled, reload.isEnabled))
        cart.webViewModel.canGoBack.set(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), listOf(back.isEnabled, reload.isEnabled))
    }

    @Test
    fun forwardButtonIsEnabledOnceThePageHasLoaded() {
        val cart = openCart()
        val bar = navigationBar(cart)
        val forward = (0 until bar.childCount).map { bar.getChildAt(it) }.single { it.contentDescription == "Forward" }
        // While the page loads, Forward is disabled. finishLoading is expected to enable it.
        cart.webViewModel.loading.set(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, forward.isEnabled)
        cart.webViewModel.finishLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, forward.isEnabled)
    }

    @Test
    fun iqChatButtonSitsSmallAtTheBottomEnd() {
        val cart = openCart()
        cart.webViewModel.iqButtonVisible.set(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fab = cart.binding.iqChatLayout.iqChatButton
        val (b, page, bar) = listOf(fab, cart.requireView(), cart.binding.toolbar).map { it.rect() }
        // For a 1080x1920 page, the button must be narrower than 360, its right edge past 540, its
        // bottom past 960 and its top below the toolbar.
        assertTrue("button $b, page $page, toolbar $bar", fab.isShown && !b.isEmpty && b.width() < page.width() / 3
            && b.top > bar.bottom && b.right > page.centerX() && b.bottom > page.centerY())
    }

    @Test
    fun aFinishedReviewIsNotOfferedAgain() {
        val cart = openCart()
        // Each call subscribes anew and waits for a first value, so it reads the state as it is at
        // that moment.
        val offered = { cart.viewModel.loginUseCase.observeLoginState().test().also { idleUntil { it.values().any() } }.values() }
        assertEquals(listOf(true), offered())
        // Completes the review task with a null result.
        TaskCompleteListener(cart, 1).onComplete(Tasks.forResult(null))
        // The time is saved on the io scheduler; the check reads it once it is there.
        idleUntil("the review no longer offered") { offered() == listOf(false) }
    }

    @Test
    @Config(application = GUApplication::class)
    fun olderProgramsPageShowsNeitherControl() {
        val app = RuntimeEnvironment.getApplication()
        // The older program starts fresh, with a member on the local server, the access token a-1
        // and the tutorial marked as read.
        OlderTesting.freshProgram()
        OlderTesting.putMember(LocalServer.startForApp(), "a-1", "uid", "u1")
        Memory.setAccessToken(app, "a-1")
        Memory.setReadTutorial(app, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        OlderTesting.waitAWhile()
        // Main is paused while the message screen starts and is then resumed, as switching to that
        // screen and back would do.
        main.pause()
        Robolectric.buildActivity(MyPopinfoMessageView::class.java, Intent().putExtra("url", "https://www.store.example/jp/ja/coupon")).setup()
        main.resume()
        OlderTesting.waitAWhile()
        // The tab content's fragment must be a WebViewFragment, or the cast fails.
        val page = main.get().supportFragmentManager.findFragmentById(android.R.id.tabcontent) as WebViewFragment
        // Each id must be found (!!), and only the web view is expected to be visible.
        val shown = listOf(R.id.webview, R.id.webNavigation, R.id.iqChatLayout).map { page.view!!.findViewById<View>(it)!!.visibility == View.VISIBLE }
        assertEquals(listOf(true, false, false), shown)
    }
}
