/*
 * Creates a new HomeActivityComponent for each HomeActivity, so every activity gets its own
 * provider set and dispatcher.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity;

import dagger.android.AndroidInjector;

public final class HomeActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomeActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    HomeActivity activity = (HomeActivity) instance;
    // A null activity throws NullPointerException before the component is built.
    activity.getClass();
    return new HomeActivityComponent(this.component, activity);
  }
}
