/*
 * Each get call returns a new WebViewActivityInjectorFactory built only from the app component's
 * self reference.
 */
package app.injection;

import app.uri.AppComponent;

public final class WebViewActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

  public final AppComponent appComponent;

  public WebViewActivityInjectorFactoryProvider(AppComponent appComponent) {

    this.appComponent = appComponent;

  }

  @Override
  public Object get() {

    return new WebViewActivityInjectorFactory(appComponent.self);

  }
}
