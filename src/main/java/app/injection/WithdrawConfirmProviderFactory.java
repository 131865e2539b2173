/*
 * Each get() returns a new lambda factory. On create, it rejects null or
 * non-WithdrawConfirmDialogFragment arguments and returns a WithdrawConfirmDialogInjector built
 * from the card list subcomponent's app component.
 */
package app.injection;

import app.payment3.WithdrawConfirmDialogFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;
import javax.inject.Provider;

public final class WithdrawConfirmProviderFactory implements Provider<Object> {
  public final CardListSubcomponent component;

  public WithdrawConfirmProviderFactory(CardListSubcomponent component) {
    this.component = component;
  }

  @Override public Object get() {
    return (AndroidInjector.Factory<WithdrawConfirmDialogFragment>) instance -> {
      Objects.requireNonNull((WithdrawConfirmDialogFragment) instance);
      return new WithdrawConfirmDialogInjector(component.appComponent);
    };
  }
}
