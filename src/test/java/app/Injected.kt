package app

import androidx.fragment.app.FragmentActivity
import app.common.FragmentLifecycleCallbacks
import app.injection.InjectorFragmentCallback
import app.navigation.AppNavigator
import app.uri.AppComponent
import org.robolectric.android.controller.ActivityController
import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider

/** Starts [screen] as App's callbacks do: injected by the component, its fragments (and with [children] theirs) before their onAttach. */
fun <T : FragmentActivity> AppComponent.started(screen: ActivityController<T>, children: Boolean): T {
    // each test runs on a new looper: a tap guard an earlier test set (its queued 500 ms reset never ran there) is cleared
    Class.forName("app.dialog.WebViewUtilsKt").getDeclaredField("loading").apply { isAccessible = true }.setBoolean(null, false)
    dispatchingAndroidInjector().inject(screen.get())
    screen.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
        FragmentLifecycleCallbacks(InjectorFragmentCallback(screen.get()), { _, _ -> }, { _, _ -> }), children)
    return screen.setup().get()
}

/** The navigator of [activity] as the component's injectors make it. */
fun AppComponent.navigator(activity: FragmentActivity) = AppNavigator(activity, AppComponent.urls(this), commonPreferencesProvider.get(),
    regionPreferencesProvider.get(), featureFlagsConfigurationProvider.get(), paymentDataManagerProvider.get(), storeSelectionStorageProvider.get(),
    remoteConfigRemoteProvider.get(), abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler())
