/*
 * Sets only the view model factory on a ModelChangeDialog, asking AppComponent for one on each
 * inject call. HomeInjectorFactory creates it with the app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.ModelChangeDialog;
import dagger.android.AndroidInjector;

public final class HomeMemberInjector implements AndroidInjector<ModelChangeDialog> {
    public final AppComponent appComponent;

    public HomeMemberInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(ModelChangeDialog instance) {
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    }
}
