/*
 * Builds PermissionMemberInjector instances for PermissionFragment, passing on the app component
 * and the home activity component. The home activity component is kept in the field named
 * sessionProvider.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import permission.PermissionFragment;

public final class MaintenanceInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final HomeActivityComponent sessionProvider;

    public MaintenanceInjectorFactory(AppComponent appComponent, HomeActivityComponent sessionProvider) {
        this.appComponent = appComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A non-PermissionFragment argument fails this cast with ClassCastException before any
        // injector is built.
        return create2((PermissionFragment) instance);
    }

    private AndroidInjector<PermissionFragment> create2(PermissionFragment instance) {
        Preconditions.checkNotNull(instance);
        // The fragment itself is not passed on; the injector receives only the two components.
        return new PermissionMemberInjector(appComponent, sessionProvider);
    }
}
