/*
 * Creates the injector for a video setting fragment in the home activity scope. The fragment is
 * cast and checked for null, then a NetworkScreenInjector built from the app component and the
 * home activity component is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.VideoSettingFragment;
import dagger.android.AndroidInjector;

public final class HomeVideoSettingFragmentInjectorFactory implements AndroidInjector.Factory {

  public final HomeActivityComponent homeActivityComponent;

  public final AppComponent component;

  public HomeVideoSettingFragmentInjectorFactory(AppComponent component, HomeActivityComponent homeActivityComponent) {

    this.component = component;
    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    VideoSettingFragment fragment = (VideoSettingFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new NetworkScreenInjector(component, homeActivityComponent);

  }
}
