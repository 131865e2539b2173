/*
 * Creates a ForceUpdateSubcomponent for each ForceUpdateActivity, passing the app component and
 * the activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity;

import dagger.android.AndroidInjector;

public final class ForceUpdateActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public ForceUpdateActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ForceUpdateActivity activity = (ForceUpdateActivity) instance;
    // A null activity throws NullPointerException here, before the subcomponent is built.
    activity.getClass();
    return new ForceUpdateSubcomponent(this.component, activity);
  }
}
