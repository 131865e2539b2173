package app.injection;

import app.uri.AppComponent;

import app.dialog.TermsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Creates the injector for a TermsFragment. The argument is cast and null-checked, then a new
 * TermsFragmentInjector bound to the shared AppComponent is returned.
 */
public final class WishlistSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public WishlistSubcomponentFactory(AppComponent appComponent,
      OnboardingSubcomponent onboardingSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((TermsFragment) instance);
    return new TermsFragmentInjector(appComponent);
  }
}
