/*
 * Creates the injector for a withdrawn activity. After the cast and the null check, it returns a
 * new WithdrawnActivityMembersInjector that keeps both the app component and this activity
 * instance, which it later uses for the navigator.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity;
import dagger.android.AndroidInjector;

public final class WithdrawnActivityInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public WithdrawnActivityInjectorFactory(AppComponent component) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    WithdrawnActivity activity = (WithdrawnActivity) androidObject;

    // A null activity throws NullPointerException here.
    activity.getClass();


    return new WithdrawnActivityMembersInjector(component, activity);

  }
}
