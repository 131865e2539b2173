/*
 * Creates the injector for a withdrawal fragment in the deep link activity scope. create casts the
 * fragment and checks it is not null, then returns a BottomSheetInjector holding the app component
 * and the deep link subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import app.catalogue.withdrawal.WithdrawalFragment;
import dagger.android.AndroidInjector;

public final class WithdrawalFragmentInjectorFactory implements AndroidInjector.Factory {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public final AppComponent component;

  public WithdrawalFragmentInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    WithdrawalFragment fragment = (WithdrawalFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new BottomSheetInjector(component, deepLinkComponent);

  }
}
