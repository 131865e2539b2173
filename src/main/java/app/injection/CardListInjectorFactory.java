/*
 * Produces the member injector for a CardListActivity as a new CardListSubcomponent over the
 * shared application component.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import com.quamenix.uqpay.screens.cardlist.CardListActivity;

import dagger.android.AndroidInjector;

public final class CardListInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public CardListInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This only checks the argument: another type throws ClassCastException and null throws
    // NullPointerException. The activity itself is not passed on.
    Objects.requireNonNull((CardListActivity) instance);
    return new CardListSubcomponent(appComponent);
  }
}
