/*
 * Builds the injector for a card registration activity. It casts the incoming object and checks it
 * is not null, then returns a new CardRegistrationSubcomponent built over the shared app
 * component.
 */
package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity;
import dagger.android.AndroidInjector;

public final class CardRegistrationActivityInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public CardRegistrationActivityInjectorFactory(AppComponent component) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    CardRegistrationActivity activity = (CardRegistrationActivity) androidObject;

    activity.getClass();


    return new CardRegistrationSubcomponent(component);

  }
}
