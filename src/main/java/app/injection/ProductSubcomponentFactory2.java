/*
 * Creates an inline injector for a FlutterContainerFragment. The returned lambda sets the
 * fragment's config data and view model factory from the shared AppComponent, and calls the
 * WithdrawnActivityMembersInjector's dispatchingInjector between the two.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProductSubcomponentFactory2 implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final WithdrawnActivityMembersInjector productModule;

  public ProductSubcomponentFactory2(AppComponent appComponent,
      WithdrawnActivityMembersInjector productModule) {
    this.appComponent = appComponent;
    this.productModule = productModule;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((FlutterContainerFragment) instance);
    // create checks only the fragment it receives, while the lambda casts whatever it is later
    // given, so a different type fails there with ClassCastException.
    return injected -> {
      FlutterContainerFragment fragment = (FlutterContainerFragment) injected;
      fragment.configData = AppComponent.createPiHelper(appComponent);
      productModule.dispatchingInjector();
      fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    };
  }
}
