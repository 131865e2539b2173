/*
 * Builds WebInjector instances for PermissionFragment from the app component and the
 * WebViewActivitySubcomponent. The fragment's navigator comes from that subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import permission.PermissionFragment;

public final class WebInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final WebViewActivitySubcomponent sessionProvider;

    public WebInjectorFactory(AppComponent appComponent, WebViewActivitySubcomponent sessionProvider) {
        this.appComponent = appComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A non-PermissionFragment argument fails this cast with ClassCastException.
        return create2((PermissionFragment) instance);
    }

    private AndroidInjector<PermissionFragment> create2(PermissionFragment instance) {
        Preconditions.checkNotNull(instance);
        // The injector receives the two components only; the fragment instance is supplied later
        // to inject.
        return new WebInjector(appComponent, sessionProvider);
    }
}
