/*
 * Creates the injector for a remove payment card dialog. create casts the dialog and checks it is
 * not null, then returns a RemovePaymentCardDialogMembersInjector built from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.RemovePaymentCardDialog;
import dagger.android.AndroidInjector;

public final class RemovePaymentCardDialogInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public RemovePaymentCardDialogInjectorFactory(AppComponent component, CardListSubcomponent module) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    RemovePaymentCardDialog fragment = (RemovePaymentCardDialog) androidObject;

    // A null dialog throws NullPointerException here.
    fragment.getClass();


    return new RemovePaymentCardDialogMembersInjector(component);

  }
}
