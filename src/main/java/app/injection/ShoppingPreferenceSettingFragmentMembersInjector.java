/*
 * Fills a shopping preference setting fragment through its BaseHeaderMenuFragment fields. The
 * navigator comes from the home activity component; the analytics manager and view model factory
 * come from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.ShoppingPreferenceSettingFragment;
import catalogue.menu.BaseHeaderMenuFragment;
import dagger.android.AndroidInjector;

public final class ShoppingPreferenceSettingFragmentMembersInjector implements AndroidInjector {


    public final AppComponent component;

    public final HomeActivityComponent homeActivityComponent;

    public ShoppingPreferenceSettingFragmentMembersInjector(AppComponent component, HomeActivityComponent homeActivityComponent) {

        this.component = component;
        this.homeActivityComponent = homeActivityComponent;

    }


    @Override
    public void inject(Object instance) {

        // The fragment is held as its BaseHeaderMenuFragment supertype because the injected fields
        // are reachable through that type. The cast still rejects anything that is not a
        // ShoppingPreferenceSettingFragment.
        BaseHeaderMenuFragment fragment = (ShoppingPreferenceSettingFragment) instance;

        fragment.navigator = homeActivityComponent.navigator();
        fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
        fragment.viewModelFactory = AppComponent.createViewModelFactory(component);


    }
}
