/*
 * Creates a NewWebLoginSubcomponent for each NewWebLoginActivity, binding that activity instance
 * into the subcomponent that is returned as its injector.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity;

import dagger.android.AndroidInjector;
import java.util.Objects;

public final class NewWebLoginInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public NewWebLoginInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast rejects other types and requireNonNull rejects null before the subcomponent is
    // built.
    NewWebLoginActivity activity = (NewWebLoginActivity) instance;
    Objects.requireNonNull(activity);
    return new NewWebLoginSubcomponent(component, activity);
  }
}
