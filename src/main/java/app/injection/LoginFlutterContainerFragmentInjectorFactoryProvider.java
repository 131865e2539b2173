/*
 * Supplies, in the web login scope, an inline injector factory for Flutter container fragments.
 * Its injector sets only the config data and the view model factory, both built from the login
 * subcomponent's app component.
 */
package app.injection;

import app.flutter.container.FlutterContainerFragment;
import app.uri.AppComponent;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class LoginFlutterContainerFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final NewWebLoginSubcomponent generator;

  public LoginFlutterContainerFragmentInjectorFactoryProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    return (AndroidInjector.Factory<FlutterContainerFragment>) instance -> {
      // requireNonNull after the cast rejects a null fragment at the moment an injector is
      // requested.
      Objects.requireNonNull((FlutterContainerFragment) instance);
      return fragment -> {
        fragment.configData = AppComponent.createPiHelper(generator.appComponent);
        fragment.viewModelFactory = AppComponent.createViewModelFactory(generator.appComponent);
      };
    };

  }
}
