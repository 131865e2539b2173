/*
 * Creates a WebHostNewWebLoginFragmentInjector for each NewWebLoginFragment, passing the app
 * component and the web host subcomponent. The login fragment is therefore wired under that host
 * instead of the home activity component.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;

import dagger.android.AndroidInjector;

public final class WebHostNewWebLoginFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  public final WebHostSubcomponent webHostComponent;

  public WebHostNewWebLoginFragmentInjectorFactory(AppComponent component, WebHostSubcomponent webHostComponent) {
    this.component = component;
    this.webHostComponent = webHostComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((NewWebLoginFragment) instance).getClass();
    return new WebHostNewWebLoginFragmentInjector(this.component, webHostComponent);
  }
}
