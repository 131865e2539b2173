/*
 * Builds injectors for FlutterContainerFragment that set its configuration data and view model
 * factory, both from the app component. The web view activity subcomponent is stored alongside the
 * app component. Each injector is an inline lambda rather than a named class.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class WithdrawnInjectorFactory2 implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final WebViewActivitySubcomponent sessionProvider;

    public WithdrawnInjectorFactory2(AppComponent appComponent, WebViewActivitySubcomponent sessionProvider) {
        this.appComponent = appComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException if the object is not a FlutterContainerFragment.
        return create2((FlutterContainerFragment) instance);
    }

    private AndroidInjector<FlutterContainerFragment> create2(FlutterContainerFragment instance) {
        Preconditions.checkNotNull(instance);
        // The lambda captures appComponent and writes to the fragment passed to inject, not to the
        // instance checked above. Each inject call asks AppComponent for a new configuration
        // helper and view model factory.
        return fragment -> {
            fragment.configData = AppComponent.createPiHelper(appComponent);
            fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        };
    }
}
