/*
 * Creates a TermsFragmentInjector per create call and gives it the stored app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog.TermsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TermsFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public TermsFragmentInjectorFactory(AppComponent component,
      CardRegistrationSubcomponent viewModuleBuilder) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // A null instance, or one that is not a TermsFragment, throws here before any injector exists.
    Objects.requireNonNull((TermsFragment) instance);
    return new TermsFragmentInjector(component);
  }
}
