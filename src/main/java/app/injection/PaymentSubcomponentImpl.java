/*
 * Gives a ModelChangeDialog its view model factory from the shared AppComponent; that is the only
 * field this injector sets.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.ModelChangeDialog;
import dagger.android.AndroidInjector;

public final class PaymentSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public PaymentSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a ModelChangeDialog throws ClassCastException.
    injectModelChangeDialog((ModelChangeDialog) instance);
  }

  private ModelChangeDialog injectModelChangeDialog(ModelChangeDialog instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    return instance;
  }
}
