/*
 * Injects a CardDeactivateFragment by resolving the payment callback from the app component and
 * then setting the fragment's view model factory.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardDeactivateFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CardDeactivateFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public CardDeactivateFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // A null instance passes this cast and the provider lookup below, and is stopped only by
    // requireNonNull.
    CardDeactivateFragment fragment = (CardDeactivateFragment) injectedInstance;
    // resolved but not kept
    component.paymentCallbackProvider.get();
    Objects.requireNonNull(fragment);
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
  }
}
