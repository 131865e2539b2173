package app.injection;

import app.uri.AppComponent;

import app.paycard.ModelChangeDialog;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Factory for ModelChangeDialog injectors. The home activity component is accepted but not kept,
 * since only the app component is used.
 */
public final class HomeInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public HomeInjectorFactory(AppComponent appComponent, HomeActivityComponent homeActivityComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        return create2((ModelChangeDialog) instance);
    }

    private AndroidInjector<ModelChangeDialog> create2(ModelChangeDialog instance) {
        Preconditions.checkNotNull(instance);
        // The instance is checked for null but not stored in the injector.
        return new HomeMemberInjector(appComponent);
    }
}
