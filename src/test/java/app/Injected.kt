package app

import androidx.fragment.app.FragmentActivity
import app.common.FragmentLifecycleCallbacks
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import org.robolectric.android.controller.ActivityController

/** Starts [screen] as App's callbacks do: injected by the component, its fragments (and with [children] theirs) before their onAttach. */
fun <T : FragmentActivity> AppComponent.started(screen: ActivityController<T>, children: Boolean): T {
    dispatchingAndroidInjector().inject(screen.get())
    screen.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
        FragmentLifecycleCallbacks(InjectorFragmentCallback(screen.get()), { _, _ -> }, { _, _ -> }), children)
    return screen.setup().get()
}
