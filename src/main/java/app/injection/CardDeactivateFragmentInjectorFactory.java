/*
 * Creates a new CardDeactivateFragmentInjector on each call, each sharing the app component given
 * to the constructor.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardDeactivateFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CardDeactivateFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public CardDeactivateFragmentInjectorFactory(AppComponent component,
      CardListSubcomponent viewModuleBuilder) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Checks type and non-null up front; the fragment itself reaches the injector later through
    // inject, not through the constructor.
    Objects.requireNonNull((CardDeactivateFragment) instance);
    return new CardDeactivateFragmentInjector(component);
  }
}
