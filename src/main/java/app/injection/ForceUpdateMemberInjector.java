/*
 * Fills a ForceUpdateActivity2 with a navigator, a view model factory and a double-click guard.
 * The navigator comes from the parent ForceUpdateSubcomponent; the view model factory comes from
 * the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;
import forceupdate.ForceUpdateActivity2;

public final class ForceUpdateMemberInjector implements AndroidInjector<ForceUpdateActivity2> {
    public final AppComponent appComponent;

    public final ForceUpdateSubcomponent forceUpdateSubcomponent;

    public ForceUpdateMemberInjector(AppComponent appComponent, ForceUpdateSubcomponent forceUpdateSubcomponent) {
        this.appComponent = appComponent;
        this.forceUpdateSubcomponent = forceUpdateSubcomponent;
    }

    @Override
    public void inject(ForceUpdateActivity2 instance) {
        // createPresenter builds a new AppNavigator around the ForceUpdateActivity held by the
        // subcomponent, not around the ForceUpdateActivity2 being injected.
        instance.navigator = forceUpdateSubcomponent.createPresenter();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // A new DebouncedStateHolder is created per inject call, so no two injected activities
        // share one.
        instance.doubleClickPreventer = new DebouncedStateHolder();
    }
}
