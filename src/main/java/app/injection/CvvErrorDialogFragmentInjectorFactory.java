/*
 * Creates the injector for a CVV error dialog fragment. create casts the fragment and checks it is
 * not null, then returns a DialogInjector bound to the app-wide component.
 */
package app.injection;

import app.uri.AppComponent;

import app.cardpayment.CvvErrorDialogFragment;
import dagger.android.AndroidInjector;

public final class CvvErrorDialogFragmentInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public CvvErrorDialogFragmentInjectorFactory(AppComponent component, CardRegistrationSubcomponent module) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    CvvErrorDialogFragment fragment = (CvvErrorDialogFragment) androidObject;

    // Calling getClass() only forces a NullPointerException for a null fragment; its result is
    // discarded.
    fragment.getClass();


    return new DialogInjector(component);

  }
}
