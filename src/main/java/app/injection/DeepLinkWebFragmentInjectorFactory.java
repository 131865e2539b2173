/*
 * Creates the member injector for a web fragment in the deep link activity scope. It passes both
 * the app component and the deep link subcomponent through to DeepLinkWebFragmentMembersInjector.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.WebFragment;
import dagger.android.AndroidInjector;

public final class DeepLinkWebFragmentInjectorFactory implements AndroidInjector.Factory {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public final AppComponent component;

  public DeepLinkWebFragmentInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    WebFragment fragment = (WebFragment) androidObject;

    // Throws NullPointerException if the fragment is null; the result is discarded.
    fragment.getClass();


    return new DeepLinkWebFragmentMembersInjector(component, deepLinkComponent);

  }
}
