package app.webview

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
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
import org.robolectric.annotation.Config

/** A web page's camera permission dialog comes back with its screen when the screen is made again (a turn, a restored process). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraPermissionDialogRestoreTest {

    @Test
    fun dialogIsRestoredWithItsPageAndItsCancelStillOpensTheChooser() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        FlutterEngineHolder.init(app)
        // each screen, the one made again too, is injected as App's callbacks inject it
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks({ activity, _ ->
            component.dispatchingAndroidInjector().inject(activity)
            (activity as WebViewActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallbacks(InjectorFragmentCallback(activity), { _, _ -> }, { _, _ -> }), true)
        }, {}))
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("key_request_url", "https://www.shop.example/jp/ja/member/profile")).setup()
        idle()
        // the user turns the camera down twice: the second time the dialog pointing to the settings shows
        val permission = (screen.get().viewState.currentFrag as WebFragment2).cameraPermissionDialogViewModel
        permission.onPermissionResult(false)
        idle()
        permission.onPermissionResult(false)
        idle()

        screen.recreate()
        idle()

        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<WebFragment2>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<CameraPermissionDialogFragment>().single()
        shadowOf(screen.get()).clearNextStartedActivities()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen.get()).nextStartedActivity?.action)
    }
}
