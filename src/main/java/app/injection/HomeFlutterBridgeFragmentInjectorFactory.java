/*
 * Builds the members injector for FlutterBridgeFragment inside the home activity scope. create
 * checks that the object is a non-null FlutterBridgeFragment, then returns an injector built from
 * both stored components.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterBridgeFragment;
import dagger.android.AndroidInjector;

public final class HomeFlutterBridgeFragmentInjectorFactory implements AndroidInjector.Factory {

  public final HomeActivityComponent homeActivityComponent;

  public final AppComponent component;

  public HomeFlutterBridgeFragmentInjectorFactory(AppComponent component, HomeActivityComponent homeActivityComponent) {

    this.component = component;
    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    // A mismatched type fails here with a ClassCastException.
    FlutterBridgeFragment fragment = (FlutterBridgeFragment) androidObject;

    // This forces a NullPointerException on null input.
    fragment.getClass();


    // The fragment is not handed over here; the returned injector gets it later through its inject
    // call.
    return new FlutterBridgeFragmentMembersInjector(component, homeActivityComponent);

  }
}
