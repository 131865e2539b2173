/*
 * Creates one members injector per NewWebLoginFragment and hands it the app component and the
 * login subcomponent this factory was built with.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class NewWebLoginFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final NewWebLoginSubcomponent subcomponentModule;

  public NewWebLoginFragmentInjectorFactory(AppComponent appComponent, NewWebLoginSubcomponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // A null argument throws NullPointerException and a non-NewWebLoginFragment throws
    // ClassCastException. The fragment itself is not kept.
    Preconditions.checkNotNull((NewWebLoginFragment) arg);
    return new NewWebLoginFragmentMembersInjector(appComponent, subcomponentModule);
  }
}
