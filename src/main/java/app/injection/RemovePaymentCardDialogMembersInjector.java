/*
 * Injects a remove payment card dialog by setting its view model factory from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment.ErrorReporter;
import app.payment3.RemovePaymentCardDialog;
import dagger.android.AndroidInjector;

public final class RemovePaymentCardDialogMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public RemovePaymentCardDialogMembersInjector(AppComponent component) {

    this.component = component;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException if the instance is not a RemovePaymentCardDialog.
    RemovePaymentCardDialog removePaymentCardDialog = (RemovePaymentCardDialog) instance;


    ErrorReporter errorReporter = this.component.paymentCallbackProvider.get();
      // The view model factory is built through the static AppComponent helper on every inject
      // call.
      removePaymentCardDialog.viewModelFactory = AppComponent.createViewModelFactory(component);

  }
}
