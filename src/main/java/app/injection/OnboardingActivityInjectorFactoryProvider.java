/*
 * Each get call returns a new OnboardingActivityInjectorFactory built only from the app
 * component's self reference.
 */
package app.injection;

import app.uri.AppComponent;

public final class OnboardingActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

  public final AppComponent appComponent;

  public OnboardingActivityInjectorFactoryProvider(AppComponent appComponent) {

    this.appComponent = appComponent;

  }

  @Override
  public Object get() {

    return new OnboardingActivityInjectorFactory(appComponent.self);

  }
}
