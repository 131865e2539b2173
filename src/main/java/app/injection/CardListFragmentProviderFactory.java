package app.injection;

import app.uri.AppComponent;

import app.payment3.CardListFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Each get() returns a new CardListFragment injector factory bound to this card list component.
 */
public final class CardListFragmentProviderFactory implements provider.InstanceProvider<Object> {
  public final CardListSubcomponent component;

  public CardListFragmentProviderFactory(CardListSubcomponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    AppComponent appComponent = component.appComponent;
    return (AndroidInjector.Factory<CardListFragment>) instance -> {
      // A wrong type fails the cast and a null instance fails requireNonNull.
      Objects.requireNonNull((CardListFragment) instance);
      return fragment -> {
        fragment.paymentDataManager = appComponent.paymentDataManagerProvider.get();
        fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
      };
    };
  }
}
