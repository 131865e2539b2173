/*
 * Drives the web-view screen's profile page to check how it handles camera permission. openPage
 * builds the app graph and registers lifecycle callbacks that inject each activity and its
 * fragments. It then creates the screen and idles the looper. Each test does its package-manager
 * and permission setup before calling openPage. One test drives the permission view model to its
 * settings dialog, recreates the activity and clicks the restored dialog's cancel button. The
 * other registers a camera activity and checks the capture intent inside the image chooser.
 */
package app.webview

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import app.common.ActivityLifecycleCallbacks
import app.common.FragmentLifecycleCallbacks
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.uri.FakeDevices
import app.web.WebFragment2
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import flutter.FlutterEngineHolder
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A web page's camera permission dialog comes back with its screen when the screen is made again (a turn, a restored process). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraPermissionDialogRestoreTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs everything queued on the main looper; it is called after each step whose effects are
     * posted rather than applied at once.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    private fun openPage(): ActivityController<WebViewActivity> {
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        FlutterEngineHolder.init(app)
        // each screen, the one made again too, is injected as App's callbacks inject it
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks({ activity, _ ->
            component.dispatchingAndroidInjector().inject(activity)
            (activity as WebViewActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallbacks(InjectorFragmentCallback(activity), { _, _ -> }, { _, _ -> }), true)
        }, {}))
        // setup() takes the activity through create, start, resume and visible, so the web
        // fragment exists by the time a test reads viewState.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("key_request_url", "https://www.shop.example/jp/ja/member/profile")).setup()
        idle()
        return screen
    }

    @Test
    fun dialogIsRestoredWithItsPageAndItsCancelStillOpensTheChooser() {
        val screen = openPage()
        // the user turns the camera down twice: the second time the dialog pointing to the settings shows
        val permission = (screen.get().viewState.currentFrag as WebFragment2).cameraPermissionDialogViewModel
        // Idling after each refusal lets the view model's posted state reach the fragment before
        // the next result arrives.
        permission.onPermissionResult(false)
        idle()
        permission.onPermissionResult(false)
        idle()

        // recreate() saves state, destroys the activity and builds a new one from that state, so
        // the dialog found below is one the fragment manager restored.
        screen.recreate()
        idle()

        // single() fails if the dialog was lost or added twice, because exactly one
        // CameraPermissionDialogFragment must sit among the restored WebFragment2s' child
        // fragments.
        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<WebFragment2>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<CameraPermissionDialogFragment>().single()
        // Clears the activities started so far, so the intent read below can only be one that the
        // cancel click started.
        shadowOf(screen.get()).clearNextStartedActivities()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen.get()).nextStartedActivity?.action)
    }

    @Test
    fun withACameraAppTheChooserOffersThePhotoToBeTakenIntoTheAppsPictures() {
        // Both the camera permission and a camera activity that answers IMAGE_CAPTURE in the
        // default category are set up before openPage, so they are in place when the chooser is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val screen = openPage()

        (screen.get().viewState.currentFrag as WebFragment2).startImageChooser()
        idle()

        val chooser = shadowOf(screen.get()).nextStartedActivity
        // map casts each Parcelable in EXTRA_INITIAL_INTENTS to an Intent, and single requires
        // exactly one of them to be an IMAGE_CAPTURE intent.
        val capture = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
            .single { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // The capture's EXTRA_OUTPUT must be a content Uri under this file-provider authority, so
        // the camera writes the photo to a file the app serves.
        assertEquals("com.norvovel.fileprovider", capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
    }
}
