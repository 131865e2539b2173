package app.base

import dagger.android.AndroidInjector

/**
 * Injector for screens that take no injected members: injecting does nothing.
 */
class NoOpAndroidInjector : AndroidInjector<Any> {
    override fun inject(instance: Any) {
    }
}
