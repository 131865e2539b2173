/*
 * Creates the injector for a shopping preference setting fragment in the home activity scope.
 * create casts the fragment and checks it is not null, then returns a
 * ShoppingPreferenceSettingFragmentMembersInjector holding the app component and the home activity
 * component.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.ShoppingPreferenceSettingFragment;
import dagger.android.AndroidInjector;

public final class ShoppingPreferenceSettingFragmentInjectorFactory implements AndroidInjector.Factory {

  public final HomeActivityComponent homeActivityComponent;

  public final AppComponent component;

  public ShoppingPreferenceSettingFragmentInjectorFactory(AppComponent component, HomeActivityComponent homeActivityComponent) {

    this.component = component;
    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    ShoppingPreferenceSettingFragment fragment = (ShoppingPreferenceSettingFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new ShoppingPreferenceSettingFragmentMembersInjector(component, homeActivityComponent);

  }
}
