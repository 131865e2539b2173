/*
 * Creates the injector for a Flutter container fragment in the account registration scope. create
 * casts the fragment and checks it is not null, then returns an ActivityMembersInjector that holds
 * both the app component and the account registration component.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;

public final class FlutterContainerFragmentInjectorFactory implements AndroidInjector.Factory {

  public final AccountRegistrationComponent module;

  public final AppComponent component;

  public FlutterContainerFragmentInjectorFactory(AppComponent component, AccountRegistrationComponent module) {

    this.component = component;
    this.module = module;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    FlutterContainerFragment fragment = (FlutterContainerFragment) androidObject;

    fragment.getClass();


    return new ActivityMembersInjector(component, module);

  }
}
