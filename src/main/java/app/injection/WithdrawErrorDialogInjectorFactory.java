/*
 * Creates a WithdrawErrorDialogInjector per create call, each holding the same app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.WithdrawErrorDialogFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class WithdrawErrorDialogInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public WithdrawErrorDialogInjectorFactory(AppComponent component,
      CardListSubcomponent viewModuleBuilder) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // A null instance, or one that is not a WithdrawErrorDialogFragment, throws here before any
    // injector is built.
    Objects.requireNonNull((WithdrawErrorDialogFragment) instance);
    return new WithdrawErrorDialogInjector(component);
  }
}
