/*
 * Creates the injector for an IqChatSettingFragment. After the cast and null check it returns a
 * new ConnectivitySubcomponentImpl, which takes its navigator from the HomeActivityComponent
 * stored here.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.IqChatSettingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class NetworkSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent networkModule;

  public NetworkSubcomponentFactory(AppComponent appComponent,
      HomeActivityComponent networkModule) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull with a NullPointerException; any other type fails the cast with
    // ClassCastException.
    Objects.requireNonNull((IqChatSettingFragment) instance);
    return new ConnectivitySubcomponentImpl(appComponent, networkModule);
  }
}
